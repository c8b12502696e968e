/*
 * Drives the second step of changing email for CheckNewEmailActivity: request 0 asks the backend
 * to send a code to the trimmed emailInput, passing codeSent, and request 1 submits that address
 * with hintText. Two error codes from the send open a dialog through the activity, whose answer
 * updates codeSent and may resend. A successful confirm writes the new address into the cached
 * UserInfo, pushes it back through UserManager and closes the activity.
 */
package belmevo.app.ui.user.usermodifyemail;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

import belmevo.app.backend.account.AccountRequests;
import belmevo.app.backend.account.UserInfo;
import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.ErrorStrings;
import belmevo.app.globals.keys.HintStrings;
import belmevo.app.globals.keys.SubtitleStrings;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.utils.ToastUtils;

/**
 * 重设邮箱
 */

public class NewEmailViewModel extends BaseViewModel {
    public final ObservableField<String> titleText = new ObservableField<>();
    public final ObservableField<String> emailInput = new ObservableField<>("");
    public final ObservableField<String> buttonText = new ObservableField<>();
    public final ObservableField<String> emailText = new ObservableField<>();
    public final ObservableField<String> hintText = new ObservableField<>("");
    public final ObservableField<String> errorText = new ObservableField<>();
    public final ObservableField<String> originalEmailText = new ObservableField<>();
    public final ObservableBoolean sendEnabled = new ObservableBoolean(true);
    /**
     * Starts false; only the activity's onChoice changes it, and it is the third argument of every
     * send.
     */
    public boolean codeSent = false;
    public CheckNewEmailActivity activity;
    public AccountRequests userService;
    private final UserManager accountInfo;

    /**
     * Needs the hosting activity for toasts, the dialog and finishing.
     */
    public NewEmailViewModel(CheckNewEmailActivity activity) {
        super();
        this.activity = activity;
        title.set(HintStrings.newEmailPlaceholder.getValue());
        this.userService = UserDependencies.getInstance().getBackendNotifier();
        titleText.set(AppStrings.newEmail.getValue());
        emailText.set(AppStrings.EMAIL_LABEL.getValue());
        buttonText.set(HintStrings.codePlaceholder.getValue());
        // Same prefix rule as the first step: the text before the template's first "{", so the
        // template must contain one.
        int size = SubtitleStrings.codeSentTemplate.getValue().indexOf("{");
        originalEmailText.set(SubtitleStrings.codeSentTemplate.getValue().substring(0,size));
        accountInfo = UserDependencies.getInstance().getBackendDispatcher();
    }


    @Override
    public ApiRequest createRequest(int which) {
        switch (which) {
            case 0://发送验证码
                // emailInput starts as "", and the address is trimmed before sending.
                return userService.changeEmail(emailInput.get().trim(), true, codeSent, new ApiRequest.ResponseListener<Map>() {
                    @Override
                    public void onResponse(ApiResponse<Map> info) {
                        request.set(null);
                        if (info.getCode() == 0) {
                            ToastUtils.showToast(activity, SubtitleStrings.codeSentTemplate.getValue().replace("{0}", emailInput.get().trim()));
                            sendEnabled.set(false);
                            buttonText.set(AppStrings.sendCode.getValue());
                            // On success errorText is set to the untrimmed input.
                            errorText.set(emailInput.get());
                        } else if (  info.getCode() == -10010109
                                  || info.getCode() == -10010110) {
                            String s = ErrorStrings.messages.lookup(String.valueOf(info.getCode()));
                            // Only -10010110 fills {0}. It uses the first element of the reply's
                            // data "args" list when that list is non-empty and the element is not
                            // empty; otherwise the message is shown as is.
                            if(info.getCode() == -10010110) {
                                // Requires data to hold a list under "args" for this code.
                                ArrayList args = (ArrayList) info.getData().get("args");
                                if(args.size() != 0 && !TextUtils.isEmpty((CharSequence) args.get(0))) {
                                    s = s.replace("{0}",(CharSequence) args.get(0));
                                }
                            }
                            activity.showMessageDialog(s);
                        }else{
                            ToastUtils.showToast(activity, UserUtils.getErrorMessage(info));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure leaves codeSent and sendEnabled as they were.
                        request.set(null);
                        ToastUtils.showToast(activity, DefaultStrings.requestFailed.getValue());
                    }
                });
            case 1://确认
                // Submits the trimmed emailInput as the address, with hintText as the code.
                return userService.changeEmailWithCode(emailInput.get().trim(), hintText.get(), true, new ApiRequest.ObjectResponseListener() {
                    @Override
                    public void onResponse(ApiResponse<Object> info) {
                        request.set(null);
                        // Only after the server accepts the code is the local user changed: the
                        // trimmed address is set on the current UserInfo and saved with
                        // updateUser.
                        if (info.getCode() == 0) {
                            UserInfo userInfo = accountInfo.getCurrentUser();
                            userInfo.setEmail(emailInput.get().trim());
                            accountInfo.updateUser(userInfo);
                            activity.finish();
                            // Shown after finish(), with the activity still as its context.
                            ToastUtils.showToast(activity, AppStrings.emailChanged.getValue());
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
