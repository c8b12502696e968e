/*
 * Hosts the tracking-email verification screen. createViewModel supplies a new
 * UserTrackEmailVerifyViewModel, and createContentView casts the view model it receives back to
 * that type. It then inflates the full-content layout and attaches a binder, a navigation handler
 * and a progress controller to that one view model.
 */
package belmevo.app.ui.user.page.usercenter.trackemailverify;

import android.databinding.ObservableField;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.Arrays;

import belmevo.app.ui.user.page.usercenter.trackemailverify.binder.UserTrackEmailVerifyBinder;
import belmevo.app.ui.user.page.usercenter.trackemailverify.binder.UserTrackEmailVerifyEventHandler;
import belmevo.app.ui.user.page.usercenter.trackemailverify.viewmodel.UserTrackEmailVerifyViewModel;
import belmevo.app.uikit.activityandfragment.dialog.progress.ProgressDialogController;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.framework.toolbox.MVVMActivity;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

public class UserTrackEmailVerifyActivity extends MVVMActivity {
	@Override
	@Nullable
    protected View createContentView(MVVMViewModel viewModel) {
		return buildView((UserTrackEmailVerifyViewModel) viewModel);
	}

	@Override
	protected MVVMViewModel createViewModel() {
		return newViewModel();
	}

	@Nullable
    protected View buildView(UserTrackEmailVerifyViewModel viewModel) {
		BaseFullContentBinding contentBinding = BaseFullContentBinding.inflate(getLayoutInflater());
		new UserTrackEmailVerifyBinder().bind(viewModel, contentBinding);
		new UserTrackEmailVerifyEventHandler(this, viewModel.navigationEvent);
		// Both request fields and the code 20002 go to the progress controller; the view model's
		// onActivityResult cancels both requests for that same code.
		new ProgressDialogController(this, Arrays.asList(new ObservableField[]{viewModel.verifyRequest, viewModel.sendCodeRequest}), 20002, true);
		return contentBinding.getRoot();
	}

	/**
	 * This can be overridden to supply a different view model, but it must remain a
	 * UserTrackEmailVerifyViewModel because createContentView casts it.
	 */
	protected UserTrackEmailVerifyViewModel newViewModel() {
		return new UserTrackEmailVerifyViewModel();
	}
}
