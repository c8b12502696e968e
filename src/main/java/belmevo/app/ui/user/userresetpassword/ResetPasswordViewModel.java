/*
 * Holds the reset form's state and builds the reset request from the email and verification code
 * passed by the activity plus the two password inputs. The reply listener clears request and
 * copies the server code into errorCode, which the activity uses to mark fields. It then either
 * finishes the activity with RESULT_OK or shows an error toast. A network failure only shows a
 * generic toast.
 */
package belmevo.app.ui.user.userresetpassword;

import android.app.Activity;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ArchiveStrings;
import belmevo.app.globals.keys.ButtonStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.FieldStrings;
import belmevo.app.globals.keys.SubtitleStrings;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.utils.ToastUtils;

public class ResetPasswordViewModel extends BaseViewModel {

    /**
     * Holds the email label text, not the address; the address sent in the request is email2.
     */
    public final ObservableField<String> email = new ObservableField<>();

    /**
     * Holds the password label text; confirmHint points to this same object.
     */
    public final ObservableField<String> password = new ObservableField<>();

    /** 新密码 */
    public final ObservableField<String> code = new ObservableField<>("");

    /** 确认密码 */
    public final ObservableField<String> confirmPassword = new ObservableField<>("");

    public final ObservableField<String> hintText = new ObservableField<>();
    public final ObservableField<String> errorText = new ObservableField<>();
    // The names activity_reset_password binds: the same observables as the label fields above.
    public final ObservableField<String> buttonText = email;
    public final ObservableField<String> passwordHint = hintText;
    public final ObservableField<String> confirmHint = password;
    /** 错误代码*/
    public ObservableInt errorCode = new ObservableInt(0);

    private ResetPasswordActivity activity;

    /** 邮箱 */
    private String email2;

    /** 邮箱验证码 */
    private String code2;

    public ResetPasswordViewModel(ResetPasswordActivity activity, String email_new, String codeStr) {

        // title comes from BaseViewModel; the label fields are set only here in this class.
        title.set(FieldStrings.resetPasswordTitle.getValue());
        email.set(ButtonStrings.emailLabel.getValue());
        hintText.set(AppStrings.resetPasswordHint.getValue());
        errorText.set(AppStrings.resetPasswordError.getValue());
        password.set(SubtitleStrings.passwordLabel.getValue());
        this.activity = activity;
        this.email2 = email_new;
        this.code2 = codeStr;
    }

    @Override
    public ApiRequest createRequest(int method) {
        // Argument order: the email from the Intent, the code field, confirmPassword, then the
        // verification code from the Intent.
        return UserDependencies.getInstance().getBackendNotifier().resetPassword(
                email2,
                code.get(),
                confirmPassword.get(),
                code2,
                new ApiRequest.ObjectResponseListener() {
                    @Override
                    public void onResponse(ApiResponse<Object> response) {
                        // Clearing request first marks the call as finished before any other step
                        // runs.
                        request.set(null);
                        int code = response.getCode();
                        // This is set on every reply, including 0, so a success after an error
                        // resets errorCode and the activity's callback sees the change.
                        errorCode.set(code);
                        if (code == 0) {
                            // RESULT_OK is set before finish so the caller receives it; the toast
                            // then uses the finishing activity as its context.
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                            ToastUtils.showToast(activity, ArchiveStrings.Messages.lookup("0"));
                        } else {
                            ToastUtils.showToast(activity, UserUtils.getErrorMessage(response));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // errorCode is left as it was, so field markers from an earlier reply
                        // stay.
                        request.set(null);
                        ToastUtils.showToast(activity, DefaultStrings.networkError.getValue());
                    }
                });
    }
}
