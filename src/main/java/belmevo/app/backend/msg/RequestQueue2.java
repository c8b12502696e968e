package belmevo.app.backend.msg;

import android.content.Context;

import belmevo.app.backend.common.network.BaseRequestManager;
import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;

/**
 * Request queue of the message module; its disk cache lives in a MSG subfolder.
 */
public class RequestQueue2 extends BaseRequestManager {
    public RequestQueue2(Context context, RequestFinishedHub requestFinishedHub) {
        super("MSG", context, requestFinishedHub);
    }
}
