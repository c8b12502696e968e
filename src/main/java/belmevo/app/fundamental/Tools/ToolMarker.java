package belmevo.app.fundamental.Tools;

/**
 * 工具标记类
 */
public interface ToolMarker {
}
