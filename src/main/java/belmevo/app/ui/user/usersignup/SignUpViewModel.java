/*
 * View model behind the sign-up email form. The constructor fills the labels from string tables.
 * createRequest sends the trimmed email, caption, fromAuth flag and needsVerification to register.
 * The response listener clears the pending request and caption, then branches on the response
 * code: 0 or -10010104 opens CheckVerificationActivity for result 10075, -10010109 or -10010110
 * asks through the activity's yes/no dialog, -10010502 shows a toast and closes the screen, and
 * any other code shows a toast. A network failure clears the same state and shows an error image.
 */
package belmevo.app.ui.user.usersignup;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ButtonStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.ErrorStrings;
import belmevo.app.globals.keys.GlobalNavigationKeys;
import belmevo.app.globals.keys.HtmlStrings;
import belmevo.app.ui.base.viewmodel.LoadingViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.usercheckverification.CheckVerificationActivity;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.ToastUtils;

public class SignUpViewModel extends LoadingViewModel {
    public final ObservableBoolean isFromAuth = new ObservableBoolean();
    public final ObservableField<String> email = new ObservableField<>();
    public final ObservableField<String> emailHint = new ObservableField<>("");
    public final ObservableField<String> buttonText = new ObservableField<>();
    public final ObservableField<CharSequence> termsText = new ObservableField<>();
    public final ObservableField<String> agreementText = new ObservableField<>();
    public final ObservableField<CharSequence> privacyText = new ObservableField<>();
    /** The heading over the form (activity_sign_up_first's first text). */
    public final ObservableField<CharSequence> title = new ObservableField<>();
    // The other names activity_sign_up_first binds: each is the same observable as the field beside it.
    public final ObservableField<CharSequence> subtitle = termsText;
    public final ObservableField<String> nextButtonText = agreementText;
    public final ObservableField<String> phoneOrEmailHint = emailHint;
    public final ObservableField<String> phoneOrEmailString = email;
    /**
     * The last three aliases point at the inherited caption, loading and image observables, so the
     * layout's verification view tracks the same state the request code updates.
     */
    public final ObservableField<String> verification = caption;
    public final ObservableBoolean verificationIamgeVisibility = loading;
    public final ObservableField<Drawable> verificationImage = image;
    /**
     * This starts false and is set only by SignUpActivity.onChoice. It is read on each
     * createRequest, so it keeps its value after the dialog is answered.
     */
    public boolean needsVerification = false;
    private SignUpActivity activity;


    public SignUpViewModel(SignUpActivity activity, boolean fromAuth) {
        this.activity = activity;
        emailHint.set(AppStrings.emailHint.getValue());
        isFromAuth.set(fromAuth);
        // The heading depends on fromAuth, which is also passed to register and to the
        // verification screen.
        title.set(fromAuth ? ButtonStrings.signUp.getValue() : GlobalNavigationKeys.userRegister.getValue());
        buttonText.set(AppStrings.positiveButton.getValue());
        termsText.set(Html.fromHtml(HtmlStrings.terms.getValue()));
        agreementText.set(ButtonStrings.agreement.getValue());
        // UserUtils.applyUrlSpanColor recolours the link spans of the parsed privacy HTML.
        privacyText.set(UserUtils.applyUrlSpanColor((Spannable) Html.fromHtml(AppStrings.privacy.getValue())));
    }

    @Override
    public ApiRequest createRequest(int buttonType) {
        // This returns null when the email is null or empty. buttonType is never read, so 0 and
        // 10086 build the same request.
        if (TextUtils.isEmpty(email.get())) return null;
        // The trimmed email is captured here, so the listener opens verification with the address
        // that was actually sent, even if the field changes before the response arrives.
        final String registeredEmail = email.get().trim();
        return UserDependencies.getInstance().getBackendNotifier().register(registeredEmail, caption.get(), isFromAuth.get(), needsVerification,
                new ApiRequest.ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((ApiResponse<Map>) response);
                    }

                    public void handleResponse(ApiResponse<Map> response) {
                        // The request slot is freed before branching, so a retry from the yes/no
                        // dialog can execute again.
                        request.set(null);
                        caption.set("");
                        if (response.getCode() == 0 || response.getCode() == -10010104) {
                            // The last flag passed to createIntent is true only for -10010104;
                            // code 0 opens the same screen with false.
                            activity.startActivityForResult(
                                    CheckVerificationActivity.createIntent(activity, registeredEmail, 0, isFromAuth.get(), response.getCode() == -10010104),
                                    10075);
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else if (response.getCode() == -10010109 || response.getCode() == -10010110) {
                            // The user confirms in a dialog; the answer retries the request
                            String message = ErrorStrings.messages.lookup(String.valueOf(response.getCode()));
                            // Only -10010110 fills a placeholder: each "{0}" in the looked-up
                            // message is replaced by the response's "Arg0" entry. For example, "x
                            // {0}" with Arg0 "y" becomes "x y".
                            if (response.getCode() == -10010110) {
                                message = message.replace("{0}", (String) response.getData().get("Arg0"));
                            }
                            activity.showYesNoDialog(message);
                        } else if (response.getCode() == -10010502) {
                            ToastUtils.showToast(activity, UserUtils.getErrorMessage(response));
                            // After the toast, this code also closes the sign-up screen.
                            activity.finish();
                        } else {
                            ToastUtils.showToast(activity, UserUtils.getErrorMessage(response));
                        }
                        // This runs for every response code, including after the verification
                        // screen is opened or the activity is finished.
                        setImage(response.getData());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        caption.set("");
                        // The error drawable replaces any verification image shown before, and the
                        // caption is cleared as on a normal response.
                        image.set(ResourceUtils.getDrawable2(R.drawable.error_state_image));
                        request.set(null);
                        ToastUtils.showToast(activity, DefaultStrings.networkError.getValue());
                    }
                });
    }
}
