/*
 * Shows a toast when a bound SingleUIEvent fires, after UIEventBinder has checked that the
 * activity is still alive. An empty or null message is replaced with a looked-up placeholder.
 */
package belmevo.app.uikit.utils;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.resource.IdentityResource;
import belmevo.app.globals.keys.DefaultStrings;

/**
 * 显示Toast提示
 */

public class ToastMessageHandler extends UIEventBinder<String> {


    public ToastMessageHandler(AppCompatActivity activity, SingleUIEvent<String> event) {
        super(activity, event);
    }


    @Override
    protected void onEvent(AppCompatActivity activity, String message) {
        // Debug builds look up a separate fixed key, so missing entries stand out during
        // development; release builds use the key from DefaultStrings.emptyWord.
        if (TextUtils.isEmpty(message)) {
            // 消息为空时的提示
            if (Logger.isDebug()) {
                message = IdentityResource.KEY_INSTANCE.lookup("找不到词条,请截屏找开发！");
            } else {
                message = IdentityResource.KEY_INSTANCE.lookup(DefaultStrings.emptyWord.getValue());
            }
        }
        ToastUtils.showToast(activity, message);
    }

}
