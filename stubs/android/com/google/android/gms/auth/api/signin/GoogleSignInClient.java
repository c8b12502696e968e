// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth, not served by Maven).
// getSignInIntent addresses Google Play services' sign-in screen.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setPackage("com.google.android.gms");
        intent.putExtra("config", options);
        return intent;
    }

    /**
     * Nothing is kept on the device by this stand-in, so there is no session to end.
     */
    public void signOut() {
    }
}
