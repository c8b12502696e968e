/*
 * Turns carrier codes and status codes into UI resources: a round colour drawable, an asset logo,
 * a status text colour, a square icon bitmap and a tracking page address. The methods are static
 * and share no state, and the carrier methods key their lookups on the carrier code through
 * belmevo.app.resource.ResourceUtils.
 */
package belmevo.app.ui.track;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.Locale;

import belmevo.app.fundamental.context.AppContext;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.resource.keys.Colors;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.uikit.utils.ResourceUtils;

public class TrackUiUtils {
    // 获取运输商颜色的Drawable
    public static Drawable getCarrierColorDrawable(int carrierCode) {
        // An empty or missing hex value falls back to ffffff with a warning. A # is added before
        // Color.parseColor, which throws IllegalArgumentException for a value it cannot parse.
        String carrierColor = Colors.Hex.lookup(belmevo.app.resource.ResourceUtils.formatFiveDigits(carrierCode));
        if (TextUtils.isEmpty(carrierColor)) {
            Logger.warn("TrackUIUtils", "获得运输商颜色为空 %d", carrierCode);
            carrierColor = "ffffff";
        }
        return ResourceUtils.createRoundDrawable(Color.parseColor(String.format(Locale
                .ENGLISH, "#%s", carrierColor)));
    }

    public static Drawable getPostalLogoDrawable(int carrierCode) {
        // The asset path is postal_logo/<formatted code>.jpg. A missing asset or any other
        // exception is logged and yields null, so callers must handle null; try-with-resources
        // closes the stream either way.
        String logoFile = "postal_logo/" + belmevo.app.resource.ResourceUtils.formatFiveDigits(carrierCode) + ".jpg";
        Drawable drawable = null;
        try (InputStream in = AppContext.getInstance().getAssets().open(logoFile)) {
            drawable = Drawable.createFromStream(in, null);
        } catch (Exception e) {
            Logger.warn("TrackUIUtils", "获得Drawable失败,Error:%s", e);
        }
        return drawable;
    }

    // 按状态码返回显示颜色，未知状态码使用默认颜色
    public static int getStatusColor(int state) {
        // Only the six listed codes have their own colour; any other value, for example 30, gets
        // the default.
        switch (state) {
            case 10:
                return Color.parseColor("#3e7db9");
            case 20:
                return Color.parseColor("#8b1233");
            case 40:
                return Color.parseColor("#007a00");
            case 35:
                return Color.parseColor("#b52a1b");
            case 50:
                return Color.parseColor("#bd6800");
            case 0:
                return Color.parseColor("#6f6f6f");
            default:
                return Color.parseColor("#002b73");
        }
    }

    /**
     * create Carrier Icon BitMap
     *
     * @param carrier carrier
     */
    public static Bitmap createCarrierIconBitmap(int carrier) {
        // 1. 新建个图片
        int WH = ResourceUtils.getDimensionPixelSize2(R.dimen.icon_font_size_40);
        // Builds a square bitmap of WH by WH pixels in ARGB_4444, which stores two bytes per
        // pixel.
        Bitmap bitmap = Bitmap.createBitmap(WH, WH, Bitmap.Config.ARGB_4444);

        // 2. 画板
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        Typeface typeFace = belmevo.app.resource.ResourceUtils.getIconFont();
        paint.setColor(belmevo.app.resource.ResourceUtils.parseColorFromCode(carrier));
        canvas.drawRect(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);

        // 3. 画笔
        paint.setAntiAlias(true);// 抗锯齿
        paint.setSubpixelText(true);// 子像素
        paint.setTypeface(typeFace);// 字体
        paint.setStyle(Paint.Style.FILL);// 填充模式
        paint.setColor(Color.WHITE);
        paint.setTextSize(ResourceUtils.getDimensionPixelSize2(R.dimen.text_size_24));
        paint.setTextAlign(Paint.Align.CENTER);

        // 4. 居中：descent/ascent 为基线到文本底部/顶部的距离
        int x = canvas.getWidth() / 2; // 获得画板中心，Align.CENTER 居中。
        // Worked example: a height of 40, ascent -18 and descent 5 give 20 - (-13 / 2) = 26.5,
        // truncated to a baseline of 26, which puts the glyph's middle at the canvas middle.
        int y = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));// 垂直居中
        canvas.drawText(belmevo.app.resource.ResourceUtils.toB0Char(carrier), x, y, paint);
        return bitmap;
    }

    public static String getTrackingUrl(String path) {
        // The path is appended as given, with no encoding, so a null path becomes the text "null".
        // The language code is read from the shared TrackFormatter on each call.
        return "https://www.parcels.example/v5/" + TrackDependencies.getInstance().getTrackFormatter().getLanguageCode() + "/app/" + path;
    }
}
