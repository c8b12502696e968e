/*
 * Keeps the upper limit on synced track numbers: it stores the value in ActivateCountPreferences,
 * fetches it from the server while logged in, and announces each stored change as a
 * SyncCountEvent. Construction seeds 40 when the store holds 0, sends a first request and
 * registers for account changes. A reply with code 0 stores its cnum value. A failure attaches
 * requestFinishedListener to the RequestFinishedHub, which resends once a later ApiRequest reports
 * a network success. An account change cancels the pending request and the retry, resets the limit
 * to 40 and, if logged in, fetches again.
 */
package belmevo.app.backend.sync;

import android.support.annotation.MainThread;
import android.support.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import java.util.Map;

import belmevo.app.backend.account.AccountChangedEvent;
import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.backend.buyer.ActivateCountPreferences;
import belmevo.app.backend.buyer.request.BuyerRequest;
import belmevo.app.backend.buyer.request.OrderRequests;
import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;
import belmevo.app.fundamental.log.Logger;

/**
 * <pre>
 * 类说明：同步单号数量上限的管理类型
 * 登录状态下向服务器查询上限并保存，请求失败时等到网络请求再次成功后重试
 * </pre>
 */
@MainThread
public class TrackSyncController {

    public static final String TAG = "belmevo.app.backend.a.b.a";

    private final UserManager accountManager;
    private final ActivateCountPreferences syncCountStore;
    private final OrderRequests requestFactory;
    private final BuyerRequest requestScheduler;
    private final RequestFinishedHub networkQueue;
    private final EventBus eventBus;
    /** 发出的{@link ApiRequest}请求 */
    private ApiRequest pendingRequest;

    /**
     * Carries the value just written to the store, whether it came from a reset to 40 or from a
     * server reply.
     */
    public static class SyncCountEvent {
        public final int count;

        public SyncCountEvent(int count) {
            this.count = count;
        }
    }

    public TrackSyncController(UserManager accountManager, ActivateCountPreferences syncCountStore, OrderRequests requestFactory,
                               BuyerRequest requestScheduler, RequestFinishedHub networkQueue) {
        this(accountManager, syncCountStore, requestFactory, requestScheduler, networkQueue,null);
    }

    public TrackSyncController(UserManager accountManager, ActivateCountPreferences syncCountStore, OrderRequests requestFactory,
                               BuyerRequest requestScheduler, RequestFinishedHub networkQueue, @Nullable EventBus eventBus) {
        this.accountManager = accountManager;
        this.syncCountStore = syncCountStore;
        this.requestFactory = requestFactory;
        this.requestScheduler = requestScheduler;
        // With no bus supplied, a private EventBus is created, so SyncCountEvent reaches only
        // subscribers added through register.
        this.eventBus = eventBus == null ? new EventBus() : eventBus;
        this.networkQueue = networkQueue;
        // Only a stored 0 is replaced; a nonzero value kept from earlier runs survives
        // construction.
        if (syncCountStore.getMaxActivateCount() == 0) {
            syncCountStore.setMaxActivateCount(40);
        }
        // requestFinishedListener is already assigned here, because field initializers run before
        // the constructor body even though the field is declared lower down.
        sendSyncRequest();
        accountManager.registerListener(this);
    }

    /**
     * 用户登陆/注销的信号
     *
     * @param event 登陆/注销的事件event
     */
    public void onEventMainThread(AccountChangedEvent event) {
        // Cancelling first keeps a reply or retry started under the previous account from
        // overwriting the limit for the new one.
        cancel();
        updateSyncCount(40);
        if (accountManager.isLoggedIn()) {
            sendSyncRequest();
        }
    }

    public void resync() {
        sendSyncRequest();
    }

    private void sendSyncRequest() {
        if (!accountManager.isLoggedIn()) {
            return;
        }
        pendingRequest = requestFactory.queryTrackLimitAmount(new ApiRequest.ResponseListener<Map>() {
            @Override
            public void onResponse(ApiResponse<Map> response) {
                TrackSyncController.this.handleResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onSyncFailed();
            }
        });
        // Kept in pendingRequest so that cancel can stop it; each send replaces the reference.
        requestScheduler.addRequest(pendingRequest);
    }

    private void handleResponse(ApiResponse<Map> response) {
        // A nonzero code is handled like a network error and waits for the next successful
        // request.
        if (response.getCode() != 0) {
            onSyncFailed();
            return;
        }
        double result;
        try {
            // The value is read as a Double and truncated, so 120.0 gives a limit of 120. A
            // missing key or null data throws here and is turned into a failure.
            result = (Double) (response.getData().get("cnum"));
        } catch (Exception e) {
            Logger.error(TAG, "返回模型解析失败:" + e);
            onSyncFailed();
            return;
        }
        updateSyncCount((int) result);
    }

    private void onSyncFailed() {
        // Retries are not timed; they wait for the hub to report another finished request.
        networkQueue.addListener(requestFinishedListener);
    }

    private void cancel() {
        networkQueue.removeListener(requestFinishedListener);
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    private void updateSyncCount(int count) {
        // The store is written before the post, so a subscriber that calls getSyncCount sees the
        // new value.
        syncCountStore.setMaxActivateCount(count);
        eventBus.post(new SyncCountEvent(count));
    }

    public int getSyncCount() {
        return syncCountStore.getMaxActivateCount();
    }

    /**
     * Fires for every finished request in the hub, but only an ApiRequest with a successful
     * network connection triggers the resend. The listener removes itself first, so one failure
     * produces one retry.
     */
    private final RequestQueue.RequestFinishedListener requestFinishedListener = new RequestQueue.RequestFinishedListener() {
        @Override
        public void onRequestFinished(Request request) {
            if (request instanceof ApiRequest) {
                ApiRequest apiRequest = (ApiRequest) request;
                if (apiRequest.isNetworkConnectSucceed()) {
                    networkQueue.removeListener(requestFinishedListener);
                    sendSyncRequest();
                }
            }
        }
    };

    public void register(Object subscriber) {
        // greenrobot EventBus rejects a second registration of the same subscriber, so repeat
        // calls are skipped here.
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }

}
