/*
 * Abstract base binding holding one bindable SignOutItem model for subclasses; it adds no views or
 * setters and only passes its arguments to ViewDataBinding.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import belmevo.app.ui.user.setting.SignOutItem;

public abstract class SettingBaseBinding extends ViewDataBinding
{

    protected SettingBaseBinding( DataBindingComponent bindingComponent, View root, int localFieldCount )
    {
        super( bindingComponent, root, localFieldCount );
    }

    @Bindable
    protected SignOutItem settingModel;
}
