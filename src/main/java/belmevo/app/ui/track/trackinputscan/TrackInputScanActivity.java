/*
 * Scanning screen that gets a code either from the live camera, through ScanCaptureManager, or
 * from an image picked from the gallery. On success it returns the decoded text to the caller
 * under SCAN_RESULT. onCreate builds the toolbar, where back finishes and the menu item opens the
 * picker, and the scan content with a flashlight toggle. It then either starts capture or first
 * requests camera permission. Because the capture manager exists only after startCapture, every
 * lifecycle forward checks it for null. Analytics events record user cancel, import success and
 * each import failure.
 */
package belmevo.app.ui.track.trackinputscan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import belmevo.app.fundamental.logging.Analytics;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.globals.keys.Icons;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.binding.ScanInputBinding;
import belmevo.app.uikit.activityandfragment.YQActivity;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.databinding.ToolbarLayoutBinding;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.utils.ToastUtils;
import belmevo.app.uikit.widget.menu.ToolbarMenus;

public class TrackInputScanActivity extends YQActivity {
    private static final String TAG = TrackInputScanActivity.class.getName();

    private CompoundBarcodeView barcodeView;
    private ScanCaptureManager captureManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //初始化布局
        BaseFullContentBinding baseFullContentBinding = DataBindingUtil.setContentView(this, R.layout.activity_base_full_content);

