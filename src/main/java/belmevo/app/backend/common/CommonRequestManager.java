/*
 * Gives the common module its own request queue, whose fixed name "COMMON" also names its on-disk
 * cache folder.
 */
package belmevo.app.backend.common;

import android.content.Context;

import belmevo.app.backend.common.network.BaseRequestManager;
import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;

/**
 * 通用模块请求管理器。
 *
 */
public class CommonRequestManager extends BaseRequestManager {

    public CommonRequestManager(Context context, RequestFinishedHub communication) {
        super("COMMON", context, communication);
    }

}
