/*
 * Abstract data-binding base for an input row that holds the bindable state (enabled flag, click
 * listener, text, hint and observable text) and the four views a concrete binding maps, and
 * declares the setters each subclass implements with its own dirty bits.
 */
package belmevo.app.uikit.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import belmevo.app.uikit.databinding.observable.YQObservableString;

public abstract class InputBindingBase extends ViewDataBinding {

    @Bindable
    protected Boolean enabled;
    @Bindable
    protected android.view.View.OnClickListener clickListener;
    @Bindable
    protected String text;
    @Bindable
    protected String hint;
    /**
     * Two-way text source: a concrete binding registers on it to refresh the edit text and writes
     * user edits back into it.
     */
    @Bindable
    protected YQObservableString observableText;

    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView actionButton;
    @NonNull
    public final View divider;

    /**
     * The views arrive already cast from the subclass's mapped bindings array; this class only
     * stores them.
     */
    protected InputBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, android.support.v7.widget.AppCompatEditText editText, android.widget.TextView label
            , android.widget.TextView actionButton, android.view.View divider) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.label = label;
        this.actionButton = actionButton;
        this.divider = divider;
    }



    /**
     * In InputWithActionBinding each of these setters stores its value, marks a dirty bit and
     * requests a rebind.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    public abstract void setHint(@Nullable String hint);

    public abstract void setObservableText(@Nullable YQObservableString observableText);

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setText(@Nullable String text);


}
