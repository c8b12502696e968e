/*
 * Loads the link for one deal and publishes the outcome. prepare takes the deal id and type from a
 * VIEW intent's URI, or from saved state. onCreate sends one request and exposes its progress
 * through loadState. After a success it waits two seconds, then posts a navigation to the returned
 * URL followed by NavigationTarget(1). onDestroy cancels a pending request or delayed task.
 */
package belmevo.app.ui.deal.page.gotolink.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import belmevo.app.api.DealCommunication;
import belmevo.app.api.ApiRequestBuilder;
import belmevo.app.api.model.UrlResponse;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.Tools.ThreadUtils;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.fundamental.state.ErrorState;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.uikit.framework.toolbox.InstanceUtils;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class DealGoToLinkViewModel extends MVVMViewModel {
	public static final String CLASS_NAME = DealGoToLinkViewModel.class.getName();
	/**
	 * Moves through LOADING, then either SUCCESS (set after the delay) or an error state;
	 * GoToLinkBinding reacts to it.
	 */
	public ObservableField<ErrorState> loadState = new ObservableField<ErrorState>();
	private ApiRequestBuilder service;
	private DealCommunication requestQueue;
	/**
	 * Non-null while a request is in flight or its success delay is pending, which blocks
	 * sendRequest from sending a second one.
	 */
	public ApiRequest request;
	@InstanceUtils.InstanceStateField
	public String dealId;
	@InstanceUtils.InstanceStateField
	public int type;
	/**
	 * Kept so that onDestroy can remove the delayed navigation if the screen goes away first.
	 */
	private Runnable delayedTask;

	public DealGoToLinkViewModel(){
		service = DealContext.getInstance().getSettings();
		requestQueue = DealContext.getInstance().getResources();
	}

	@Override
	public boolean prepare(@NonNull Bundle savedInstanceState, @Nullable Intent initIntent) {
		// With no intent at all, prepare reports failure.
		if(initIntent == null) return false;
		String action = initIntent.getAction();
		Uri data = initIntent.getData();
		// For example, a VIEW URI with ?id=abc&type=3 gives dealId "abc" and type 3. A missing or
		// non-numeric type makes parseInt throw, which is logged and rejected.
		if(Intent.ACTION_VIEW.equals(action) && data != null){
			dealId = data.getQueryParameter("id");
			String typeStr = data.getQueryParameter("type");
			try{
				type = Integer.parseInt(typeStr);
			}catch(NumberFormatException e){
				Logger.warn(CLASS_NAME, "输入的参数格式不对" + typeStr);
				return false;
			}
		}else{
			// Without a VIEW URI the values come from the bundle under keys "id" and "type"; a
			// missing type defaults to -1.
			dealId = savedInstanceState.getString("id");
			type = savedInstanceState.getInt("type", -1);
		}
		// Both values are required, so an empty id or a type of -1 (from either source) fails
		// preparation.
		return !TextUtils.isEmpty(dealId) && type != -1;
	}

	@Override
	public void onCreate(@NonNull LifecycleOwner owner) {
		super.onCreate(owner);
		sendRequest();
	}

	private void sendRequest() {
		if(request == null){
			class LinkResponseListener implements ApiRequest.ResponseListener<UrlResponse> {
				@Override
				public void onResponse(ApiResponse<UrlResponse> response) {
					handleResponse(response);
				}

				public void handleResponse(final ApiResponse<UrlResponse> response) {
					// Code 0 is success. Any other code becomes an error state whose message is,
					// for example, "code:5".
					if(response.getCode() == 0){
						delayedTask = new Runnable() {
							@Override
							public void run() {
								// Clearing request first allows a later sendRequest to run again.
								// Success is then set before both navigation events are posted,
								// URL target first.
								request = null;
								loadState.set(ErrorState.SUCCESS);
								navigationEvent.setValue(new NavigationTarget(2, response.getData().getUrl()));
								navigationEvent.setValue(new NavigationTarget(1));
							}
						};
						// 2 * 1000 ms is a two-second delay, and request stays non-null until it
						// ends.
						ThreadUtils.postDelayed(delayedTask, 2 * 1000);
					}else{
						request = null;
						loadState.set(ErrorState.fromError(new Exception("code:" + response.getCode())));
					}
				}
			}
			class LinkErrorListener implements Response.ErrorListener {
				@Override
				public void onErrorResponse(VolleyError error) {
					request = null;
					loadState.set(ErrorState.fromError(error));
				}
			}
			request = service.getAdLink(type, dealId, new LinkResponseListener(), new LinkErrorListener());
			requestQueue.addRequest(request);
			// LOADING is set only after the request has been queued.
			loadState.set(ErrorState.LOADING);
		}
	}

	@Override
	public void onDestroy(@NonNull LifecycleOwner owner) {
		// Only an in-flight request that is not already canceled is canceled.
		if(request != null && !request.isCanceled()){
			request.cancel();
		}
		if(delayedTask != null) ThreadUtils.removeCallbacks(delayedTask);
	}
}
