/*
 * Builds the screen where the user enters an email address and has a verification code sent to it.
 * The view model is created first. The content view then attaches the binder, the navigator and a
 * progress dialog to that same view model. The navigator listens to the model's navigation event,
 * and the progress dialog follows the model's in-flight request.
 */
package belmevo.app.ui.user.page.usercenter.trackemailinput;

import android.databinding.ObservableField;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.Arrays;

import belmevo.app.ui.user.page.usercenter.trackemailinput.view.UserTrackEmailInputBinder;
import belmevo.app.ui.user.page.usercenter.trackemailinput.view.UserTrackEmailInputNavigator;
import belmevo.app.ui.user.page.usercenter.trackemailinput.viewmodel.UserTrackEmailInputViewModel;
import belmevo.app.uikit.activityandfragment.dialog.progress.ProgressDialogController;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.framework.toolbox.MVVMActivity;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

/**
 * 用户邮箱定阅订单页（输入邮箱）
 */

public class UserTrackEmailInputActivity extends MVVMActivity {

    @Override
    protected MVVMViewModel createViewModel() {
        return newViewModel();
    }

    @Nullable
    @Override
    protected View createContentView(MVVMViewModel viewModel) {
        return createView((UserTrackEmailInputViewModel) viewModel);
    }

    @Nullable
    protected View createView(final UserTrackEmailInputViewModel model) {
        BaseFullContentBinding binding = BaseFullContentBinding.inflate(getLayoutInflater());
        new UserTrackEmailInputBinder().bind(model, binding);
        new UserTrackEmailInputNavigator(this, model.navigationEvent);
        // The dialog watches only loadingState, and 20003 is the request code the view model's
        // onActivityResult answers by cancelling the pending request.
        new ProgressDialogController(this, Arrays.asList(new ObservableField[]{model.loadingState}),
                20003, true);

        return binding.getRoot();
    }

    protected UserTrackEmailInputViewModel newViewModel() {
        return new UserTrackEmailInputViewModel();
    }
}
