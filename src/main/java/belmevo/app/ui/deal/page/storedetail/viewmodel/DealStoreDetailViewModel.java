/*
 * Loads one store's detail page and tracks whether the signed-in user follows that store, exposing
 * the results as observable fields for the view. prepare pulls the store id from the launching
 * intent. onCreate then starts the detail load and, only for a logged-in user, a follow-state
 * check. Each network call is held in its own field while in flight; that field also guards
 * against duplicate requests and is cleared in both the success and error callbacks. Server and
 * network failures are reported through messageEvent, and onDestroy cancels whatever is still
 * pending.
 */
package belmevo.app.ui.deal.page.storedetail.viewmodel;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import belmevo.app.api.ApiRequestBuilder;
import belmevo.app.api.DealCommunication;
import belmevo.app.api.model.LinkPage;
import belmevo.app.api.model.OrderRef;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.ui.deal.common.utils.DealUtils;
import belmevo.app.uikit.databinding.observable.YQObservableBoolean;
import belmevo.app.uikit.framework.toolbox.InstanceUtils;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;
import belmevo.app.uikit.widget.AppBarStateChangeListener;

public class DealStoreDetailViewModel extends MVVMViewModel {
    @InstanceUtils.InstanceStateField
    public String storeId;

    /**
     * Holds the loaded page; it stays null until the first successful detail response.
     */
    public ObservableField<LinkPage> deal = new ObservableField<>();
    /**
     * Starts as EXPANDED; nothing in this class writes it afterwards.
     */
    public ObservableField<AppBarStateChangeListener.State> appBarState = new ObservableField<>(AppBarStateChangeListener.State.EXPANDED);
    public SingleUIEvent<String> messageEvent4 = new SingleUIEvent<>();
    private ApiRequestBuilder dataManager;
    private DealCommunication requestQueue;
    /**
     * Set only after a successful detail response; together with loadingRequest it stops
     * fetchDetail from loading again.
     */
    private boolean loaded = false;
    private ApiRequest trackRequest;
    private ApiRequest followRequest;
    private ApiRequest unfollowRequest;
    /**
     * Non-null only while a detail request is outstanding.
     */
    public ObservableField<ApiRequest> loadingRequest=new ObservableField<>();
    /**
     * Updated by the follow-state check, follow and unfollow; it keeps its default until one of
     * them succeeds.
     */
    public YQObservableBoolean following = new YQObservableBoolean();

    public DealStoreDetailViewModel() {
        dataManager = DealContext.getInstance().getSettings();
        requestQueue = DealContext.getInstance().getResources();
    }

    @Override
    public boolean prepare(@NonNull Bundle extras, @Nullable Intent activityIntent) {
        // Without an intent there is no source for the id, so preparation fails.
        if (activityIntent == null) return false;
        String schema = activityIntent.getAction();
        Uri data = activityIntent.getData();
        // A VIEW intent with a URI carries the id as its "id" query parameter, so a URI ending in
        // ?id=42 gives storeId "42"; any other intent must supply it as the "mid" string extra.
        if (Intent.ACTION_VIEW.equals(schema) && data != null) {
            storeId = data.getQueryParameter("id");
        } else {
            storeId = activityIntent.getStringExtra("mid");
        }
        // Returns false when neither source yields a non-empty id.
        return !TextUtils.isEmpty(storeId);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        fetchDetail();
        // Follow state is only queried for a logged-in user; otherwise following keeps its
        // default.
        if (DealContext.getInstance().getBackendService().isLoggedIn()) {
            checkFollowState();
        }
    }

    public void fetchDetail() {
        // Skips the call once a page has loaded or while a request is pending; because loaded is
        // set only on code 0, a failed load can be retried by calling again.
        if (!loaded && loadingRequest.get()==null) {
            loadingRequest.set(dataManager.getAdvertiserDetail(storeId, new ApiRequest.ResponseListener<LinkPage>() {
                @Override
                public void onResponse(ApiResponse<LinkPage> responseMessage) {
                    // Cleared first, so another fetch is possible even when the server reports an
                    // error.
                    loadingRequest.set((ApiRequest)null);
                    if (responseMessage.getCode() == 0) {
                        loaded = true;
                        deal.set(responseMessage.getData());
                    }else {
                       messageEvent.setValue(DealUtils.getErrorMessage(responseMessage));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loadingRequest.set((ApiRequest)null);
                    messageEvent.setValue(DefaultStrings.networkError.getValue());
                }
            }));
            // The request is stored in loadingRequest before it is queued, and the queue call
            // reads it back from there.
            requestQueue.addRequest(loadingRequest.get());
        }
    }

    private void checkFollowState() {
        if (trackRequest == null) {
            List<String> ids = new ArrayList<>();
            ids.add(storeId);
            // Sends a one-element id list and accepts only a reply with exactly one entry whose
            // order id equals storeId; any other reply leaves following unchanged.
            this.trackRequest = dataManager.checkFavorited(ids, new ApiRequest.ResponseListener<List<OrderRef>>() {
                @Override
                public void onResponse(ApiResponse<List<OrderRef>> responseMessage) {
                    trackRequest = null;
                    if (responseMessage.getCode() == 0) {
                        List<OrderRef> list = responseMessage.getData();
                        if (list != null && list.size() == 1
                                && (list.get(0).getOrderId().equals(storeId))){
                            following.set(list.get(0).getFlag());
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failures here are silent: the request is dropped and no message is shown.
                    trackRequest = null;
                }
            });
            requestQueue.addRequest(trackRequest);
        }
    }

    public void follow() {
        // A second tap while a follow request is pending does nothing.
        if (followRequest == null) {
            followRequest = dataManager.getFavoriteDetail(storeId, new ApiRequest.ResponseListener<Map>() {
                @Override
                public void onResponse(ApiResponse<Map> responseMessage) {
                    followRequest = null;
                    if (responseMessage.getCode() == 0) {
                        // Success sets following to true without reading the returned map.
                        following.set(true);
                    } else {
                        messageEvent.setValue(DealUtils.getErrorMessage(responseMessage));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    followRequest = null;
                    messageEvent.setValue(DefaultStrings.networkError.getValue());
                }
            });
            requestQueue.addRequest(followRequest);
        }
    }

    public void unfollow() {
        // Mirrors follow: repeat calls are ignored while a request is pending, and code 0 sets
        // following to false.
        if (unfollowRequest == null) {
            unfollowRequest = dataManager.cancelFavorite(storeId, new ApiRequest.ResponseListener<Object>() {
                @Override
                public void onResponse(ApiResponse<Object> responseMessage) {
                    unfollowRequest = null;
                    if (responseMessage.getCode() == 0) {
                        following.set(false);
                    } else {
                        messageEvent.setValue(DealUtils.getErrorMessage(responseMessage));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    unfollowRequest = null;
                    messageEvent.setValue(DefaultStrings.networkError.getValue());
                }
            });
            requestQueue.addRequest(unfollowRequest);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // The field itself is set at declaration; its content may be null, and cancelRequest
        // handles that case.
        if (loadingRequest != null) {
            cancelRequest(loadingRequest.get());
        }
        cancelRequest(trackRequest);
        cancelRequest(followRequest);
        cancelRequest(unfollowRequest);
    }

    /**
     * Skips null and already canceled requests, so onDestroy can pass every field whether or not a
     * call is pending.
     */
    private void cancelRequest(ApiRequest sr) {
        if (sr != null && !sr.isCanceled()) {
            sr.cancel();
        }
    }
}
