/*
 * Sets up deal API networking by building a BaseRequestManager under the module name "DEAL" with
 * the given context and hub.
 */
package belmevo.app.api;

import android.content.Context;

import belmevo.app.backend.common.network.BaseRequestManager;
import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;

public class DealCommunication extends BaseRequestManager {

    public DealCommunication(Context context,  RequestFinishedHub requestFinishedHub){
        super("DEAL", context, requestFinishedHub, null, 4);
    }
}
