/*
 * Drives the first step of changing email: request 0 asks the backend to send a code for the
 * user's current email, and request 1 submits emailInput together with that email. On a successful
 * send, sendEnabled is cleared, the hint becomes the prefix of the code-sent template and the
 * button reads confirm. On a successful check, CheckNewEmailActivity replaces the hosting
 * activity. Each callback clears request and toasts errors.
 */
package belmevo.app.ui.user.usermodifyemail;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import belmevo.app.backend.account.AccountRequests;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.HintStrings;
import belmevo.app.globals.keys.SubtitleStrings;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.utils.ToastUtils;

/**
 * 修改邮箱：验证当前邮箱
 */

public class ModifyEmailCodeViewModel extends BaseViewModel {

    public final ObservableField<String> titleText = new ObservableField<>();
    public final ObservableField<String> emailInput = new ObservableField<>("");
    public final ObservableField<String> buttonText = new ObservableField<>();
    public final ObservableField<String> emailText = new ObservableField<>();
    public final ObservableField<String> hintText = new ObservableField<>();
    public final ObservableField<String> errorText = new ObservableField<>();
    public final ObservableBoolean sendEnabled = new ObservableBoolean(true);
    // The names activity_user_check_modify_email_code binds: the same observables as the fields above.
    public final ObservableField<String> messageText = errorText;
    public final ObservableBoolean visibleFlag = sendEnabled;
    /**
     * Read once when the object is created; field initializers run before the constructor body, so
     * emailText below already sees it.
     */
    private String currentEmail = UserDependencies.getInstance().getBackendDispatcher().getCurrentUser().getEmail();
    private CheckModifyEmailCodeActivity activity;
    public ModifyEmailCodeViewModel(CheckModifyEmailCodeActivity activity) {
        titleText.set(AppStrings.EMAIL_LABEL.getValue());
        title.set(SubtitleStrings.modifyEmail.getValue());
        buttonText.set(AppStrings.sendCode.getValue());
        hintText.set(HintStrings.emailPlaceholder.getValue());
        emailText.set(currentEmail);
        errorText.set(HintStrings.errorPlaceholder.getValue());
        this.activity = activity;
    }

    @Override
    public ApiRequest createRequest(int which) {
        AccountRequests userService = UserDependencies.getInstance().getBackendNotifier();
        switch (which) {
            case 0://发送验证码
                return userService.changeEmail(currentEmail.trim(), false, true, new ApiRequest.ResponseListener<Map>() {
                    @Override
                    public void onResponse(ApiResponse<Map> info) {
                        // Cleared first on every outcome: success, error code or network failure
                        // alike.
                        request.set(null);
                        if (info.getCode() == 0) {
                            sendEnabled.set(false);
                            // The hint keeps the template text before its first "{": for "Sent to
                            // {0}" size is 8 and the hint is "Sent to ". The template must contain
                            // "{", or substring gets -1 and throws.
                            int size = SubtitleStrings.codeSentTemplate.getValue().indexOf("{");
                            hintText.set(SubtitleStrings.codeSentTemplate.getValue().substring(0,size));
                            buttonText.set(AppStrings.CONFIRM.getValue());
                            // The toast shows the full template, with {0} replaced by the trimmed
                            // current email.
                            ToastUtils.showToast(activity, SubtitleStrings.codeSentTemplate.getValue().replace("{0}", currentEmail.trim()));
                        } else {
                            ToastUtils.showToast(activity, UserUtils.getErrorMessage(info));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        request.set(null);
                        // A network failure shows a generic request-failed toast and leaves
                        // sendEnabled unchanged, so the user can send again.
                        ToastUtils.showToast(activity, DefaultStrings.requestFailed.getValue());
                    }
                });
            // Reached only when which is 1, since case 0 returns.
            case 1://确认并跳转到验证新邮箱页面
                // The second argument is emailInput's text as typed, without trimming.
                return userService.changeEmailWithCode(currentEmail.trim(), emailInput.get(), false,new ApiRequest.ObjectResponseListener() {
                    @Override
                    public void onResponse(ApiResponse<Object> info) {
                        request.set(null);
                        if (info.getCode() == 0) {
                            activity.startActivity(new Intent(activity,CheckNewEmailActivity.class));
                            // finish() here also runs this activity's override of it; the
                            // transition set on the next line is the one requested last.
                            activity.finish();
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else {
                            ToastUtils.showToast(activity, UserUtils.getErrorMessage(info));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        request.set(null);
                        ToastUtils.showToast(activity, DefaultStrings.requestFailed.getValue());
                    }
                });
        }
        // Unknown which values get no request.
        return null;
    }
}
