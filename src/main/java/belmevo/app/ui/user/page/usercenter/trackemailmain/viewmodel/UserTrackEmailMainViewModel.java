/*
 * Holds the list of tracking emails and removes entries once the user confirms. The constructor
 * starts the first load. A row tap from UserTrackEmailMainBinder opens a confirmation, whose
 * result arrives in onActivityResult and calls deleteEmail, and a successful delete reloads the
 * list. Each request lives in an ObservableField that doubles as an in-flight guard: while it is
 * non-null a second call is ignored, and the callbacks or cancelAndClear reset it to null.
 * onDestroy cancels both requests.
 */
package belmevo.app.ui.user.page.usercenter.trackemailmain.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.backend.buyer.request.BuyerRequest;
import belmevo.app.backend.buyer.request.OrderRequests;
import belmevo.app.backend.sync.model.EmailListRequest;
import belmevo.app.resource.MessageResolver;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

public class UserTrackEmailMainViewModel extends MVVMViewModel {

	public final ObservableField<EmailListRequest> emailInfo = new ObservableField<>();
	public final ObservableField<ApiRequest> infoRequest = new ObservableField<>();
	public final ObservableField<Object> verifyRequest = new ObservableField<>();
	private final OrderRequests emailService;
	private final BuyerRequest requestManager;
	private final MessageResolver errorMessages;

	/**
	 * The collaborators are taken from the UserDependencies singleton before loadEmailInfo runs,
	 * because the load needs emailService and requestManager.
	 */
	public UserTrackEmailMainViewModel() {
		UserDependencies dependencies = UserDependencies.getInstance();
		emailService = dependencies.getCacheStore();
		requestManager = dependencies.getCacheManager();
		errorMessages = dependencies.getTimer();
		loadEmailInfo();
	}

	private void deleteEmail(String emailId) {
		if (verifyRequest.get() == null) {
			ApiRequest request = emailService.deleteTrackEmail(emailId, new ApiRequest.ObjectResponseListener() {
				@Override
				public void onResponse(ApiResponse<Object> response) {
					verifyRequest.set((Object) null);
					// Code 0 counts as success; any other code is turned into text by
					// errorMessages and shown, and the list is left unchanged.
					if (response.getCode() == 0) {
						messageEvent.setValue(AppStrings.DELETE_SUCCESS.getValue());
						// The reload is skipped if a list request is still pending, because
						// loadEmailInfo checks its own guard.
						loadEmailInfo();
					} else {
						messageEvent.setValue(errorMessages.getMessage(response.getCode()));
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 20003:
				// -1 is Activity.RESULT_OK. If ACTION_TYPE is missing, action falls back to -1, so
				// a delete runs only for an explicit action of 1 with a non-empty email_id.
				if (resultCode == -1) {
					int action = data.getIntExtra("ACTION_TYPE", -1);
					Bundle bundle = data.getBundleExtra("CONTEXT");
					String emailId = bundle.getString("email_id");
					if (action == 1 && !TextUtils.isEmpty(emailId)) {
						deleteEmail(emailId);
					}
				}
				break;
			case 20001:
				if (resultCode == -1) {
					loadEmailInfo();
				}
				break;
			case 20004:
				cancelVerifyRequest();
				break;

		}
	}

	@Override
	public void onDestroy(LifecycleOwner owner) {
		super.onDestroy(owner);
		cancelRequests();
	}

	/*
	 * 重新获取邮箱信息
	 */
	public void loadEmailInfo() {
		if (infoRequest.get() == null) {
			// Clearing emailInfo first lets observers show an empty state while loading; on any
			// failure it stays null.
			emailInfo.set(null);
			ApiRequest request = emailService.queryTrackEmail(new ApiRequest.ResponseListener<EmailListRequest>() {
				@Override
				public void onResponse(ApiResponse<EmailListRequest> response) {
					infoRequest.set((ApiRequest) null);
					if (response.getCode() == 0) {
						emailInfo.set(response.getData());
					} else {
						messageEvent.setValue(errorMessages.getMessage(response.getCode()));
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					infoRequest.set((ApiRequest) null);
					messageEvent.setValue(DefaultStrings.networkError.getValue());
				}
			});
			infoRequest.set(request);
			requestManager.addRequest(request);
		}
	}


	public void cancelRequests() {
		cancelAndClear(infoRequest);
		cancelAndClear(verifyRequest);
	}

	/**
	 * Cancels the held request unless it is already canceled, then clears the field in every case,
	 * so the matching guard in loadEmailInfo or deleteEmail lets a new request start.
	 */
	private void cancelAndClear(ObservableField observableField) {
		ApiRequest request = (ApiRequest) observableField.get();
		if (request != null && !request.isCanceled()) {
			request.cancel();
		}
		observableField.set((Object) null);
	}


	public void cancelVerifyRequest() {
		cancelAndClear(verifyRequest);
	}
}
