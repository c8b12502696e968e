/*
 * Typed handle for the user-information row: it exposes the label, value and status text views and
 * one bindable UserInformationItemViewModel, whose setter a concrete subclass implements to push
 * view-model data into those views. The inflate methods create the activity_user_information_item
 * layout under an optional parent.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import belmevo.app.ui.user.R;
import belmevo.app.ui.user.userinformation.UserInformationItemViewModel;

public abstract class UserInformationItemBinding extends ViewDataBinding {

    @Nullable
    @Bindable
    protected UserInformationItemViewModel viewModel;

    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView statusView;

    /**
     * The views arrive already looked up from the inflated layout; this constructor only stores
     * them after the base-class setup.
     */
    protected UserInformationItemBinding(DataBindingComponent bindingComponent,
                                         View root, int localFieldCount, TextView valueView, TextView labelView,
                                         TextView statusView) {
        super(bindingComponent, root, localFieldCount);
        this.valueView = valueView;
        this.labelView = labelView;
        this.statusView = statusView;
    }

    public abstract void setViewModel(@Nullable UserInformationItemViewModel viewModel);

    @NonNull
    public static UserInformationItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserInformationItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false the parent, if given, only supplies layout parameters and the
        // row stays detached; with true the row is added to the parent at once.
        return (UserInformationItemBinding)DataBindingUtil.inflate(inflater,
                R.layout.activity_user_information_item, root, attachToRoot,
                bindingComponent);
    }

}
