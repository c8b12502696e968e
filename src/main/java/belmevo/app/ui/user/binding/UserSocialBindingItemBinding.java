/*
 * Typed handle for one social-account row: it exposes the switch view and a bindable
 * UserSocialBindingItem, whose setter a concrete subclass implements, and inflates
 * activity_user_social_binding_item under an optional parent.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import belmevo.app.ui.user.R;
import belmevo.app.ui.user.usersocialbinding.UserSocialBindingItem;

public abstract class UserSocialBindingItemBinding extends ViewDataBinding {

    @Nullable
    @Bindable
    protected UserSocialBindingItem viewModel;

    @NonNull
    public final SwitchCompat switchView;

    /**
     * Only the switch is exposed; the row's other views are held privately by the subclass.
     */
    protected UserSocialBindingItemBinding(DataBindingComponent bindingComponent,
                                           View root, int localFieldCount, SwitchCompat switchView) {
        super(bindingComponent, root, localFieldCount);
        this.switchView = switchView;
    }

    public abstract void setViewModel(@Nullable UserSocialBindingItem viewModel);

    @NonNull
    public static UserSocialBindingItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserSocialBindingItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only while this layout produces a UserSocialBindingItemBinding; with
        // attachToRoot false the row stays detached from root.
        return (UserSocialBindingItemBinding)DataBindingUtil.inflate(inflater,
                R.layout.activity_user_social_binding_item, root, attachToRoot,
                bindingComponent);
    }

}
