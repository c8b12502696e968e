/*
 * Abstract data-binding base that holds one bindable text string for a concrete binding to write
 * into its view.
 */
package belmevo.app.uikit.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class SingleTextBindingBase extends ViewDataBinding {

    @Bindable
    protected String text;

    protected SingleTextBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
