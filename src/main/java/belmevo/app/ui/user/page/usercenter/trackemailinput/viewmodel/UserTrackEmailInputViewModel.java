/*
 * Sends a verification code to the entered email and turns the server's answer into navigation or
 * messages. loadingState holds the in-flight request, or null when idle; it blocks a second send,
 * drives the progress dialog, and is what cancelPendingRequest cancels. A success moves on to the
 * verify screen. Two specific error codes ask for confirmation, and a positive answer returned
 * through onActivityResult sends again with the resend flag set.
 */
package belmevo.app.ui.user.page.usercenter.trackemailinput.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.backend.buyer.request.BuyerRequest;
import belmevo.app.backend.buyer.request.OrderRequests;
import belmevo.app.resource.MessageResolver;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.databinding.observable.YQObservableString;
import belmevo.app.uikit.framework.toolbox.InstanceUtils;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class UserTrackEmailInputViewModel extends MVVMViewModel {
    @InstanceUtils.InstanceStateField
    public final YQObservableString email = new YQObservableString("");
    private final OrderRequests userApi;
    private final BuyerRequest requestQueue;
    public final ObservableField<Object> loadingState = new ObservableField<>();
    private final MessageResolver errorMessages;
    /**
     * Passed to every send. It starts false, is set to true only after the user confirms a resend,
     * and nothing in this class sets it back.
     */
    @InstanceUtils.InstanceStateField
    private boolean resendRequested = false;

    /**
     * All three collaborators come from the shared UserDependencies instance, so the view model
     * needs no arguments.
     */
    public UserTrackEmailInputViewModel() {
        UserDependencies dependencies = UserDependencies.getInstance();
        userApi = dependencies.getCacheStore();
        requestQueue = dependencies.getCacheManager();
        errorMessages = dependencies.getTimer();
    }

    public void sendVerificationCode() {
        // A non-null loadingState means a request is still pending. Repeated taps send nothing
        // until a response, an error or a cancel resets it.
        if (loadingState.get() != null) {
            return;
        }

        final String sentEmail = email.get();
        ApiRequest request = userApi.sendTrackEmailCode(sentEmail, resendRequested,
                new ApiRequest.ResponseListener<Map>() {
                    @Override
                    public void onResponse(ApiResponse<Map> response) {
                        // Cleared first in either outcome, so the progress dialog ends and a later
                        // send is allowed again.
                        loadingState.set(null);

                        int code = response.getCode();
                        if (code == 0) {
                            // The email is the one captured when the request was sent, so an edit
                            // made while waiting does not reach the verify screen.
                            navigationEvent.setValue(
                                    new NavigationTarget(20001,
                                            sentEmail));
                        } else {
                            // The message is built from the code, the server text and the response
                            // data. It may be null, and only the confirm branch replaces null with
                            // an empty string.
                            String message = errorMessages.formatWithMap(code, response.getMessage(),
                                    response.getData());
                            // these codes ask the user to confirm before sending again
                            if (code == -11010406 ||
                                    code == -11010407) {
                                // These keys, TITLE, MESSAGE, POSITIVE_TEXT, NEGATIVE_TEXT and
                                // CONTEXT, are the ones the list screen's navigator reads to build
                                // a confirm dialog. Here they are posted under target 10005, which
                                // onActivityResult matches below.
                                Map parameters = new HashMap();
                                parameters.put("TITLE",
                                        ButtonStrings2.dialogTitle.getValue());
                                parameters.put("MESSAGE",
                                        message == null ? "" : message);
                                parameters.put("POSITIVE_TEXT",
                                        AppStrings.SUBMIT.getValue());
                                parameters.put("NEGATIVE_TEXT",
                                        ButtonStrings2.CANCEL.getValue());
                                parameters.put("CONTEXT", new Bundle());
                                navigationEvent.setValue(new NavigationTarget(
                                        10005,
                                        parameters));
                            } else {
                                messageEvent.setValue(message);
                            }
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Transport failures show a generic network message instead of any server
                        // text.
                        loadingState.set(null);
                        messageEvent.setValue(DefaultStrings.networkError.getValue());
                    }
                });

        // The request is queued before loadingState is set, and the callbacks above reset it to
        // null when it completes.
        requestQueue.addRequest(request);
        loadingState.set(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 20001:
                // A successful result from the verify screen becomes target 20002, for which the
                // navigator sets RESULT_OK and finishes this screen.
                if (resultCode == Activity.RESULT_OK) {
                    navigationEvent.setValue(
                            new NavigationTarget(20002));
                }
                break;
            case 10005:
                // the confirm dialog's positive button requests a resend
                if (resultCode == Activity.RESULT_OK && data.getIntExtra("ACTION_TYPE", -1) == 1) {
                    resendRequested = true;
                    sendVerificationCode();
                }
                break;
            case 20003:
                // 20003 is the request code given to the progress dialog controller, so that
                // dialog's result drops the pending request.
                cancelPendingRequest();
                break;
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // A request still in flight when the owner is destroyed is cancelled here.
        cancelPendingRequest();
    }

    /**
     * Cancels the pending request if there is one and it is not already cancelled. It always
     * resets loadingState to null, even when nothing was pending, so the send guard opens again.
     */
    public void cancelPendingRequest() {
        ApiRequest loading = (ApiRequest) loadingState.get();
        if (loading != null && !loading.isCanceled()) {
            loading.cancel();
        }
        loadingState.set(null);
    }
}
