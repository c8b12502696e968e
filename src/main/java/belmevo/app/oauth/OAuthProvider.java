package belmevo.app.oauth;

import android.app.Activity;
import android.content.Intent;

/**
 * 一个第三方平台的登录流程
 */
public abstract class OAuthProvider {
    /**
     * Receives the end of a login: status 0 with the result, 1 cancelled, 2 failed.
     */
    public interface Listener {
        void onFinished(int status, OAuthResult result);
    }

    /**
     * Prepares the platform SDK for this activity.
     */
    public abstract void init(Activity activity, OAuthConfig config);

    /**
     * Opens the platform's sign-in screen.
     */
    public abstract void login(Activity activity);

    /**
     * Returns false when the result belongs to another request.
     */
    public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data, Listener listener);

    /**
     * Ends the platform session, so the next login asks for the account again.
     */
    public abstract void logout(Activity activity);
}
