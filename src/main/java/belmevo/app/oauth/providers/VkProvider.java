/*
 * Runs VK login through VKSdk's static calls, so init has nothing to prepare. onActivityResult
 * gives VKSdk a callback built around the passed listener; a received token becomes platform type
 * 9 with token type 1 and the VK user id.
 */
package belmevo.app.oauth.providers;

import android.app.Activity;
import android.content.Intent;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;

import belmevo.app.oauth.OAuthConfig;
import belmevo.app.oauth.OAuthProvider;
import belmevo.app.oauth.OAuthResult;

/**
 * VK登录,向服务器提交access token(类型1),附加数据为VK用户id
 */
public class VkProvider extends OAuthProvider {

    @Override
    public void init(Activity activity, OAuthConfig config) {
    }

    @Override
    public void login(Activity activity) {
        VKSdk.login(activity, "email");
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, final Listener listener) {
        // Returns what VKSdk returns, which tells whether it handled this request.
        return VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken res) {
                listener.onFinished(0, new OAuthResult(9, res.accessToken, 1, res.userId));
            }

            @Override
            public void onError(VKError error) {
                // VK_CANCELED maps to status 1, any other error to 2.
                listener.onFinished(error.errorCode == VKError.VK_CANCELED ? 1 : 2, null);
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        VKSdk.logout();
    }
}
