/*
 * Reacts to VersionController state changes through a callback registered in the constructor. When
 * an update is available it opens VersionActivity whether or not a check was requested. The
 * unknown and no-update toasts appear only after a manual checkVersion call. updatePending marks a
 * manual check in flight and is cleared after each state change.
 */
package belmevo.app.ui.base.routing;

import android.content.Context;
import android.content.Intent;

import belmevo.app.commonbusinesslayer.VersionControl.VersionControlConstant;
import belmevo.app.commonbusinesslayer.VersionControl.VersionController;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.VersionMessages;
import belmevo.app.uikit.utils.ToastUtils;
import belmevo.app.ui.base.dialog.version.VersionActivity;

/**
 * 负责检查并弹出版本更新提示
 */
public class VersionChecker {
    /**
     * True between checkVersion and the next state callback; checks that do not come through
     * checkVersion leave it false, so they show no toast.
     */
    private boolean updatePending=false;
    private final Context context;
    private final VersionController versionControl;

    public VersionChecker(Context context, VersionController versionControl) {
        this.context = context;
        this.versionControl = versionControl;
        versionControl.addCallback(new Runnable() {
            @Override
            public void run() {
                onVersionStateChanged();
            }
        });
    }
    /**
     * 进行版本更新检测
     */
    public void checkVersion() {
        updatePending=true;
        versionControl.checkVersion();
    }

    public void onVersionStateChanged() {
        final VersionControlConstant.VersionState state= versionControl.getVersionState();
        switch(state) {
            case UNKNOWN:
                if(updatePending) {
                    ToastUtils.showToast(context, DefaultStrings.versionUnknownMessage.getValue());
                }
                break;
            case NO_UPDATE:
                if(updatePending) {
                    ToastUtils.showToast(context, VersionMessages.noUpdate.getValue());
                }
                break;
            case MUST_UPDATE:
            case CAN_UPDATE:
                //如果有更新，不用管是否主动检查
                Intent intent = new Intent(context, VersionActivity.class);
                // NEW_TASK is needed because this context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
        }
        // Reset on every state, so a second callback after one check shows no toast.
        updatePending=false;
    }

}
