/*
 * Abstract binding base holding a bindable width and height. Subclasses such as
 * ViewDimensionPairBindingImpl add the setters and apply the pair to a view.
 */
package belmevo.app.uikit.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class DimensionPairBinding extends ViewDataBinding {
    @Bindable
    protected int width;

    @Bindable
    protected int height;

    protected DimensionPairBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
