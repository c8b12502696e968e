/*
 * Declares the binding type for a translation-language row: a bindable LanguageItem for subclasses
 * to display, and a static inflate that returns the concrete binding for the row layout.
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
import belmevo.app.ui.user.translatelanguage.LanguageItem;

/**
 * Binding for one row of the translation-language list; the row reads its name and selected state
 * from a LanguageItem.
 */
public abstract class ItemTranslateLanguageBinding extends ViewDataBinding {
    /**
     * Subclasses read this when they bind the row; it is set through setItem, which each subclass
     * implements.
     */
    @Bindable
    protected LanguageItem item;

    protected ItemTranslateLanguageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(@Nullable LanguageItem item);

    @NonNull
    public static ItemTranslateLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result of DataBindingUtil.inflate is cast to this type; when root is given with
        // attachToRoot false, it only supplies layout params for the returned row.
        return (ItemTranslateLanguageBinding) DataBindingUtil.inflate(inflater, R.layout.activity_translate_language_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
