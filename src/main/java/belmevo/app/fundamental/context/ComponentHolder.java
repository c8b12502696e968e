package belmevo.app.fundamental.context;

/**
 * Holds the application's dependency graph for code that has no other way to reach it. Callers
 * cast it to the provider interface they need.
 */
public class ComponentHolder {
    private static Object component;

    public static void set(Object appComponent) {
        component = appComponent;
    }

    public static Object getComponent() {
        return component;
    }
}