        //初始化toolbar
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Analytics.event("条形码扫描业务", "失败", "用户取消");
            }
        };
        ToolbarMenus.ItemClickListener inputScanMenuClickListener = new ToolbarMenus.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                pickImageFromGallery();
            }
        };
        final ToolbarLayoutBinding toolbarBinding = (ToolbarLayoutBinding) ViewStubBindingHelper.inflateStub(baseFullContentBinding.contentStub, R.layout.toolbar_common_default);
        toolbarBinding.setClickListener(backListener);
        toolbarBinding.setTitle(Icons.ScanIcon.getValue());
        ToolbarMenus.MenuItemSpec menuItemSpec = ToolbarMenus.createItem(0, "f057", Icons.ScanIcon.getValue());
        ToolbarMenus.setupMenu(toolbarBinding.toolbar, inputScanMenuClickListener, new ToolbarMenus.MenuItemSpec[]{menuItemSpec});

        //初始化内容布局
        final ScanInputBinding scanInputBinding = (ScanInputBinding) ViewStubBindingHelper.inflateStub(baseFullContentBinding.toolbarStub, R.layout.content_input_scan);
        barcodeView = scanInputBinding.barcodeView;

        scanInputBinding.setTitle(Icons.ScanTitle.getValue());
        scanInputBinding.setHint(Icons.ScanHint.getValue());
        scanInputBinding.setFlashlightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the bound flashlightOn flag; each click inverts the value currently held
                // by the binding.
                scanInputBinding.setFlashlightOn(!scanInputBinding.isFlashlightOn());
            }
        });
        // The flashlight control is enabled only when the device reports a camera flash.
        scanInputBinding.setEnabled(getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH));

        // Request code 125 must match the check in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 125);
        else
            startCapture();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 125) {
            // When permission is granted, recreate reruns onCreate, which now takes the
            // startCapture branch. When it is denied, capture starts anyway, and a camera-open
            // failure then reaches ScanCaptureManager's settings dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                recreate();
            else
                startCapture();
        }
    }

    /**
     * Builds the manager on the bound barcode view and reads scan settings from the launching
     * intent, with no saved state. decode then asks for a single decoded result.
     */
    private void startCapture() {
        captureManager = new ScanCaptureManager(this, barcodeView);
        captureManager.initializeFromIntent(getIntent(), null);
        captureManager.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (captureManager != null)
            captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureManager != null)
            captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (captureManager != null)
            captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureManager != null)
            captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key event first, and the activity's default handling runs only
        // if the view does not consume it.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    //region 图片扫描二维码/条形码

    /**
     * 从相册拿图片
     */
    private void pickImageFromGallery() {
        Logger.log(TAG, "点击了请求系统图片资源按钮");
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.setType("image/*");//选择图片
        // Request code 0 is the value that onActivityResult checks to recognise the picker result.
        startActivityForResult(Intent.createChooser(getContentIntent, Icons.ChooserTitle.getValue()), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0) {
            Uri uri = data.getData();
            if (uri == null) {
                ToastUtils.showToast(this, Icons.PermissionMessage.getValue());
                Logger.log(TAG, "无法获得图片");
                return;
            }
            Logger.log(TAG, "图片选择返回 Uri : %s", uri.toString());
            //解析二维码/条码
            try {
                // Any exception thrown here skips the result and finish steps, so the screen stays
                // open after the failure toast.
                String qrText = decodeQrFromUri(uri);
                Logger.log(TAG, "图片扫描成功,获得内容 :%s ", qrText);

                Intent intent = new Intent();
                // Uses the same extra key the library capture manager uses for camera results, so
                // the caller can read both paths the same way.
                intent.putExtra("SCAN_RESULT", qrText);

                setResult(RESULT_OK, intent);
                finish();

                Analytics.event("条形码导入业务", "成功");
            } catch (FileNotFoundException e) {
                ToastUtils.showToast(this, Icons.ImportFailed.getValue());
                Analytics.event("条形码导入业务", "失败", "二维码图片导入失败,文件不存在");
            } catch (OutOfMemoryError e) {
                ToastUtils.showToast(this, Icons.ImportFailed.getValue());
                Analytics.event("条形码导入业务", "失败", "二维码图片导入失败,内存不足");
            } catch (ChecksumException e) {
                ToastUtils.showToast(this, Icons.ImportFailed.getValue());
                Analytics.event("条形码导入业务", "失败", "二维码图片导入失败,校验失败");
            } catch (NotFoundException e) {
                ToastUtils.showToast(this, Icons.ImportFailed.getValue());
                Analytics.event("条形码导入业务", "失败", "条形码图片导入失败,未找到条形码");
            } catch (FormatException e) {
                ToastUtils.showToast(this, Icons.ImportFailed.getValue());
                Analytics.event("条形码导入业务", "失败", "条形码图片导入失败,格式错误");
            }
        }
    }

    /**
     * Decodes in two passes, first reading bounds and then a downsampled bitmap. It then converts
     * the pixels to a luminance source and runs a QR reader over it. The zxing exceptions and
     * FileNotFoundException propagate to onActivityResult.
     */
    private String decodeQrFromUri(Uri uri) throws FormatException, NotFoundException, ChecksumException, FileNotFoundException {
        // 设置 inJustDecodeBounds = true 获取图片尺寸不会申请内存空间
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        loadBitmap(uri, options);

        options.inJustDecodeBounds = false;
        // 根据规定的大小来设置inSampleSize，以降低采样率来获取图片
        int sampleSize = (int) (options.outHeight / (float) 200);
        // Images shorter than 200 px give 0, which is clamped to 1, meaning no downsampling.
        int h = sampleSize > 0 ? sampleSize : 1;
        options.inSampleSize = h;

        Bitmap bitmap = loadBitmap(uri, options);
        if (bitmap == null)
            return null;

        int picWidth = bitmap.getWidth();
        int picHeight = bitmap.getHeight();

        // 读取图片像素
        int[] pixel = new int[picWidth * picHeight];
        bitmap.getPixels(pixel, 0, picWidth, 0, 0, picWidth, picHeight);
        RGBLuminanceSource rgbLuminanceSource = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixel);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(rgbLuminanceSource));
        // QRCodeReader recognises only QR codes, so a plain 1D barcode in the image ends in
        // NotFoundException.
        QRCodeReader qrCodeReader = new QRCodeReader();
        Hashtable<DecodeHintType, Object> hintMap = new Hashtable<>();
        // Hint asking the reader to interpret the QR payload bytes as UTF-8.
        hintMap.put(DecodeHintType.CHARACTER_SET, "UTF8"); //设置二维码内容的编码
        Result result = qrCodeReader.decode(binaryBitmap, hintMap);

        return result.getText();
    }

    /**
     * Opens a new stream on each call because the bounds pass consumes the first stream. The
     * finally block closes the stream and ignores close errors, while FileNotFoundException from
     * openInputStream propagates to the caller.
     */
    private Bitmap loadBitmap(Uri uri, BitmapFactory.Options opts) throws FileNotFoundException {
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(inputStream, null, opts);
        } finally {
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
        }
    }

    //endregion

    @Override
    public void finish() {
        super.finish();
        // Applies the slide-out animation on every finish path: back, gallery result and dialog
        // cancel.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
