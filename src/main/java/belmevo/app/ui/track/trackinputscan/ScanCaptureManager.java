/*
 * Extends the library capture manager to add analytics events for camera failure and for
 * successful decodes, where the event records the barcode format. It also replaces the library's
 * camera-failure handling with a dialog. Cancelling the dialog or pressing its negative button
 * finishes the activity. The positive button opens this app's system settings page and leaves the
 * activity open. The destroyed flag, set in onDestroy, is checked together with the activity's
 * finishing state so that no dialog is built for a screen that is going away.
 */
package belmevo.app.ui.track.trackinputscan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import belmevo.app.fundamental.logging.Analytics;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.Icons;
import belmevo.app.globals.keys.Strings;
import belmevo.app.ui.track.R;

class ScanCaptureManager extends CaptureManager {

    private Activity activity;
    private boolean destroyed = false;

    ScanCaptureManager(Activity activity, CompoundBarcodeView barcodeView) {
        super(activity, barcodeView);
        this.activity = activity;
    }

    // 摄像头无法打开时提示用户，可跳转到应用设置页
    @Override
    protected void displayFrameworkBugMessageAndExit() {
        if (activity.isFinishing() || destroyed)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.YqDialogStyle);
        builder.setTitle(Strings.DialogTitle.getValue());
        builder.setMessage(Icons.PermissionMessage.getValue());
        builder.setNegativeButton(Strings.Cancel.getValue(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        builder.setPositiveButton(AppStrings.OpenSettings.getValue(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A "package" scheme URI built from this app's package name makes the settings
                // screen open on this app's own details page.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                activity.finish();
            }
        });
        builder.show();
        Analytics.event("条形码扫描业务", "失败", "无法打开摄像头");
    }

    @Override
    protected void returnResult(BarcodeResult barcodeResult) {
        // Super runs first, so the library hands the result back before the success event is
        // logged.
        super.returnResult(barcodeResult);
        Analytics.event("条形码扫描业务", "成功", "编码类型:" + barcodeResult.getBarcodeFormat().toString());
    }

    // 销毁后不再弹出摄像头错误提示
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
}
