/*
 * Declares the views and bound values shared by bindings of a layout with a button and an included
 * input field; subclasses implement the five setters and the binding work. The button and the
 * included SearchFieldBinding arrive already built through the constructor.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import belmevo.app.uikit.databinding.SearchFieldBinding;
import belmevo.app.uikit.databinding.observable.YQObservableString;

/**
 * Base binding of an input with a button under it: the button and the included input field, and
 * the button text, click listeners, input label and input text bound into them.
 */
public abstract class ButtonBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final SearchFieldBinding searchField;
    /**
     * Two listeners are kept apart, buttonClickListener and clickListener; which setter fills
     * which is decided by the subclass.
     */
    @Bindable
    protected View.OnClickListener buttonClickListener;
    @Bindable
    protected String buttonText;
    @Bindable
    protected String hint;
    /**
     * Text value for the input, taken as YQObservableString rather than a plain String.
     */
    @Bindable
    protected YQObservableString observableText;
    @Bindable
    protected View.OnClickListener clickListener;

    protected ButtonBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatButton button, SearchFieldBinding searchField
        ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.searchField = searchField;
        // Registering the included field binding as contained ties its rebinds to this binding.
        setContainedBinding(this.searchField);
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setButtonText(@Nullable String buttonText);

    public abstract void setInputLabel(@Nullable String hint);

    public abstract void setInputText(@Nullable YQObservableString inputText);

    public abstract void setInputClickListener(@Nullable View.OnClickListener clickListener);
}
