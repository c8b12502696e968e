/*
 * Drives tracking-email verification. prepare takes the address from the launching intent, and
 * sendCode asks the server to mail a code, restarting the 60 count on success. verifyCode submits
 * the typed code and posts navigation code 20001 when it succeeds. Each request sits in an
 * ObservableField that blocks a second call until its callback or cancelAndClear resets it.
 * onDestroy and the 20002 result cancel both requests, and onDestroy also stops the countdown.
 */
package belmevo.app.ui.user.page.usercenter.trackemailverify.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.backend.buyer.request.BuyerRequest;
import belmevo.app.backend.buyer.request.OrderRequests;
import belmevo.app.resource.MessageResolver;
import belmevo.app.globals.keys.ArchiveStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.databinding.observable.YQObservableString;
import belmevo.app.uikit.framework.toolbox.InstanceUtils;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class UserTrackEmailVerifyViewModel extends MVVMViewModel {
	/*--InstanceState--*/
	@InstanceUtils.InstanceStateField
	public String email;
	@InstanceUtils.InstanceStateField
	public final YQObservableString verificationCode = new YQObservableString("");
	public final ObservableField<Object> sendCodeRequest = new ObservableField<>();/*请求验证码*/
	public final ObservableField<Object> verifyRequest = new ObservableField<>();/*请求验证*/
	/**
	 * countDown starts at 60 when the view model is built, so the send button stays hidden through
	 * a first cooldown even before any code is requested.
	 */
	@InstanceUtils.InstanceStateField
	public final CountDownObservableInt countDown = new CountDownObservableInt(60);/*请求验证码冷却时间*/


	private final OrderRequests emailService;
	private final BuyerRequest requestManager;/*请求*/
	private final MessageResolver errorMessages;


	public UserTrackEmailVerifyViewModel() {
		UserDependencies dependencies = UserDependencies.getInstance();
		emailService = dependencies.getCacheStore();
		requestManager = dependencies.getCacheManager();
		errorMessages = dependencies.getTimer();
	}

	@Override
	public boolean prepare(@NonNull Bundle extra, @Nullable Intent freshIntent) {
		// Returns false when there is no fresh intent or its email extra is null or empty;
		// otherwise email is set for both requests.
		if (freshIntent == null) {
			return false;
		}
		email = freshIntent.getStringExtra("email");
		return !TextUtils.isEmpty(email);
	}

	public void sendCode() {
		if (sendCodeRequest.get() == null) {
			//发送验证邮箱的邮件
			ApiRequest request = emailService.sendTrackEmailCode(email, true, new ApiRequest.ResponseListener<Map>() {
				@Override
				public void onResponse(ApiResponse<Map> response) {
					sendCodeRequest.set((Object) null);
					int code = response.getCode();
					if (code == 0) {
						// Only a successful send restarts the cooldown; errors and network
						// failures leave the current count running.
						countDown.set(60);
						messageEvent.setValue(ArchiveStrings.Messages.lookup("0"));
					} else {

						// Error text here is built from the code plus the server's message and
						// data, whereas verifyCode formats it from the code and data only.
						String message = errorMessages.formatWithMap(code, response.getMessage(), response.getData());
						messageEvent.setValue(message);
					}

				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					sendCodeRequest.set((Object) null);
					messageEvent.setValue(DefaultStrings.networkError.getValue());
				}
			});
			requestManager.addRequest(request);
			sendCodeRequest.set(request);
		}
	}

	public void verifyCode() {
		if (verifyRequest.get() == null) {
			// Sends the code as it stands when the submit button is tapped; verificationCode is
			// the same observable that is bound to the input field.
			ApiRequest request = emailService.saveTrackEmail(email, verificationCode.get(), new ApiRequest.ResponseListener<Map>() {
				@Override
				public void onResponse(ApiResponse<Map> response) {
					verifyRequest.set((Object) null);
					int code = response.getCode();
					if (code == 0) {
						// No message is shown on success; UserTrackEmailVerifyEventHandler turns
						// 20001 into RESULT_OK and finishes the activity.
						navigationEvent.setValue(new NavigationTarget(20001));
					} else {
						String message = errorMessages.formatWithArgs(code, response.getData());
						messageEvent.setValue(message);
					}

				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					verifyRequest.set((Object) null);
					messageEvent.setValue(DefaultStrings.networkError.getValue());
				}
			});
			requestManager.addRequest(request);
			verifyRequest.set(request);
		}
	}

	/**
	 * Cancels the held request unless it is already canceled, and clears the field in every case,
	 * reopening the guard in sendCode or verifyCode.
	 */
	private void cancelAndClear(ObservableField observableField) {
		ApiRequest request = (ApiRequest) observableField.get();
		if (request != null && !request.isCanceled()) {
			request.cancel();
		}
		observableField.set((Object) null);
	}

	@Override
	public void onDestroy(LifecycleOwner owner) {
		super.onDestroy(owner);
		cancelRequests();
		// Removing the pending tick keeps the countdown from posting further updates after
		// destroy.
		countDown.cancelTick();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 20002) {
			cancelRequests();
		}
	}

	public void cancelRequests() {
		cancelAndClear(sendCodeRequest);
		cancelAndClear(verifyRequest);
	}
}
