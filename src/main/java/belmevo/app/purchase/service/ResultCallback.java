/*
 * Listener through which PurchaseService hands back the outcome of a purchase, success or failure,
 * as a PurchaseResult.
 */
package belmevo.app.purchase.service;

public interface ResultCallback {
    void onResult(PurchaseResult result);
}
