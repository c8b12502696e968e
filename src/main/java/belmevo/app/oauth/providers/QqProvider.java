/*
 * Runs QQ login through the Tencent SDK. init creates the SDK for the configured app id, and login
 * starts it with the get_simple_userinfo scope and one shared IUiListener. onActivityResult passes
 * the result to Tencent.onActivityResultData, which reports through that listener. The listener
 * field is set just before dispatch, since uiListener forwards to it.
 */
package belmevo.app.oauth.providers;

import android.app.Activity;
import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import belmevo.app.oauth.OAuthConfig;
import belmevo.app.oauth.OAuthProvider;
import belmevo.app.oauth.OAuthResult;

/**
 * QQ登录,向服务器提交access token(类型1),附加数据为QQ的openid
 */
public class QqProvider extends OAuthProvider {
    private Tencent tencent;
    private Listener listener;

    private final IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            JSONObject json = (JSONObject) response;
            String token = json.optString("access_token");
            // optString gives an empty string when access_token is absent, so a completed response
            // without a token counts as failure (2).
            if (token.isEmpty()) {
                listener.onFinished(2, null);
                return;
            }
            listener.onFinished(0, new OAuthResult(7, token, 1, json.optString("openid")));
        }

        @Override
        public void onError(UiError error) {
            listener.onFinished(2, null);
        }

        @Override
        public void onCancel() {
            listener.onFinished(1, null);
        }
    };

    @Override
    public void init(Activity activity, OAuthConfig config) {
        tencent = Tencent.createInstance(config.getQqAppId(), activity.getApplicationContext());
    }

    @Override
    public void login(Activity activity) {
        tencent.login(activity, "get_simple_userinfo", uiListener);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, Listener listener) {
        this.listener = listener;
        return Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }

    @Override
    public void logout(Activity activity) {
        // Null when QQ was never initialised, as when no app id was configured.
        if (tencent != null) {
            tencent.logout(activity);
        }
    }
}
