/*
 * Declares the binding for a language list screen. It holds public references to a backdrop view,
 * a RecyclerView list, a LinearLayout container and a Toolbar, all handed in once by the
 * constructor, plus a bindable AppLanguageViewModel. The abstract setLanguage is left to a
 * subclass, which decides how the view model reaches these views.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.user.applanguage.AppLanguageViewModel;

public abstract class LanguageListBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.view.View backdrop;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    /**
     * Protected so that a subclass's setLanguage can store the model here and read it back when
     * binding.
     */
    @Bindable
    protected AppLanguageViewModel language;

    protected LanguageListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.view.View backdrop, android.support.v7.widget.RecyclerView list, android.widget.LinearLayout container, android.support.v7.widget.Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.backdrop = backdrop;
        this.list = list;
        this.container = container;
        this.toolbar = toolbar;
    }
    public abstract void setLanguage(@Nullable AppLanguageViewModel language);

}
