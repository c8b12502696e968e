/*
 * One payment attempt and its delivery path. Under PaymentManager its status moves from PRE_PAY to
 * IN_SUBMIT, PRE_VERIFY and FINISHED. A notice delivered before any listener is set is held and
 * replayed when one is set.
 */
package belmevo.app.payment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class PaymentRequest {
    public static final int PRE_PAY = 0;
    public static final int IN_SUBMIT = 2;
    public static final int PRE_VERIFY = 3;
    public static final int FINISHED = 4;
    /**
     * isFinished and isCancelled treat CANCEL as final; a cancelled request drops every notice and
     * ignores listener changes.
     */
    public static final int CANCEL = -1;
    private final int channelId;
    @NonNull
    private final String paymentId;
    @NonNull
    private final String orderId;
    @NonNull
    private final String description;
    @Nullable
    private String errorMessage;
    private PaymentResultListener channel;
    private PaymentNotice pendingResult;
    private final Object extra;
    private int status = PRE_PAY;

    public PaymentRequest(@NonNull String productId, @NonNull String description, @NonNull String paymentId, int channelId, Object extra) {
        this.paymentId = productId;
        this.description = description;
        this.orderId = paymentId;
        this.channelId = channelId;
        this.extra = extra;
    }

    @NonNull
    public String getPaymentId() {
        return paymentId;
    }

    @NonNull
    public String getDescription() {
        return orderId;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public Object getExtra() {
        return extra;
    }

    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    void setErrorMessage(@Nullable String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getStatus() {
        return status;
    }

    void setStatus(int status) {
        this.status = status;
    }

    public boolean isFinished() {
        return isCancelled() || status == FINISHED;
    }

    public boolean isCancelled() {
        return status == CANCEL;
    }

    /**
     * With no listener only the latest notice is kept, so a later deliver replaces an earlier
     * undelivered one. The callback, which may finish the request, runs after the listener.
     */
    void deliver(PaymentNotice notice) {
        if (isCancelled()) return;
        if (channel != null) {
            channel.onEvent(notice);
            notice.invokeCallback();
        } else {
            pendingResult = notice;
        }
    }

    /**
     * The pending field is cleared before the replay, so a listener that sets itself again from
     * onEvent does not see the same notice twice; passing null keeps any pending notice.
     */
    public void setListener(@Nullable PaymentResultListener channel) {
        if (isCancelled()) return;
        this.channel = channel;
        if (pendingResult != null && channel != null) {
            PaymentNotice pendingResult = this.pendingResult;
            this.pendingResult = null;
            channel.onEvent(pendingResult);
            pendingResult.invokeCallback();
        }
    }


    public interface PaymentResultListener {
        void onEvent(PaymentNotice event);
    }
}
