/*
 * Holds the bindable CarrierItem in summary and the label TextView for SummaryBinding, which
 * passes the view found at index 3 of its mapped bindings to this constructor.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class SummaryBindingBase extends ViewDataBinding {

    @Bindable
    protected belmevo.app.ui.track.trackresult.item.CarrierItem summary;
    @NonNull
    public final TextView labelView;
    protected SummaryBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;

    }

}
