/*
 * Typed handle for the social-binding screen: it exposes the root container, the toolbar, the
 * headSpartor view and the list, plus one bindable UserSocialBindingViewModel whose setter a
 * concrete subclass implements.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.ui.user.usersocialbinding.UserSocialBindingViewModel;

public abstract class UserSocialBinding extends ViewDataBinding {

    @Nullable
    @Bindable
    protected UserSocialBindingViewModel viewModel;

    @NonNull
    public final View headSpartor;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout socialContainer;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores the views the subclass has already looked up; localFieldCount is how many observables
     * that subclass may register.
     */
    protected UserSocialBinding(DataBindingComponent bindingComponent, View root,
                                int localFieldCount, View headSpartor, RecyclerView recyclerView,
                                LinearLayout socialContainer, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.headSpartor = headSpartor;
        this.recyclerView = recyclerView;
        this.socialContainer = socialContainer;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable UserSocialBindingViewModel viewModel);

}
