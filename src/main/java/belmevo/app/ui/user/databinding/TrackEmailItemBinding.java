/*
 * Holds the row's text and click listener as bindable fields, which concrete subclasses fill
 * through the two abstract setters.
 */
package belmevo.app.ui.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of one tracking-email row: the address and the listener of its delete button.
 */
public abstract class TrackEmailItemBinding extends ViewDataBinding {
    @Bindable
    protected String contentText;
    @Bindable
    protected View.OnClickListener verifyClickListener;

    /**
     * localFieldCount is the number of observables the concrete binding watches.
     */
    protected TrackEmailItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setContentText(@Nullable String contentText);

    public abstract void setVerifyClickListener(@Nullable View.OnClickListener verifyClickListener);
}
