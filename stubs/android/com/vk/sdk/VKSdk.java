// Stand-in for the VK SDK's VKSdk, which is not served by Maven. Login opens the VK app's
// authorization screen; its result Intent carries "access_token" and "user_id", or "error".
package com.vk.sdk;

import android.app.Activity;
import android.content.Intent;

import com.vk.sdk.api.VKError;

public class VKSdk {
    private static final int REQUEST_CODE = 61992;

    public static void login(Activity activity, String... scope) {
        Intent intent = new Intent("com.vkontakte.android.action.SDK_AUTH");
        intent.setPackage("com.vkontakte.android");
        intent.putExtra("scope", scope);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Returns false for results of other requests.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKCallback<VKAccessToken> callback) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        String token = data != null ? data.getStringExtra("access_token") : null;
        if (resultCode == Activity.RESULT_OK && token != null) {
            callback.onResult(new VKAccessToken(token, data.getStringExtra("user_id")));
        } else {
            String error = data != null ? data.getStringExtra("error") : null;
            callback.onError(new VKError(error == null ? VKError.VK_CANCELED : -101, error));
        }
        return true;
    }

    /**
     * This stand-in keeps no token, so there is nothing to clear.
     */
    public static void logout() {
    }
}
