/*
 * Abstract data-binding base that holds the two bindable strings, title and subtitle, which a
 * concrete binding writes into its views.
 */
package belmevo.app.uikit.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class DualTextBindingBase extends ViewDataBinding {

    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;

    /**
     * Passes the local field count straight to ViewDataBinding; a subclass with no observable
     * fields passes 0.
     */
    protected DualTextBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
