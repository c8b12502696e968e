// Stand-in for the Play Billing Library helper (com.android.billingclient.util.BillingHelper),
// which is not served by Maven. Only the response-code readers payment.google.GooglePayment calls.
package com.android.billingclient.util;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class BillingHelper {
    private static final int RESULT_OK = 0;
    private static final int RESULT_ERROR = 6;

    /**
     * Reads RESPONSE_CODE; a missing key means OK, an unreadable bundle or value means ERROR.
     */
    public static int getResponseCodeFromBundle(Bundle bundle, String tag) {
        if (bundle == null) {
            Log.w(tag, "Unexpected null bundle received");
            return RESULT_ERROR;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return RESULT_OK;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        if (code instanceof Long) {
            return ((Long) code).intValue();
        }
        Log.w(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return RESULT_ERROR;
    }

    public static int getResponseCodeFromIntent(Intent intent, String tag) {
        if (intent == null) {
            Log.w(tag, "Got null intent");
            return RESULT_ERROR;
        }
        return getResponseCodeFromBundle(intent.getExtras(), tag);
    }
}
