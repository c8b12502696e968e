/*
 * View model for the password step of sign-up. The constructor sets the labels and keeps the email
 * and verification code from the previous step. createRequest sends these together with both
 * password fields to completeProfile. Each server response frees the request and publishes its
 * code through errorCode, which SignUpInformationActivity observes. Code 0 opens a view intent;
 * any other code shows the server message, and a network failure shows a generic error.
 */
package belmevo.app.ui.user.usersignupinformation;

import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import belmevo.app.backend.account.UserInfo;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.FieldStrings;
import belmevo.app.globals.keys.SubtitleStrings;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.utils.ToastUtils;

public class SignUpInformationViewModel extends BaseViewModel {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableField<String> confirmPassword = new ObservableField<>("");
    public final ObservableField<String> passwordHint = new ObservableField<>();
    public final ObservableField<String> confirmHint = new ObservableField<>();
    /**
     * SignUpInformationActivity attaches its callback to this object in onCreate, so it must stay
     * the same instance.
     */
    public ObservableInt errorCode = new ObservableInt(0);
    private SignUpInformationActivity activity;
    private String email;
    private String verificationCode;


    public SignUpInformationViewModel(SignUpInformationActivity activity, String email, String verificationCode) {
        // titleText is inherited from BaseViewModel; it is set next to this class's own title.
        titleText.set(FieldStrings.nickname.getValue());
        title.set(ButtonStrings2.title.getValue());
        subtitle.set(SubtitleStrings.subtitle.getValue());
        passwordHint.set(AppStrings.passwordHint.getValue());
        confirmHint.set(AppStrings.confirmPasswordHint.getValue());
        this.activity = activity;
        this.email = email;
        this.verificationCode = verificationCode;
    }

    @Override
    public ApiRequest createRequest(int buttonType) {
        // buttonType is not read. Both password fields are sent exactly as entered, without
        // trimming.
        return UserDependencies.getInstance().getBackendNotifier().completeProfile(email, verificationCode, password.get(), confirmPassword.get(),
                new ApiRequest.ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((ApiResponse<UserInfo>) response);
                    }

                    public void handleResponse(ApiResponse<UserInfo> response) {
                        request.set(null);
                        int errorCode = response.getCode();
                        // The qualified name is needed because the local errorCode hides the
                        // field. Setting it notifies the activity's highlight callback.
                        SignUpInformationViewModel.this.errorCode.set(errorCode);
                        if (errorCode == 0) {
                            // On success this opens a view intent for a fixed URI. Neither the
                            // view model nor the activity finishes afterwards.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://m.tracker.example/"));
                            activity.startActivity(intent);
                        } else
                            ToastUtils.showToast(activity, UserUtils.getErrorMessage(response));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // errorCode is left unchanged here, so it keeps the last server code.
                        request.set(null);
                        ToastUtils.showToast(activity, DefaultStrings.networkError.getValue());
                    }
                });
    }
}
