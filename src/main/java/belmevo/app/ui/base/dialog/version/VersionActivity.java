/*
 * Hosts the version-update dialog in an activity that is otherwise invisible: its window
 * background is transparent, the dialog is added once on first creation, and finishing skips the
 * exit animation.
 */
package belmevo.app.ui.base.dialog.version;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;

import belmevo.app.uikit.activityandfragment.YQActivity;

/**
 * 弹出更新对话框的activity
 */
public class VersionActivity extends YQActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏本页面
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // After re-creation the fragment manager restores the dialog already shown, so adding
        // another here would stack two.
        if (savedInstanceState == null) {
            VersionDialogFragment versionDialogFragment = new VersionDialogFragment();
            versionDialogFragment.show(getSupportFragmentManager(), "version");
        }
    }

    @Override
    public void finish() {
        super.finish();
        //去掉动画
        overridePendingTransition(0, 0);
    }
}
