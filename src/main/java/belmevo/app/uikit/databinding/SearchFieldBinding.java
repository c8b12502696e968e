/*
 * Abstract binding base for a search field layout. It exposes the title, edit text, action view
 * and divider as final public fields filled by the constructor. It also keeps an observable text,
 * a hint and a click listener as bindable values, and a subclass implements the three setters that
 * change them.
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

public abstract class SearchFieldBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final TextView actionView;

    @NonNull
    public final View divider;

    @Bindable
    protected YQObservableString observableText;

    @Bindable
    protected String hint;

    @Bindable
    protected android.view.View.OnClickListener clickListener;

    /**
     * The base ViewDataBinding constructor runs first with localFieldCount passed through, and
     * then the four views are stored as given.
     */
    protected SearchFieldBinding(
            DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleView,
            AppCompatEditText editText, TextView actionView, View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.editText = editText;
        this.actionView = actionView;
        this.divider = divider;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    public abstract void setHint(@Nullable String hint);

    public abstract void setObservableText(@Nullable YQObservableString observableText);
}
