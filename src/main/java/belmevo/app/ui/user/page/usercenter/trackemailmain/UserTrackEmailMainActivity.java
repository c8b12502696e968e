/*
 * Builds the screen that lists the email addresses on record. The view model is created first, and
 * the content view then attaches the binder, the navigator and a progress dialog, each reading the
 * same model.
 */
package belmevo.app.ui.user.page.usercenter.trackemailmain;

import android.databinding.ObservableField;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.Arrays;

import belmevo.app.ui.user.page.usercenter.trackemailmain.view.UserTrackEmailMainBinder;
import belmevo.app.ui.user.page.usercenter.trackemailmain.view.UserTrackEmailMainNavigator;
import belmevo.app.ui.user.page.usercenter.trackemailmain.viewmodel.UserTrackEmailMainViewModel;
import belmevo.app.uikit.activityandfragment.dialog.progress.ProgressDialogController;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.framework.toolbox.MVVMActivity;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

/**
 * 用户邮箱定阅订单页（已定阅邮箱列表）
 */

public class UserTrackEmailMainActivity extends MVVMActivity {

    @Override
    protected MVVMViewModel createViewModel() {
        return newViewModel();
    }

    @Nullable
    @Override
    protected View createContentView(MVVMViewModel viewModel) {
        return createView((UserTrackEmailMainViewModel) viewModel);
    }

    @Nullable
    protected View createView(final UserTrackEmailMainViewModel model) {
        BaseFullContentBinding binding = BaseFullContentBinding.inflate(getLayoutInflater());
        new UserTrackEmailMainBinder().bind(model, binding);
        new UserTrackEmailMainNavigator(this, model.navigationEvent);
        // The progress dialog follows the model's verifyRequest field, not its list request, and
        // reports back under request code 20004.
        new ProgressDialogController(this, Arrays.asList(new ObservableField[]{model.verifyRequest}),
                20004, true);

        return binding.getRoot();
    }

    protected UserTrackEmailMainViewModel newViewModel() {
        return new UserTrackEmailMainViewModel();
    }
}
