/*
 * Holds the bound texts of the verification screen and builds the backend requests that the
 * activity runs by id. createRequest maps 0 to thirdPartyLoginByEmail, 1 to verifyEmail, 2 to
 * register (resend) and 3 to requestPasswordReset. Each listener clears the shared request field
 * inherited from BaseViewModel before it acts, on a response and on a network error alike. The
 * activity reference is used for toasts, for the error dialog and to start the next screens. The
 * activity's onChoice writes agreed, and that value is read each time request 2 is built.
 */
package belmevo.app.ui.user.usercheckverification;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import belmevo.app.backend.account.AccountRequests;
import belmevo.app.backend.account.UserInfo;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ArchiveStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.ErrorStrings;
import belmevo.app.globals.keys.SubtitleStrings;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.userresetpassword.ResetPasswordActivity;
import belmevo.app.ui.user.usersignupinformation.SignUpInformationActivity;
import belmevo.app.uikit.utils.ToastUtils;

public class CheckVerificationViewModel extends BaseViewModel {

    /**
     * These observable fields are bound by the layout. codeText starts empty so that get() never
     * returns null before the user types.
     */
    public final ObservableField<String> titleText = new ObservableField<>();
    public final ObservableField<String> codeText = new ObservableField<>("");
    public final ObservableField<String> hintText = new ObservableField<>();
    public final ObservableField<String> descriptionText = new ObservableField<>();
    public final ObservableField<String> tipText = new ObservableField<>();
    public final ObservableField<String> buttonText = new ObservableField<>();
    public final ObservableField<String> footerText = new ObservableField<>();

    private boolean isRegistered;
    private boolean fromAuth;
    public boolean agreed = false;
    private String email;
    private int state;
    private CheckVerificationActivity activity;

    public CheckVerificationViewModel(CheckVerificationActivity activity, String email, int state, boolean fromAuth, boolean isRegistered) {
        // The button area shows the email address that the code was sent to.
        buttonText.set(email);
        titleText.set(AppStrings.CHECK_VERIFICATION_TITLE.getValue());

        title.set(SubtitleStrings.PAGE_TITLE.getValue());
        hintText.set(AppStrings.CONFIRM.getValue());
        // only the text before the first placeholder is shown
        int displayNameIndex = SubtitleStrings.SENT_TIP.getValue().indexOf("{");
        tipText.set(SubtitleStrings.SENT_TIP.getValue().substring(0, displayNameIndex));
        // The four footer strings are joined into one text, one per line.
        footerText.set(SubtitleStrings.FOOTER_1.getValue() + "\n" +
                SubtitleStrings.FOOTER_2.getValue() + "\n" +
                SubtitleStrings.FOOTER_3.getValue() + "\n" +
                SubtitleStrings.FOOTER_4.getValue());
        descriptionText.set(SubtitleStrings.DESCRIPTION.getValue());

        this.activity = activity;
        this.email = email;
        this.state = state;
        this.fromAuth = fromAuth;
        this.isRegistered = isRegistered;
    }

