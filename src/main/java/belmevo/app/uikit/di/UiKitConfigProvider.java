/*
 * Interface a component exposes to supply the shared UiKitConfig.
 */
package belmevo.app.uikit.di;

public interface UiKitConfigProvider {
    UiKitConfig provideConfig();
}
