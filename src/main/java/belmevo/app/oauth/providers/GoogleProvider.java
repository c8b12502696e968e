/*
 * Runs Google Sign-In. init builds a client that asks for an ID token for the configured web
 * client id and for the email, and login starts its sign-in activity under request code 9001.
 * onActivityResult turns the returned intent into a result. Unlike the callback-based providers,
 * it reports to the listener synchronously inside onActivityResult.
 */
package belmevo.app.oauth.providers;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;

import belmevo.app.oauth.OAuthConfig;
import belmevo.app.oauth.OAuthProvider;
import belmevo.app.oauth.OAuthResult;

/**
 * Google登录,向服务器提交ID token(类型2),附加数据为Google账号id
 */
public class GoogleProvider extends OAuthProvider {
    private static final int REQUEST_CODE = 9001;
    private GoogleSignInClient client;

    @Override
    public void init(Activity activity, OAuthConfig config) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(config.getGoogleClientId())
                .requestEmail()
                .build();
        client = GoogleSignIn.getClient(activity, options);
    }

    @Override
    public void login(Activity activity) {
        activity.startActivityForResult(client.getSignInIntent(), REQUEST_CODE);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, Listener listener) {
        // Results for other request codes are left to the caller, which sees false and no listener
        // call.
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            listener.onFinished(0, new OAuthResult(2, account.getIdToken(), 2, account.getId()));
        } catch (ApiException e) {
            // A CANCELED status maps to 1; any other sign-in failure maps to 2.
            listener.onFinished(e.getStatusCode() == CommonStatusCodes.CANCELED ? 1 : 2, null);
        }
        return true;
    }

    @Override
    public void logout(Activity activity) {
        // Null until init ran, which OAuthManager does only when a Google client id was
        // configured, though reset calls logout on every provider.
        if (client != null) {
            client.signOut();
        }
    }
}