    @Override
    public ApiRequest createRequest(int id) {
        ApiRequest request = null;
        AccountRequests backend = UserDependencies.getInstance().getBackendNotifier();
        switch (id) {
            case 0:
                // The email is trimmed, but the code is sent exactly as typed.
                request = backend.thirdPartyLoginByEmail(email.trim(), codeText.get(), new ApiRequest.ResponseListener() {
                    @Override
                    public void onResponse(Object result) {
                        handleCheckResult((ApiResponse) result);
                    }

                    public void handleCheckResult(final ApiResponse<UserInfo> response) {
                        CheckVerificationViewModel.this.request.set(null);

                        // Code 0 opens a view intent for a fixed URI. This screen stays open
                        // behind it.
                        if (response.getCode() == 0) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("apptrack://m.parcel.example/"));
                            activity.startActivity(intent);
                        } else {
                            ToastUtils.showToast(activity, UserUtils.getErrorMessage (response));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CheckVerificationViewModel.this.request.set(null);
                        ToastUtils.showToast(activity, DefaultStrings.networkError.getValue());
                    }
                });
                break;
            case 1:
                int accountType;
                // Picks the account type. State 1 gives 3; otherwise a registered user gives 2 and
                // an unregistered one gives 1. For example, state 0 with isRegistered false gives
                // 1.
                if (state == 1) {
                    accountType = 3;
                } else {
                    if (isRegistered) {
                        accountType = 2;
                    } else {
                        accountType = 1;
                    }
                }
                request = backend.verifyEmail(email.trim(), codeText.get(), accountType, new ApiRequest.ObjectResponseListener() {
                    @Override
                    public void onResponse(ApiResponse<Object> result) {
                        handleVerifyResult((ApiResponse) result);
                    }

                    public void handleVerifyResult(ApiResponse<Object> response) {
                        CheckVerificationViewModel.this.request.set(null);
                        if (response.getCode() == 0) {
                            // The verified code itself is passed on as the token for the next
                            // screen.
                            String token = codeText.get();
                            Intent intent;
                            int requestCode;
                            // State 0 opens sign-up information with REQUEST_COMPLETE. Any other
                            // state opens password reset with REQUEST_RESETPASSWORD. The
                            // activity's onActivityResult closes this screen on either code.
                            if (state == 0) {
                                intent = SignUpInformationActivity.createIntent(activity, email.trim(), token);
                                requestCode = CheckVerificationActivity.REQUEST_COMPLETE;
                            } else {
                                intent = ResetPasswordActivity.createIntent(activity, email.trim(), token);
                                requestCode = CheckVerificationActivity.REQUEST_RESETPASSWORD;
                            }
                            activity.startActivityForResult(intent, requestCode);
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else {
                            ToastUtils.showToast(activity, UserUtils.getErrorMessage (response));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CheckVerificationViewModel.this.request.set(null);
                        ToastUtils.showToast(activity, DefaultStrings.networkError.getValue());
                    }
                });
                break;

            case 2:
                // The second argument is an empty string. agreed is false until the user has
                // answered the dialog through onChoice.
                request = backend.register(email.trim(), "", fromAuth, agreed, new ApiRequest.ResponseListener() {
                    @Override
                    public void onResponse(Object result) {
                        handleSendResult((ApiResponse) result);
                    }

                    public void handleSendResult(ApiResponse<Map> response) {
                        CheckVerificationViewModel.this.request.set(null);
                        // Code 0 and -10010104 show the same success message.
                        if (response.getCode() == 0 || response.getCode() == -10010104) {
                            ToastUtils.showToast(activity, ArchiveStrings.Messages.lookup("0"));
                        } else if (response.getCode() == -10010109 || response.getCode() == -10010110) {
                            String errorMessage = ErrorStrings.messages.lookup(String.valueOf(response.getCode()));
                            if (response.getCode() == -10010110) {
                                errorMessage = errorMessage.replace("{0}", (String) response.getData().get("Arg0"));
                            }
                            activity.showErrorDialog(errorMessage);
                        } else if (response.getCode() == -10010502) {

                            ToastUtils.showToast(activity, UserUtils.getErrorMessage (response));
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        } else {
                            ToastUtils.showToast(activity, UserUtils.getErrorMessage (response));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CheckVerificationViewModel.this.request.set(null);
                        ToastUtils.showToast(activity, DefaultStrings.networkError.getValue());
                    }
                });
                break;

            case 3:
                // Only code 0 counts as success here. The response data is not read.
                request = backend.requestPasswordReset(email.trim(), "", new ApiRequest.ResponseListener() {

                    @Override
                    public void onResponse(Object result) {
                        handleResetResult((ApiResponse) result);
                    }

                    public void handleResetResult(ApiResponse<Map> response) {
                        CheckVerificationViewModel.this.request.set(null);
                        if (response.getCode() == 0) {
                            ToastUtils.showToast(activity, ArchiveStrings.Messages.lookup("0"));
                        } else {
                            ToastUtils.showToast(activity, UserUtils.getErrorMessage (response));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CheckVerificationViewModel.this.request.set(null);
                        ToastUtils.showToast(activity, DefaultStrings.networkError.getValue());
                    }
                });
                break;
        }
        return request;
    }
}
