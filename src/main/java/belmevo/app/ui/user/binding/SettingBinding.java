/*
 * Base type for the settings screen binding: it holds four views resolved by a subclass and the
 * bindable view model, and leaves setViewModel abstract.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class SettingBinding extends android.databinding.ViewDataBinding {
    @Bindable
    protected belmevo.app.ui.user.setting.SettingViewModel viewModel;
    @NonNull
    public final android.view.View headSeparator;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    protected SettingBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.view.View headSeparator
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.LinearLayout rootLayout
        , android.support.v7.widget.Toolbar toolbar
        ) {
        // The view fields are final and set only here, from views the subclass pulled out of the
        // layout.
        super(bindingComponent, root, localFieldCount);
        this.headSeparator = headSeparator;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable belmevo.app.ui.user.setting.SettingViewModel ViewModel);

}
