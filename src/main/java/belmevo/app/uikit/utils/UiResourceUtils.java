package belmevo.app.uikit.utils;

/**
 * ResourceUtils under the name some callers use; it adds nothing.
 */
public class UiResourceUtils extends ResourceUtils {
}
