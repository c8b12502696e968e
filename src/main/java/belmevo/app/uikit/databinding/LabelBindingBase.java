/*
 * Abstract data-binding base for a single label that holds the bindable text string and the mapped
 * TextView a subclass writes it into.
 */
package belmevo.app.uikit.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class LabelBindingBase extends ViewDataBinding {

    @Bindable
    protected String text;
    @NonNull
    public final TextView label;

    /**
     * Stores the label view that the subclass cast from its bindings array.
     */
    protected LabelBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }

}
