/*
 * Abstract data-binding base that holds a label and a click listener as protected fields that a
 * subclass reads on rebind, with setters that the subclass implements to mark each value dirty.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class LabelClickBaseBinding extends android.databinding.ViewDataBinding {
    // variables
    @Bindable
    protected java.lang.String mLabel;
    @Bindable
    protected android.view.View.OnClickListener mOnClick;

    protected LabelClickBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setLabel(@Nullable java.lang.String Label);
    public abstract void setOnClick(@Nullable android.view.View.OnClickListener OnClick);
}
