package belmevo.app.ui.user.userchangepassword;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import belmevo.app.ui.base.activity.BaseUserActivity;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.binding.ChangePasswordBindingBase;

public class UserChangePasswordActivity extends BaseUserActivity {

	private ChangePasswordViewModel viewModel;
	private ChangePasswordBindingBase binding;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_user_change_password);

		viewModel = new ChangePasswordViewModel(this);
		binding.setViewModel(viewModel);

		binding.submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty new password sends nothing and gives no feedback.
				if (TextUtils.isEmpty(viewModel.newPassword.get())) {
					return;
				}
				viewModel.execute(0);
			}
		});

		// Marks input fields from the server result code that the view model stores.
		viewModel.errorCode.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				int code = ((ObservableInt) sender).get();
				// 0 means success, so no field is marked.
				if (code == 0) {
					return;
				}
				// Codes other than those listed leave both fields unmarked and rely on the toast
				// alone.
				if (code == -10010403) {
					binding.oldPasswordEdit.setVerticalSpacerErrorColor();
				}
				if (code == -10010404 || code == -10010402) {
					binding.newPasswordEdit.setVerticalSpacerErrorColor();
				}
			}
		});
	}

	@Override
	public BaseViewModel getViewModel() {
		return viewModel;
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
