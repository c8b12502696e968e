/*
 * Abstract binding base holding one bindable int, value; SingleIntBindingImpl supplies its setter
 * and applies it to a view.
 */
package belmevo.app.uikit.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class SingleIntBinding extends ViewDataBinding {
    @Bindable
    protected int value;

    protected SingleIntBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
