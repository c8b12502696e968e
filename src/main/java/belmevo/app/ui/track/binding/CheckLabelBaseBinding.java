/*
 * Abstract data-binding base that holds three bound values, a checked flag, a label and a click
 * listener, as protected fields that a concrete subclass reads when it refreshes its views.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class CheckLabelBaseBinding extends android.databinding.ViewDataBinding {
    // variables
    @Bindable
    protected java.lang.Boolean mChecked;
    @Bindable
    protected java.lang.String mLabel;
    @Bindable
    protected android.view.View.OnClickListener mOnClick;

    protected CheckLabelBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * The subclass implements each setter so that it stores the value, marks it dirty and
     * schedules a rebind.
     */
    public abstract void setChecked(@Nullable java.lang.Boolean Checked);
    public abstract void setLabel(@Nullable java.lang.String Label);
    public abstract void setOnClick(@Nullable android.view.View.OnClickListener OnClick);
}
