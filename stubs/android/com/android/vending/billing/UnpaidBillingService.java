// Stand-in for the billing service of the Play Store app, which does not exist here. It answers
// unpaid: billing is supported, but no purchase flow can be started (BILLING_UNAVAILABLE) and the
// owned-items list is empty. Only a test's own call to addPurchase puts a purchase in the list.
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

public class UnpaidBillingService extends IInAppBillingService.Stub {
    private static final int RESULT_OK = 0;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final int RESULT_ITEM_NOT_OWNED = 8;

    private final ArrayList<String> skus = new ArrayList<>();
    private final ArrayList<String> types = new ArrayList<>();
    private final ArrayList<String> purchaseData = new ArrayList<>();
    private final ArrayList<String> signatures = new ArrayList<>();
    private final ArrayList<String> tokens = new ArrayList<>();

    /**
     * For tests only: records an owned purchase as Play would report it.
     */
    public void addPurchase(String type, String sku, String data, String signature, String token) {
        types.add(type);
        skus.add(sku);
        purchaseData.add(data);
        signatures.add(signature);
        tokens.add(token);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return RESULT_OK;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
        return bundle;
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
                                          String developerPayload, Bundle extraParams) {
        return getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> itemList = new ArrayList<>();
        ArrayList<String> dataList = new ArrayList<>();
        ArrayList<String> signatureList = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).equals(type)) {
                itemList.add(skus.get(i));
                dataList.add(purchaseData.get(i));
                signatureList.add(signatures.get(i));
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", RESULT_OK);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", itemList);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", dataList);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatureList);
        return bundle;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        int index = tokens.indexOf(purchaseToken);
        if (index < 0) {
            return RESULT_ITEM_NOT_OWNED;
        }
        types.remove(index);
        skus.remove(index);
        purchaseData.remove(index);
        signatures.remove(index);
        tokens.remove(index);
        return RESULT_OK;
    }
}
