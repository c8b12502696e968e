/*
 * Holds the texts and email field of the forgot-password screen and builds the reset request that
 * the LoadingViewModel base executes. On success it opens the verification screen for the address
 * that was sent. A server error or a network failure shows a toast instead. Every outcome clears
 * caption and request.
 */
package belmevo.app.ui.user.userforgetpassword;

import android.content.Intent;
import android.databinding.ObservableField;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.CommonStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.ui.base.viewmodel.LoadingViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.usercheckverification.CheckVerificationActivity;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.ToastUtils;

public class ForgetPasswordViewModel extends LoadingViewModel {

    public final ObservableField<String> titleText = new ObservableField<>();
    public final ObservableField<String> account = new ObservableField<>("");
    public final ObservableField<String> subtitleText = new ObservableField<>();

    /**
     * Serves as the context for toasts and intents, and starts the verification screen for a
     * result that the activity handles in onActivityResult.
     */
    private ForgetPasswordActivity activity;

    public ForgetPasswordViewModel(ForgetPasswordActivity activity) {
        title.set(CommonStrings.forgetPasswordTitle.getValue());
        titleText.set(AppStrings.emailTitle.getValue());
        subtitleText.set(AppStrings.forgetPasswordSubtitle.getValue());
        this.activity = activity;
        // Prefills the field with the last email the backend provider holds; the activity may then
        // overwrite it with a restored value.
        account.set(UserDependencies.getInstance().getBackendProvider().getLastUserEmail());
    }

    @Override
    public ApiRequest createRequest(int requestCode) {
        // Captured once, so the verification screen receives exactly the address that was sent
        // even if the field changes while the request is pending.
        final String email = account.get().trim();
        return UserDependencies.getInstance().getBackendNotifier().requestPasswordReset(email, caption.get(), new ApiRequest.ResponseListener() {
            @Override
            public void onResponse(Object o) {
                handleResponse((ApiResponse) o);
            }

            public void handleResponse(ApiResponse<Map> response) {
                caption.set("");
                // Caption and request are reset before branching, so both the success code and an
                // error code leave the same state.
                request.set(null);

                if (response.getCode() == 0) {
                    Intent intent = CheckVerificationActivity.createIntent(activity, email, 1, false, false);
                    activity.startActivityForResult(intent, 10077);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    ToastUtils.showToast(activity, UserUtils.getErrorMessage(response));
                }
                // Runs for both the success code and an error code, after the navigation or the
                // toast.
                setImage(response.getData());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                caption.set("");
                // Unlike the response path, a network failure sets a fixed error image rather than
                // one taken from response data.
                image.set(ResourceUtils.getDrawable2(R.drawable.error_state_image));
                request.set(null);
                ToastUtils.showToast(activity, DefaultStrings.networkError.getValue());
            }
        });
    }
}
