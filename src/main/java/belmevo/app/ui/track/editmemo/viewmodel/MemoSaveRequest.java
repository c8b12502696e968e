/*
 * Resolves a tracking number to its server order info and hands the result to one of two
 * callbacks. execute checks login and the local record. If the record already carries an order id,
 * it queues a query at once. Otherwise it subscribes to the sync manager, starts a sync and waits
 * for onEventMainThread to see the sync finish before querying. The started, delivered and
 * cancelled flags make each instance run once and report at most one outcome, and cancel stops
 * both the network call and the sync subscription.
 */
package belmevo.app.ui.track.editmemo.viewmodel;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.backend.buyer.request.BuyerRequest;
import belmevo.app.backend.buyer.request.OrderRequests;
import belmevo.app.backend.sync.model.OrderContainer;
import belmevo.app.backend.sync.SyncManager;
import belmevo.app.backend.cache.PageEntry;
import belmevo.app.fundamental.Tools.ThreadUtils;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.track.di.TrackDependencies;

/** Loads the order info of a tracking number, syncing first when its order id is missing. */
public class MemoSaveRequest {
  public static final String TAG = "belmevo.app.ui.track.editmemo.viewmodel.a";
  public final String trackNo;
  private final OrderRequests backendService;
  private final BuyerRequest requestQueue;
  private final SyncManager eventBus;
  private final TrackRecordDALManager trackRecordStore;
  private final UserManager accountManager;
  /**
   * cancelled is set only by cancel, and delivered is set by the first success or error delivery;
   * once either is true, every later callback is dropped.
   */
  private boolean cancelled = false;
  private boolean delivered = false;
  private boolean started = false;
  private final Response.Listener<ApiResponse<OrderContainer>> successListener;
  private final Response.ErrorListener errorListener;
  private final TrackRecordDALManager trackRecordDao;
  private ApiRequest currentRequest;

  public MemoSaveRequest(
      String trackNo,
      Response.Listener<ApiResponse<OrderContainer>> successListener,
      Response.ErrorListener errorListener) {
    this.trackNo = trackNo;
    TrackDependencies component = TrackDependencies.getInstance();
    trackRecordDao = component.getTrackRecordDao();
    backendService = component.getOrderService();
    requestQueue = component.getRequestDispatcher();
    eventBus = component.getSyncManager();
    trackRecordStore = component.getTrackRecordDao();
    accountManager = component.getAccountManager();
    this.successListener = successListener;
    this.errorListener = errorListener;
  }

  public void execute() {
    // A second call is ignored, so one instance starts at most one load; a retry needs a new
    // instance.
    if (started) return;
    started = true;
    if (!accountManager.isLoggedIn()) {
      postError("未登录");
      return;
    }
    TrackRecord record = trackRecordDao.findRecord(trackNo);
    if (record == null) {
      postError("单号不存在");
      return;
    }
    String orderId = record.getTrackInfoId();
    // A null or empty id means the record is not yet linked to a server order. The sync below is
    // expected to fill it in, and onEventMainThread continues from there.
    if (TextUtils.isEmpty(orderId)) {
      // id not found, need sync
      eventBus.registerSubscriber(this);
      eventBus.startSync();
    } else {
      startRequest(orderId);
    }
  }

  /**
   * Sync progress callback. An index of -1 ends with an error, 1 rereads the record and continues,
   * and any other value is ignored while staying subscribed. The record is reread here because the
   * sync may have set its order id or removed it.
   */
  public void onEventMainThread(PageEntry event) {
    // After a cancel or a delivered result, further events only detach this object from the sync
    // manager.
    if (cancelled || delivered) {
      eventBus.unregisterSubscriber(this);
      return;
    }

    int state = event.getIndex();
    if (state == -1) {
      deliverError(new VolleyError("同步失败"));
      eventBus.unregisterSubscriber(this);
      return;
    }
    if (state != 1) {
      return;
    }
    TrackRecord record = trackRecordStore.findRecord(trackNo);
    if (record == null) {
      deliverError(new VolleyError("单号已删除"));
      return;
    }
    String orderId = record.getTrackInfoId();
    if (TextUtils.isEmpty(orderId)) {
      deliverError(new VolleyError("未能获得单号id"));
    } else {
      startRequest(orderId);
      eventBus.unregisterSubscriber(this);
    }
  }

  /**
   * The null check keeps at most one query per instance. Both listeners forward into
   * deliverResponse and deliverError, so the flags there decide whether the caller hears about the
   * result.
   */
  private void startRequest(String orderId) {
    if (currentRequest != null) {
      return;
    }
    currentRequest =
        backendService.queryOrderInfo(
            orderId,
            new ApiRequest.ResponseListener() {
              @Override
              public void onResponse(Object response) {
                handleResponse((ApiResponse) response);
              }

              public void handleResponse(ApiResponse<OrderContainer> info) {
                deliverResponse(info);
              }
            },
            new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError error) {
                deliverError(error);
              }
            });
    requestQueue.addRequest(currentRequest);
  }

  // reports the error through the main thread runner
  private void postError(final String err) {
    ThreadUtils.runOnMainThread(
        new Runnable() {
          @Override
          public void run() {
            // The message is wrapped in a VolleyError so callers get the same error type as for
            // network failures.
            deliverError(new VolleyError(err));
          }
        });
  }

  /**
   * Delivery happens only while neither flag is set, and it sets delivered first. So success and
   * error exclude each other and each fires at most once.
   */
  private void deliverResponse(ApiResponse<OrderContainer> result) {
    if (!delivered && !cancelled) {
      delivered = true;
      successListener.onResponse(result);
    }
  }

  private void deliverError(VolleyError error) {
    if (!delivered && !cancelled) {
      delivered = true;
      errorListener.onErrorResponse(error);
    }
  }

  /**
   * Cancels any in-flight query and drops the sync subscription. Every delivery path checks the
   * cancelled flag, so no callback reaches the caller after this.
   */
  public void cancel() {
    if (currentRequest != null) {
      currentRequest.cancel();
      currentRequest = null;
    }
    eventBus.unregisterSubscriber(this);
    cancelled = true;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public boolean isDelivered() {
    return delivered;
  }
}
