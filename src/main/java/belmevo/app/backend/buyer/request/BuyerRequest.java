/*
 * A BaseRequestManager fixed to the name "BUYER", passing on the context and the hub that is
 * notified when requests finish.
 */
package belmevo.app.backend.buyer.request;

import android.content.Context;

import belmevo.app.backend.common.network.BaseRequestManager;
import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;

public class BuyerRequest extends BaseRequestManager {

    /**
     * @param context         上下文
     * @param networkResultUI 请求结束监听
     */
    public BuyerRequest(Context context, RequestFinishedHub networkResultUI) {
        super("BUYER", context, networkResultUI);
    }
}
