/*
 * Holds the login screen's observable state and builds its network request. The constructor fills
 * the title, labels and button texts from string tables and pre-fills the email with the backend's
 * last user email. createRequest does not consult cmd, so every command yields the same login call
 * with the trimmed email, the raw password and the current caption. On code 0 it opens a fixed
 * appscheme URI through a VIEW intent; otherwise it toasts the error and hands the response data
 * to setImage, and a network error shows an error drawable.
 */
package belmevo.app.ui.user.userlogin;

import android.databinding.BindingAdapter;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.GlobalNavigationKeys;
import belmevo.app.ui.base.viewmodel.LoadingViewModel;
import belmevo.app.ui.base.widget.VerificationView;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.ToastUtils;

public class LogInViewModel extends LoadingViewModel {
    public final ObservableField<String> emailLabel = new ObservableField<>();
    public final ObservableField<String> passwordLabel = new ObservableField<>();

    public final ObservableField<String> email = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableField<String> loginButtonText = new ObservableField<>();
    public final ObservableField<String> forgotPasswordText = new ObservableField<>();
    // The names activity_login binds: each is the same observable as the field beside it.
    public final ObservableField<String> account = email;
    public final ObservableField<String> code = password;
    public final ObservableField<String> accountHint = emailLabel;
    public final ObservableField<String> codeHint = passwordLabel;
    public final ObservableField<String> buttonText = loginButtonText;
    public final ObservableField<String> info = forgotPasswordText;
    /**
     * Field initializers run after the superclass constructor, so caption, loading and image
     * inherited from LoadingViewModel already exist when they are aliased here.
     */
    public final ObservableField<String> verification = caption;
    public final ObservableBoolean showVerification = loading;
    public final ObservableField<Drawable> verificationImage = image;

    /**
     * Held for starting the success intent and as the toast context in both callbacks.
     */
    private LogInActivity activity;


    public LogInViewModel(LogInActivity activity) {
        title.set(GlobalNavigationKeys.userLogin.getValue());
        emailLabel.set(GlobalNavigationKeys.userLogin.getValue());
        passwordLabel.set(AppStrings.passwordLabel.getValue());
        loginButtonText.set(AppStrings.loginButton.getValue());
        forgotPasswordText.set(GlobalNavigationKeys.userForgotPassword.getValue());

        this.activity = activity;

        email.set(UserDependencies.getInstance().getBackendProvider().getLastUserEmail());
    }

    @Override
    public ApiRequest createRequest(int cmd) {
        return UserDependencies.getInstance().getBackendNotifier().
                login(email.get().trim(), password.get(), caption.get(),
                new ApiRequest.ResponseListener() {
            @Override
            public void onResponse(Object o) {
                handleResponse((ApiResponse) o);
            }

            public void handleResponse(ApiResponse<Object> response) {
                caption.set("");   // 点击提交后，验证清空
                // Both callbacks clear caption and reset the inherited request field, so the next
                // submission sends an empty caption unless the user types a new one.
                request.set(null);
                // Only code 0 counts as success; every other code shows the message UserUtils
                // derives from the response.
                if (response.getCode() == 0) {
                 Intent intent = new Intent("android.intent.action.VIEW",
                         Uri.parse("appscheme://m.parcels.example/"));
                  activity.startActivity(intent);
                } else {
                    ToastUtils.showToast(activity, UserUtils.getErrorMessage(response));
                    setImage(response.getData());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                caption.set("");
                image.set(ResourceUtils.getDrawable2(R.drawable.error_state_image));
                request.set(null);
                ToastUtils.showToast(activity, DefaultStrings.networkError.getValue());
            }
        });
    }

    // 在钩子函数里设置Drawable
    @BindingAdapter("verificationImage")
    public static void bindVerificationImage(VerificationView view, Drawable drawable) {
        // Data binding calls this static adapter whenever a layout sets the verificationImage
        // attribute on a VerificationView, including when the bound drawable changes.
        view.setImageDrawable(drawable);
    }
}
