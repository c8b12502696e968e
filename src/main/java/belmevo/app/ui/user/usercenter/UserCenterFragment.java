/*
 * Builds the user center screen. createViewModel supplies a UserCenterViewModel. createView
 * inflates the layout under a themed context, binds it through UserCenterPresenter, and wires a
 * UserCenterNavigator to the view model's navigation event.
 */
package belmevo.app.ui.user.usercenter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;

import belmevo.app.ui.user.R;
import belmevo.app.ui.user.binding.FragmentUserCenterBinding;
import belmevo.app.ui.user.usercenter.presenter.UserCenterNavigator;
import belmevo.app.ui.user.usercenter.presenter.UserCenterPresenter;
import belmevo.app.ui.user.usercenter.viewmodel.UserCenterViewModel;
import belmevo.app.uikit.framework.toolbox.MVVMFragment;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

public class UserCenterFragment extends MVVMFragment {
    @Override
    protected View createView(MVVMViewModel viewModel) {
        // The cast holds because createViewModel returns the UserCenterViewModel made by
        // newViewModel.
        return createView((UserCenterViewModel) viewModel);
    }

    @Override
    protected MVVMViewModel createViewModel() {
        return newViewModel();
    }

    protected View createView(UserCenterViewModel viewModel) {
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(getActivity(), R.style.YQ_Theme_Primary);
        // Inflating with an inflater cloned into the wrapper makes the layout use the
        // YQ_Theme_Primary style rather than the activity's own theme.
        FragmentUserCenterBinding binding = FragmentUserCenterBinding.inflate(getLayoutInflater().cloneInContext(themeWrapper));
        UserCenterPresenter presenter = new UserCenterPresenter(viewModel);
        presenter.bind(viewModel, binding);
        new UserCenterNavigator((AppCompatActivity) getActivity(), viewModel.navigationEvent);
        return binding.getRoot();
    }

    protected UserCenterViewModel newViewModel() {
        return new UserCenterViewModel();
    }
}
