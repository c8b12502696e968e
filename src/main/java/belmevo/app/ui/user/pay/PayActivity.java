/*
 * Runs one purchase screen. It turns the launch intent into purchase details, asks the purchase
 * service for an order, hands a payment request to the payment manager, and returns the outcome to
 * the caller. Control goes from onCreate, through the service callback onQueryResult, to
 * paymentListener, and every exit goes through finishWithResult. The payment field is the state
 * the lifecycle methods share: onStart attaches its listener, onStop detaches it, and
 * onSaveInstanceState keeps its id so a recreated activity can pick up the same request.
 */
package belmevo.app.ui.user.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.fundamental.Tools.DialogHelper;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.globals.keys.Strings;
import belmevo.app.payment.PaymentManager;
import belmevo.app.payment.PaymentNotice;
import belmevo.app.payment.PaymentRequest;
import belmevo.app.purchase.service.PurchaseResult;
import belmevo.app.purchase.service.PurchaseService;
import belmevo.app.purchase.service.ResultCallback;
import belmevo.app.ui.base.dialog.progress.ProgressDialogFragment;
import belmevo.app.ui.base.dialog.progress.RequestProgressDialogFragment;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.activityandfragment.YQActivity;

public class PayActivity extends YQActivity implements ProgressDialogFragment.CancelListener {
    public static final String TAG = PayActivity.class.getSimpleName();
    /**
     * Bundle key for the payment id. It is written only when a payment exists, and its presence in
     * onCreate means the activity is being restored.
     */
    private static final String INSTANCE_KEY_PAYMENT_NO = "INSTANCE_KEY_PAYMENT_NO";

    private DialogHelper dialogManager;
    private PurchaseService purchaseService;
    private PaymentManager paymentManager;

    /**
     * Handle of the running purchase-service call. It is cleared when the result arrives and
     * cancelled in onPause while still set.
     */
    private ApiRequest pendingRequest;

    /**
     * Stays null until the service returns a usable order, or until a restored id maps to an
     * unfinished request. The lifecycle methods skip the listener work while it is null.
     */
    @Nullable
    private PaymentRequest payment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three collaborators must be set before the restore check below, which already uses
        // paymentManager.
        UserDependencies dependencies = UserDependencies.getInstance();
        dialogManager = dependencies.getToolbox();
        purchaseService = dependencies.getTrackStore();
        paymentManager = dependencies.getContactsStore();

        // After recreation only the saved payment id comes back. A request that is still running
        // is taken back up; a missing or finished one ends the activity with a fixed code.
        if (savedInstanceState != null && savedInstanceState.containsKey(INSTANCE_KEY_PAYMENT_NO)) {
            String paymentNo = savedInstanceState.getString(INSTANCE_KEY_PAYMENT_NO, null);
            PaymentRequest request = this.paymentManager.findRequest(paymentNo);
            if (request != null && !request.isFinished()) {
                payment = request;
                return;
            } else {
                finishWithResult(true, -21030301, null);
                return;
            }
        }

        // Reaching this point means a fresh start. An intent that yields no purchase info finishes
        // at once with code -1 and the client-side tip.
        final PayIntentParser.PurchaseInfo purchaseInfo = PayIntentParser.parseIntent(getIntent());
        if (purchaseInfo == null) {
            finishWithResult(false, -1, null);
            return;
        }

        // The returned request is kept so onPause can cancel it. The callback passes the parsed
        // info on so the payment can reuse its sku.
        pendingRequest = this.purchaseService.purchase(purchaseInfo.productName, purchaseInfo.sku,
                purchaseInfo.currency, purchaseInfo.serviceType, new ResultCallback() {
                    @Override
                    public void onResult(PurchaseResult result) {
                        onQueryResult(purchaseInfo, result);
                    }
                });
    }

    /**
     * Called once the purchase query answers. A nonzero code, a missing order id or an empty
     * provider list ends with the service's own code and message, and only a single provider with
     * id 5 goes on. For example, providerIds [5] continues, while [5, 3] or [2] finish with
     * -21030102.
     */
    public void onQueryResult(PayIntentParser.PurchaseInfo purchaseInfo, PurchaseResult result) {
        // Cleared first so that onPause no longer tries to cancel a request that has already
        // answered.
        pendingRequest = null;

        if (result.code != 0
                || result.orderId == null
                || result.providerIds.size() == 0) {
            finishWithResult(true, result.code, result.message);
            return;
        }

        if (result.providerIds.size() != 1 || result.providerIds.get(0) != 5) {
            // 暂时只支持一种
            Logger.warn(TAG, "得到暂未实现的支付商");
            finishWithResult(true, -21030102, result.message);
            return;
        }

        // The listener is attached before pay is called, so the request already has a receiver
        // when the manager starts it.
        payment = new PaymentRequest(result.orderId, purchaseInfo.sku, result.storeSku, 5, "inapp");
        payment.setListener(paymentListener);
        this.paymentManager.pay(payment);
    }

    /**
     * Builds the reply by writing into the launch intent itself: a readable message for the code
     * plus a tip that tells service errors from client errors, the raw message, and the code. The
     * result is RESULT_OK even for failures, so callers must read the code extra. For example,
     * fromService false with code -1 gives the error text for -1, a newline, then the client tip.
     */
    public void finishWithResult(boolean fromService, int code, String message) {
        Intent data = getIntent();
        String codeText = UserUtils.getErrorMessage(code, message);
        if (fromService) {
            codeText = codeText + '\n' + Strings.serviceResultTip.getValue();
        } else {
            codeText = codeText + '\n' + Strings.clientResultTip.getValue();
        }
        data.putExtra("message", codeText);
        data.putExtra("originalMessage", message);
        data.putExtra("code", code);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-attaches the listener that onStop removes. A payment restored in onCreate returns
        // before any listener is set, so it gets its listener here.
        if (payment != null) {
            payment.setListener(paymentListener);
        }
    }

    /**
     * Receives the final payment notice. It ends the activity with the notice's code and message,
     * then calls invokeCallback on the notice after the result has been set.
     */
    private final PaymentRequest.PaymentResultListener paymentListener = new PaymentRequest.PaymentResultListener() {
        @Override
        public void onEvent(PaymentNotice notice) {
            Logger.info(TAG, "支付结束" + notice);
            finishWithResult(true, notice.getCode(), notice.getMessage());
            notice.invokeCallback();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with detachActivity in onPause, so the manager holds this activity only while it
        // is in the foreground.
        paymentManager.attachActivity(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // A non-cancelable progress dialog is requested on every post-resume under a fixed tag, so
        // the user cannot dismiss it while the purchase runs.
        Bundle b = new Bundle();
        b.putBoolean("cancelable", false);
        this.dialogManager.showDialog(
                this,
                RequestProgressDialogFragment.class,
                b,
                "PAY_LOADING_DIALOG_FRAGMENT");
    }

    @Override
    public void onCancelled() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        paymentManager.detachActivity(this);
        // Only the pending purchase query is cancelled here; a payment already handed to the
        // manager is not touched.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (payment != null) {
            // Pairs with onStart, so the payment holds no listener from this activity while it is
            // stopped.
            payment.setListener(null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the id is saved; onCreate looks the request up again through the payment manager.
        if (payment != null) {
            outState.putString(INSTANCE_KEY_PAYMENT_NO, payment.getPaymentId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the payment manager first, then to the base class.
        paymentManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish uses the fade transition, including those from finishWithResult.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
