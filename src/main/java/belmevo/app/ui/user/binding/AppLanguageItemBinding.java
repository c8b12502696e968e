/*
 * Declares the typed binding for a language row layout. It exposes the row's LanguageItem as a
 * bindable variable and leaves setItem to a concrete subclass. Two inflate helpers inflate
 * R.layout.activity_app_language_item through DataBindingUtil and cast the result to this type.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import belmevo.app.ui.user.R;
import belmevo.app.ui.user.applanguage.LanguageItem;

public abstract class AppLanguageItemBinding extends ViewDataBinding {
    /**
     * AppLanguageItemBindingImpl writes this field in setItem and reads it again in
     * executeBindings and onClick.
     */
    @Bindable
    protected LanguageItem item;

    protected AppLanguageItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }

    public abstract void setItem(@Nullable LanguageItem item);

    @NonNull
    public static AppLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default DataBindingComponent, which is null unless one has been set
        // globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the inflated layout's binding class being this type or a subclass;
        // attachToRoot behaves as it does in LayoutInflater.
        return (AppLanguageItemBinding)DataBindingUtil.inflate(inflater, R.layout.activity_app_language_item, root, attachToRoot, bindingComponent);
    }
}
