/*
 * Application-wide holder of the search history and the fragment dialog helper, alongside a
 * Context. The static instance is created during class initialization from
 * ComponentHolder.getComponent(), which must implement UiKitConfigProvider; otherwise the cast
 * fails and UiKitConfig cannot be initialized.
 */
package belmevo.app.uikit.di;

import android.content.Context;

import belmevo.app.fundamental.context.ComponentHolder;
import belmevo.app.uikit.history.SearchHistory;
import belmevo.app.uikit.utils.fragment.FragmentDialogHelper;

/**
 * 一些Application级别的配置。
 */
public class UiKitConfig {
    //使用固定的注入模式
    public static final UiKitConfig instance = ((UiKitConfigProvider) ComponentHolder.getComponent()).provideConfig();
    private final Context context;
    private final SearchHistory settings;
    private final FragmentDialogHelper helper;

    /**
     * Package-private, so only code in this package, such as UiKitConfigFactory, can construct it.
     */
    UiKitConfig(Context context, SearchHistory settings, FragmentDialogHelper helper) {
        this.context = context;
        this.settings = settings;
        this.helper = helper;
    }

    public SearchHistory getSettings() {
        return settings;
    }

    public FragmentDialogHelper getHelper() {
        return helper;
    }
}
