package belmevo.app.ui.base.routing;

/**
 * Resource-side manager of the app graph, built with the other managers when the first activity
 * starts.
 */
public class ResourceProvider {
    public ResourceProvider() {
    }
}
