package belmevo.app.resource;

/**
 * 临时资源
 */
public interface TemporaryResource {
}
