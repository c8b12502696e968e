/*
 * Immutable outcome of a purchase attempt, built only through failure() or success(). Failures
 * carry a code and an optional message with no SKU, order id or providers. Successes carry the
 * store SKU, the order id and the usable payment provider ids.
 */
package belmevo.app.purchase.service;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PurchaseResult {
    /**
     * PurchaseService uses 0 for success, and its own negative codes or codes supplied by the
     * backend for failure.
     */
    public final int code;
    @Nullable
    public final String message;
    // 如果code是0则这个内容不会是null
    @NonNull
    public final List<Integer> providerIds;
    @Nullable
    public final String orderId;
    public final String storeSku;

    private PurchaseResult(int code, @Nullable String message, String sku, @Nullable String orderId, @NonNull List<Integer> providerIds) {
        this.code = code;
        this.message = message;
        this.orderId = orderId;
        this.providerIds = providerIds;
        this.storeSku = sku;
    }

    public static PurchaseResult failure(int code, String message) {
        // An empty list, not null, keeps the NonNull contract for failures.
        return new PurchaseResult(code, message, null, null, new ArrayList<Integer>());
    }

    public static PurchaseResult success(int code, String sku, String orderId, @NonNull List<Integer> providerIds) {
        return new PurchaseResult(code, null, sku, orderId, providerIds);
    }
}
