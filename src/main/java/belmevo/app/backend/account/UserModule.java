/*
 * Request manager for user account calls; passes the "USER" name, the context and the
 * RequestFinishedHub up to BaseRequestManager.
 */
package belmevo.app.backend.account;

import android.content.Context;

import belmevo.app.backend.common.network.BaseRequestManager;
import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;

public class UserModule extends BaseRequestManager {
    public UserModule(Context context, RequestFinishedHub requestFinishedHub) {
        super("USER", context, requestFinishedHub);
    }
}
