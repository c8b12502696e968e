/*
 * Hosts the member screen: the base class asks for a view model and then for a content view. In
 * that view a presenter binds the view model into an inflated base layout, and a navigator is
 * hooked to the view model's navigation events.
 */
package belmevo.app.ui.user.usermember.viewmodel;

import android.view.View;

import belmevo.app.ui.user.usermember.presenter.UserMemberNavigator;
import belmevo.app.ui.user.usermember.presenter.UserMemberPresenter;
import belmevo.app.uikit.databinding.ActivityBaseBinding;
import belmevo.app.uikit.framework.toolbox.MVVMActivity;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

/**
 * 会员中心
 */

public class UserMemberActivity extends MVVMActivity {
    private UserMemberPresenter binder;

    @Override
    protected View createContentView(MVVMViewModel vm) {
        // The cast holds because createViewModel always returns a UserMemberViewModel.
        return createView((UserMemberViewModel) vm);
    }

    @Override
    protected MVVMViewModel createViewModel() {
        return createUserMemberViewModel();
    }

    protected View createView(UserMemberViewModel vm) {
        ActivityBaseBinding dataBinding = ActivityBaseBinding.inflate(getLayoutInflater());
        binder = new UserMemberPresenter(vm);
        binder.bind(vm,dataBinding);
        // The navigator is not kept in a field; it is handed this activity and vm.navigationEvent.
        new UserMemberNavigator(this,vm.navigationEvent);
        return dataBinding.getRoot();
    }

    protected UserMemberViewModel createUserMemberViewModel() {
        return new UserMemberViewModel();
    }
}
