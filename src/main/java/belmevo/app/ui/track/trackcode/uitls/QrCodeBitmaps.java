/*
 * Draws code images as ARGB bitmaps from text: either a Code 128 barcode laid out bar by bar, or a
 * QR code with a resource logo painted over its centre. Both paths fill an int array row by row
 * with black and white pixels and copy it into a new bitmap. The static logoSize is shared by all
 * calls and is rewritten by each encodeQrCode call before it is read.
 */
package belmevo.app.ui.track.trackcode.uitls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

import belmevo.app.ui.track.R;
import belmevo.app.uikit.utils.ResourceUtils;

public class QrCodeBitmaps {
    /**
     * Half the side of the central logo square, in pixels.
     */
    private static int logoSize = 50;//logo图片尺寸

    //code128码生产的位图
    public static Bitmap encodeCode128(String CodeNo, int width, int height) {
        Code128Writer c128w = new Code128Writer();
        boolean[] fullCode = c128w.encode(CodeNo);
        int outWidth = Math.max(width, fullCode.length + 10);//防止被裁剪
        int outHeight = Math.max(1, height);

        // Whole pixels per module. Example: 90 modules and width 200 give outWidth 200 and ml =
        // 200 / 100 = 2; a width of 50 is raised to 100, so ml = 1.
        int ml = outWidth / (fullCode.length + 10);
        BitMatrix output = new BitMatrix(ml * (fullCode.length + 10), outHeight);
        int ox = 0;
        for (int i = 0; i < fullCode.length; i++) {
            if (fullCode[i])
                output.setRegion(ox, 0, ml, outHeight);

            ox += ml;
        }
        //BitMatrix output是包含了很多空白部分的大画布
        int b[] = output.getEnclosingRectangle();
        int b1[] = new int[b[2] * b[3]];
        for (int y = 0; y < b[3]; y++) {
            int l1 = 0 + y * b[2];
            for (int x = 0; x < b[2]; x++) {
                b1[x + l1] = output.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap outBitmap = Bitmap.createBitmap(b[2], b[3],
                Bitmap.Config.ARGB_8888);
        outBitmap.setPixels(b1, 0, b[2], 0, 0, b[2], b[3]);
        return outBitmap;
    }

    //生成 二维码的位图
    public static Bitmap encodeQrCode(String CodeNo, int width) {

        Bitmap logoBitmap = BitmapFactory.decodeResource(ResourceUtils.getResources2(), R.drawable.logo_qrcode);

        QRCodeWriter c128w = new QRCodeWriter();
        try {
            // Example: width 300 gives logoSize 30, so the logo covers a 60 by 60 square, a fifth
            // of the side.
            logoSize = width / 10;

            //设置 二维码的一些参数
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.MARGIN, 0); //生成的码的白色边距范围
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");  // 内容所使用编码
            // Level H has the most redundancy, so the code can still decode with its centre
            // covered by the logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); //二维码的容错率
            BitMatrix qrBitMatrix = c128w.encode(CodeNo, BarcodeFormat.QR_CODE, width, width, hints);
            //枚举值：EAN_8(短条);CODE_39;,CODE_93,CODE_128(条码一般),AZTEC,DATA_MATRIX,MAXICODE,PDF_417,ITF
            //QR_CODE (方块码)
            //RSS_14,RSS_EXPANDED,UPC_A,UPC_E,EAN_13
            int qw = qrBitMatrix.getWidth();
            int qh = qrBitMatrix.getHeight();
            int offsetX = qw / 2;
            int offsetY = qh / 2;
            Matrix m = new Matrix();
            // Scales the logo to 2 * logoSize per side; a 120-pixel logo with logoSize 30 gets a
            // factor of 0.5.
            float sx = (float) 2 * logoSize / logoBitmap.getWidth();
            float sy = (float) 2 * logoSize / logoBitmap.getHeight();
            m.setScale(sx, sy);//设置缩放信息
            //将logo图片按martix设置的信息缩放
            Bitmap logoBmCopy = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(), logoBitmap.getHeight(), m, false);
            // Row-major ARGB pixels with stride qw, matching setPixels below.
            int b1[] = new int[qw * qh];
            for (int y = 0; y < qh; y++) {
                for (int x = 0; x < qw; x++) {

                    // Strict bounds: with offsetX 150 and logoSize 30, x runs from 121 to 179,
                    // reading logo columns 1 to 59 of the 60-wide copy.
                    if (x > offsetX - logoSize && x < offsetX + logoSize //中央logo所占的2*logoSize宽
                            && y > offsetY - logoSize && y < offsetY + logoSize) {
                        int pixel = logoBmCopy.getPixel(x - offsetX + (int) logoSize,
                                y - offsetY + (int) logoSize);
                        b1[y * qw + x] = pixel;
                    } else {
                        b1[y * qw + x] = qrBitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;

                    }
                }
            }

            Bitmap outBitmap = Bitmap.createBitmap(qw, qh,
                    Bitmap.Config.ARGB_8888);
            outBitmap.setPixels(b1, 0, qw, 0, 0, qw, qh);
            return outBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
