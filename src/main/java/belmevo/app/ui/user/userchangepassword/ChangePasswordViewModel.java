package belmevo.app.ui.user.userchangepassword;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.globals.keys.ArchiveStrings;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.TitleStrings;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.utils.ToastUtils;

public class ChangePasswordViewModel extends BaseViewModel {
	/**
	 * Fields start as "" rather than null, so they are sent as empty strings if never edited.
	 */
	public final ObservableField<String> oldPassword = new ObservableField<>("");
	public final ObservableField<String> newPassword = new ObservableField<>("");
	public final ObservableField<String> confirmPassword = new ObservableField<>("");
	public final ObservableField<String> tip = new ObservableField<>("");

	public final ObservableField<String> oldPasswordHint = new ObservableField<>("");
	public final ObservableField<String> newPasswordHint = new ObservableField<>("");
	public final ObservableField<String> confirmPasswordHint = new ObservableField<>("");
	/** The submit button's text, as activity_user_change_password binds it. */
	public final ObservableField<String> submitText = tip;
	public ObservableInt errorCode = new ObservableInt(0);
	private UserChangePasswordActivity activity;

	public ChangePasswordViewModel(UserChangePasswordActivity activity) {
		super();

		title.set(TitleStrings.changePassword.getValue());
		tip.set(ButtonStrings2.passwordTip.getValue());

		oldPasswordHint.set(AppStrings.oldPasswordHint.getValue());
		newPasswordHint.set(AppStrings.newPasswordHint.getValue());
		confirmPasswordHint.set(AppStrings.confirmPasswordHint.getValue());
		this.activity = activity;
	}

	/**
	 * 请求更改密码
	 *
	 * @return 用户请求
	 */
	@Override
	public ApiRequest createRequest(int block) {
		UserDependencies module = UserDependencies.getInstance();

		return module.getBackendNotifier().changePassword(oldPassword.get(),
				newPassword.get(),
				confirmPassword.get(),
				new ApiRequest.ObjectResponseListener() {
					@Override
					public void onResponse(ApiResponse<Object> o) {
						handleResponse((ApiResponse<Object>) o);
					}

					public void handleResponse(ApiResponse<Object> response) {
						// Clear the in-flight request first so a failure below still leaves the
						// screen able to submit again.
						request.set(null);

						int code = response.getCode();
						// Set before branching so the activity can mark fields. ObservableInt
						// notifies only on a change, so the same error twice in a row does not
						// fire the callback again.
						errorCode.set(code);

						if (code == 0) {
							// The event value is 1 for success and 0 for every failure, including
							// network errors.
							Analytics2.logEvent("其它-我的账号", "修改密码", 1L);
							// Finish happens before the toast; the toast still uses this activity
							// as its context.
							activity.finish();
							belmevo.app.uikit.utils.ToastUtils.showToast(activity,
									ArchiveStrings.Messages.lookup("0"));
						} else {
							Analytics2.logEvent("其它-我的账号", "修改密码", 0L);
							belmevo.app.uikit.utils.ToastUtils.showToast(activity, UserUtils.getErrorMessage(response));
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Analytics2.logEvent("其它-我的账号", "修改密码", 0L);
						// A network error does not touch errorCode, so the field marks stay as
						// they were.
						request.set(null);
						ToastUtils.showToast(activity,
								DefaultStrings.networkError.getValue());
					}
				});
	}
}
