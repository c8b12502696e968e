// Stand-in for the QQ SDK's Tencent (com.tencent.tauth), which is not served by Maven. Login opens
// the QQ app's authorization screen; its result Intent carries the JSON reply as "key_response"
// ({"openid":...,"access_token":...}), or "key_error_msg" on failure.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static final int REQUEST_LOGIN = 11101;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent("com.tencent.open.agent.AgentActivity");
        intent.setPackage("com.tencent.mobileqq");
        intent.putExtra("client_id", appId);
        intent.putExtra("scope", scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    /**
     * Returns false for results of other requests.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        String response = data != null ? data.getStringExtra("key_response") : null;
        if (resultCode == Activity.RESULT_OK && response != null) {
            try {
                listener.onComplete(new JSONObject(response));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "JSON parse error", response));
            }
        } else if (data != null && data.getStringExtra("key_error_msg") != null) {
            listener.onError(new UiError(-6, data.getStringExtra("key_error_msg"), null));
        } else {
            listener.onCancel();
        }
        return true;
    }

    /**
     * This stand-in keeps no session, so there is nothing to clear.
     */
    public void logout(Context context) {
    }
}
