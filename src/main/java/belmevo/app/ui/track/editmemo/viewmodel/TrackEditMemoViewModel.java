/*
 * Backs the memo editing screen for one tracking number. It holds the local memo and tag stored in
 * the track record, plus order fields (title, remark, productType, date) that are sent to the
 * server only when the number is linked to a server order. prepare seeds the local fields from the
 * record, and onStart loads the server order through MemoSaveRequest. saveMemo either writes only
 * locally, or first sends the order fields to the server and writes locally on success. Results go
 * out through navigationEvent and messageEvent, and at most one fetch and one save are tracked at
 * a time, in fetchRequest and saveRequest.
 */
package belmevo.app.ui.track.editmemo.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.backend.buyer.request.BuyerRequest;
import belmevo.app.backend.buyer.request.OrderRequests;
import belmevo.app.backend.sync.model.OrderInfo;
import belmevo.app.backend.sync.model.OrderContainer;
import belmevo.app.fundamental.Tools.DateUtils;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.resource.MessageResolver;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.shared.memo.editor.MemoEditor;
import belmevo.app.uikit.databinding.observable.YQObservableInt;
import belmevo.app.uikit.databinding.observable.YQObservableString;
import belmevo.app.uikit.framework.toolbox.InstanceUtils;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class TrackEditMemoViewModel extends MVVMViewModel

    implements MemoEditor.DataSource {
  /**
   * trackNo and fromPage come from the launch arguments in prepare; fromPage is used only as the
   * analytics label in saveLocally.
   */
  @InstanceUtils.InstanceStateField private String trackNo;
  @InstanceUtils.InstanceStateField private String fromPage;

  @InstanceUtils.InstanceStateField
  public final YQObservableString memo = new YQObservableString("");

  @InstanceUtils.InstanceStateField public final YQObservableInt tagId = new YQObservableInt();
  /**
   * trackInfo is null until a fetch succeeds and is reset to null on any fetch failure; saveMemo
   * and validateInput treat null as local-only editing.
   */
  public final ObservableField<OrderInfo> trackInfo = new ObservableField<>();

  public final YQObservableString remark = new YQObservableString("");
  public final YQObservableString title = new YQObservableString("");
  public final YQObservableInt productType = new YQObservableInt();
  public final YQObservableString date = new YQObservableString("");

  /**
   * Each holds the in-flight request or null, which is how fetchMemo and saveMemo detect and
   * cancel or skip duplicates.
   */
  public ObservableField<MemoSaveRequest> fetchRequest = new ObservableField<>();
  public ObservableField<ApiRequest> saveRequest = new ObservableField<>();

  private final MessageResolver resources;
  private final OrderRequests trackService;
  private final BuyerRequest requestQueue;
  private final TrackRecordDALManager trackRecordDao;

  public TrackEditMemoViewModel() {
    TrackDependencies dependency = TrackDependencies.getInstance();
    resources = dependency.getTextProvider();
    trackService = dependency.getOrderService();
    requestQueue = dependency.getRequestDispatcher();
    trackRecordDao = dependency.getTrackRecordDao();
  }

  @Override
  public boolean prepare(@NonNull Bundle initialArguments, @Nullable Intent intent) {
    fromPage = initialArguments.getString("from");
    trackNo = initialArguments.getString("trackNo");
    if (TextUtils.isEmpty(trackNo)) {
      return false;
    }

    TrackRecord record = trackRecordDao.findRecord(trackNo);
    if (record == null) return false;
    memo.set(record.getTrackNoAlias());
    tagId.set(record.getTagType());
    return !TextUtils.isEmpty(trackNo);
  }

  @Override
  public void onStart(LifecycleOwner owner) {
    super.onStart(owner);
    fetchMemo();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Each branch acts only on resultCode -1, which is Activity.RESULT_OK. A returned tagKey or pt
    // of -1 is stored as null, meaning nothing is selected.
    if (requestCode == 10004) {
      if (resultCode == -1) {
        int categoryId = data.getIntExtra("tagKey", -1);
        tagId.set(categoryId == -1 ? null : categoryId);
      }
    } else if (requestCode == 20001) {
      if (resultCode == -1) {
        int pt = data.getIntExtra("pt", -1);
        productType.set(pt == -1 ? null : pt);
      }
    } else if (requestCode == 20002) {
      // 20002 is the target goBack raises when there are unsaved changes. An ACTION_TYPE of 1 from
      // that screen leads to target 1, the same target used after a successful save.
      if (resultCode == -1
          && data.getIntExtra("ACTION_TYPE", -1)
              == 1) {
        navigationEvent.setValue(new NavigationTarget(1));
      }
    }
  }

  public void cancelSaveRequest() {
    ApiRequest request = saveRequest.get();
    if (request != null) {
      request.cancel();
      saveRequest.set(null);
    }
  }

  /**
   * While a save is in flight, back only cancels it and stays on the screen; a second back then
   * runs the unsaved-changes check.
   */
  public void goBack() {
    if (saveRequest.get() != null) {
      cancelSaveRequest();
      return;
    }
    if (hasUnsavedChanges()) {
      navigationEvent.setValue(new NavigationTarget(20002));
    } else {
      navigationEvent.setValue(new NavigationTarget(1));
    }
  }

  /**
   * Local fields are compared with the stored record. Server fields are compared only when an
   * order was loaded, so with no order, server-side edits never count. A missing record counts as
   * nothing changed.
   */
  private boolean hasUnsavedChanges() {
    // check local changes
    TrackRecord record = trackRecordDao.findRecord(trackNo);
    if (record == null) return false;
    if (!isSameText(record.getTrackNoAlias(), memo.get())) return true;
    if (!isSameValue(record.getTagType(), tagId.get())) return true;
    // check server data
    OrderInfo orderInfo = trackInfo.get();
    if (orderInfo == null) return false;
    if (!isSameText(orderInfo.getOrderNo(), remark.get())) return true;
    if (!isSameText(orderInfo.getPlatformOrderId(), title.get())) return true;
    if (!isSameText(orderInfo.getOrderDate(), date.get())) return true;
    if (!isSameValue(orderInfo.getPayType(), productType.get())) return true;
    return false;
  }

  /**
   * Null and empty strings count as equal, so clearing a field that was never set is not a change:
   * (null, "") gives true, ("a", "") gives false.
   */
  private boolean isSameText(String a, String b) {
    if (TextUtils.isEmpty(a) && TextUtils.isEmpty(b)) {
      return true;
    }
    return TextUtils.equals(a, b);
  }

  /**
   * Null-safe equality for boxed values such as Integer ids: (null, null) is true, (3, null) is
   * false, and two distinct Integer 3 objects are equal by equals.
   */
  private boolean isSameValue(Object a, Object b) {
    return (a == b) || (a != null && a.equals(b));
  }

  /**
   * Does nothing when logged out. An unfinished request is left running, while a cancelled or
   * delivered one is discarded and replaced.
   */
  public void fetchMemo() {
    if (!TrackDependencies.getInstance().getAccountManager().isLoggedIn()) {
      return;
    }
    MemoSaveRequest request = fetchRequest.get();
    if (request != null) {
      if (request.isCancelled() || request.isDelivered()) {
        fetchRequest.set(null);
      } else {
        // currently executing
        return;
      }
    }
    request =
        new MemoSaveRequest(
            trackNo,
            new Response.Listener() {
              @Override
              public void onResponse(Object response) {
                handleResponse((ApiResponse) response);
              }

              public void handleResponse(ApiResponse<OrderContainer> info) {
                // Clearing fetchRequest first lets a later fetchMemo start a new load.
                fetchRequest.set(null);
                int code = info.getCode();
                // A non-zero code is a server-side failure. Its message is shown and trackInfo is
                // cleared, so saving falls back to local-only.
                if (code != 0) {
                  String msg = resources.getMessage(code);
                  messageEvent.setValue(msg);
                  trackInfo.set(null);
                  return;
                }
                // handle info
                trackInfo.set(info.getData().getOrder());
              }
            },
            new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError error) {
                messageEvent.setValue(DefaultStrings.requestFailed.getValue());
                fetchRequest.set(null);
                trackInfo.set(null);
              }
            });
    fetchRequest.set(request);
    request.execute();
  }

  /**
   * Validation runs first, so invalid input cancels nothing. After that, any earlier save is
   * cancelled so only the latest one can complete.
   */
  public void saveMemo() {
    if (!validateInput()) {
      return;
    }

    cancelSaveRequest();

    // check orderInfo
    final OrderInfo orderInfo = trackInfo.get();

    // Without a loaded order there is nothing to send, so the memo and tag are written to the
    // record and the screen navigates to target 1 at once.
    if (orderInfo == null) {
      // update local
      saveLocally();
      navigationEvent.setValue(new NavigationTarget(1));
      return;
    }
    ApiRequest lastRequest = saveRequest.get();
    if (lastRequest != null) {
      lastRequest.cancel();
    }

    // refresh data if the order exist in server
    Integer pt = productType.get();
    String titleVal = title.get();
    // Empty inputs are sent as null rather than as empty strings, and the date text is parsed with
    // the yyyy-MM-dd pattern.
    String titleTrimmed = TextUtils.isEmpty(titleVal) ? null : titleVal;
    String remarkVal = remark.get();
    String remarkTrimmed = TextUtils.isEmpty(remarkVal) ? null : remarkVal;
    String dateVal = date.get();
    Date outDate = TextUtils.isEmpty(dateVal) ? null : DateUtils.parse(dateVal, "yyyy-MM-dd");

    // update order title/remark and product type
    ApiRequest request =
        trackService.saveOrderInfo(
            orderInfo.getTrackId(),
            pt,
            titleTrimmed,
            remarkTrimmed,
            outDate,
            new ApiRequest.ResponseListener() {
              @Override
              public void onResponse(Object response) {
                handleResponse((ApiResponse) response);
              }

              public void handleResponse(ApiResponse<Map> response) {
                saveRequest.set(null);
                int code = response.getCode();
                // Code 0 means success: only then is the local record updated and target 1 raised.
                // Any other code shows a message built from the code, the server message and the
                // data, and the user stays on the screen.
                if (code == 0) {
                  saveLocally();
                  navigationEvent.setValue(new NavigationTarget(1));
                } else {
                  String err = resources.formatWithMap(code, response.getMessage(), response.getData());
                  messageEvent.setValue(err);
                }
              }
            },
            new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError error) {
                saveRequest.set(null);
                String err = DefaultStrings.requestFailed.getValue();
                messageEvent.setValue(err);
              }
            });
    saveRequest.set(request);
    requestQueue.addRequest(request);
  }

  /**
   * Limits are memo 200 characters, remark 500 and title 100. Remark and title are checked only
   * when an order is loaded, because only then are they sent.
   */
  private boolean validateInput() {
    String memoVal = memo.get();
    if (memoVal != null && memoVal.length() > 200) {
      messageEvent.setValue(resources.formatWithArgs(-11010201, 200));
      return false;
    }

    OrderInfo orderInfo = trackInfo.get();
    if (orderInfo != null) {
      String remarkVal = remark.get();
      if (!TextUtils.isEmpty(remarkVal) && remarkVal.length() > 500) {
        messageEvent.setValue(resources.formatWithArgs(-11010304, 500));
        return false;
      }

      String titleVal = title.get();
      if (!TextUtils.isEmpty(titleVal)) {
        if (titleVal.length() > 100) {
          messageEvent.setValue(resources.formatWithArgs(-11010302, 100));
          return false;
        }
        // The ^ and $ anchors make find match the whole title. It may contain only ASCII letters,
        // digits, space, underscore, hyphen and the listed punctuation. "Order #12" passes, while
        // a title with any other character, including non-ASCII letters, fails.
        Pattern pattern = Pattern.compile("^[\\!@#$%^&*()+,~'\"\" ?/|\\[\\]{}.:;=<>a-zA-Z0-9_-]+$");
        Matcher matcher = pattern.matcher(titleVal);
        if (!matcher.find()) {
          messageEvent.setValue(resources.getMessage(-11010303));
          return false;
        }
      }
    }
    return true;
  }

  /**
   * The memo length is checked again because this is also reached from the server success
   * callback. The analytics label records the before and after state as two digits each, memo set
   * then tag set. For example, an empty memo with no tag changed to memo "gift" with tag 3 gives
   * "00->11".
   */
  private void saveLocally() {
    String newMemo = memo.get();
    if (newMemo != null && newMemo.length() > 200) {
      messageEvent.setValue(resources.formatWithArgs(-11010201, 200));
      return;
    }
    TrackRecord row = trackRecordDao.findRecord(trackNo);
    String changeStr = "";
    if (row != null) {
      changeStr += TextUtils.isEmpty(row.getTrackNoAlias()) ? "0" : "1";
      changeStr += row.getTagType() == null ? "0" : "1";
      row.setTrackNoAlias(newMemo);
      Integer newTagId = tagId.get();
      row.setTagType(tagId.get());
      trackRecordDao.updateRecord(row);
      changeStr += "->";

      changeStr += TextUtils.isEmpty(newMemo) ? "0" : "1";
      changeStr += newTagId == null ? "0" : "1";
    }
    // The event is logged even when the record is missing, with an empty change string after
    // fromPage.
    Analytics2.trackEvent("单号备注页-保存", fromPage + " | " + changeStr);
  }

  /**
   * These three getters implement MemoEditor.DataSource and hand the shared editor the same
   * observable memo, tag and navigation event this view model holds. Any value the editor sets is
   * therefore what saveMemo and hasUnsavedChanges read.
   */
  @Override
  public YQObservableString getText() {
    return memo;
  }

  @Override
  public YQObservableInt getCategoryId() {
    return tagId;
  }

  @Override
  public SingleUIEvent<NavigationTarget> getNavigationEvent() {
    return navigationEvent;
  }
}
