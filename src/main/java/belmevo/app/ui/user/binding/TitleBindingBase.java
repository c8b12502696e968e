/*
 * Abstract binding base that holds one bindable title string and has no view references or setters
 * of its own.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.view.View;

public abstract class TitleBindingBase extends android.databinding.ViewDataBinding {

    @Bindable
    protected String title;

    protected TitleBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
