/*
 * Runs Facebook login through the SDK's LoginManager. init registers one callback with a fresh
 * CallbackManager, login opens the dialog, and onActivityResult hands the activity result to that
 * CallbackManager, which then fires onSuccess, onCancel or onError. init must run before
 * onActivityResult, or callbackManager is still null.
 */
package belmevo.app.oauth.providers;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import belmevo.app.oauth.OAuthConfig;
import belmevo.app.oauth.OAuthProvider;
import belmevo.app.oauth.OAuthResult;

/**
 * Facebook登录,向服务器提交access token(类型1),附加数据为Facebook用户id
 */
public class FacebookProvider extends OAuthProvider {
    private CallbackManager callbackManager;
    private Listener listener;

    @Override
    public void init(Activity activity, OAuthConfig config) {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // Platform type 0 with token type 1: the access token string, plus the Facebook
                // user id as extra data.
                listener.onFinished(0, new OAuthResult(0, result.getAccessToken().getToken(), 1,
                        result.getAccessToken().getUserId()));
            }

            @Override
            public void onCancel() {
                listener.onFinished(1, null);
            }

            @Override
            public void onError(FacebookException error) {
                listener.onFinished(2, null);
            }
        });
    }

    @Override
    public void login(Activity activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, Listener listener) {
        // Stored before dispatch because the callback registered in init reads this field when the
        // SDK reports the outcome.
        this.listener = listener;
        return callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void logout(Activity activity) {
        LoginManager.getInstance().logOut();
    }
}
