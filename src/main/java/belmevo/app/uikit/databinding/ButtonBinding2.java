/*
 * Abstract data-binding base for a button layout: it holds bindable padding, text, click listener
 * and text colour values, and declares one setter per value for a subclass to implement.
 */
package belmevo.app.uikit.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ButtonBinding2 extends ViewDataBinding {
    @Bindable
    protected int paddingStart;

    @Bindable
    protected int paddingEnd;

    @Bindable
    protected String text;

    @Bindable
    protected android.view.View.OnClickListener clickListener;

    /**
     * Boxed, so it can be null; ButtonBindingImpl turns a null into 0 with safeUnbox before using
     * it.
     */
    @Bindable
    protected Integer textColor;

    protected ButtonBinding2(
            DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    public abstract void setText(@Nullable String text);

    public abstract void setTextColor(@Nullable Integer textColor);

    public abstract void setPaddingStart(int paddingStart);

    public abstract void setPaddingEnd(int paddingEnd);
}
