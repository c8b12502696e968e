/*
 * Static helpers that read resources, colors and dimensions through the application-wide context,
 * plus builders for rounded drawables, pressed-state color lists and square text bitmaps. Almost
 * every method goes through getResources2, so results follow the application's current
 * configuration rather than any one activity's theme. Only getDrawable3 takes a caller-supplied
 * context.
 */
package belmevo.app.uikit.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.content.res.AppCompatResources;

import belmevo.app.fundamental.context.AppContext;
import belmevo.app.uikit.R;

/**
 * 对访问Resources2包内的资源，生成常用的Drawable等的工具类
 */

public class ResourceUtils {
    public static final String TAG = "belmevo.app.uikit.utils.e";

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10dp at density 2.75 gives 27.5
     * + 0.5 = 28.0, so 28px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * getResources2().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Every helper below depends on AppContext already holding the application context.
     */
    public static Resources getResources2() {
        return AppContext.getContext().getResources();
    }

    public static int getIdentifier2(String name, String defType, String defPackage) {
        return getResources2().getIdentifier(name, defType, defPackage);
    }

    public static String getString2(@StringRes int resId) {
        return getResources2().getString(resId);
    }

    public static int getDimensionPixelSize2(@DimenRes int resId) {
        return getResources2().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable2(@DrawableRes int resId) {
        return getResources2().getDrawable(resId);
    }

    /**
     * Unlike getDrawable2, this resolves through AppCompatResources with the given context, so the
     * caller's theme applies and vector drawables load on older platform versions.
     */
    public static Drawable getDrawable3(@NonNull  Context context,@DrawableRes int resId){
        return AppCompatResources.getDrawable(context,resId);
    }

    public static int getColor2(@ColorRes int resId) {
        return getResources2().getColor(resId);
    }

    public static int getInteger2(@IntegerRes int resId) {
        return getResources2().getInteger(resId);
    }


    /**
     * Builds a solid rectangle with the shared corner_radius dimension, filled with the given ARGB
     * color.
     */
    public static Drawable createRoundDrawable(int darkColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(getDimensionPixelSize2(R.dimen.corner_radius));
        drawable.setColor(darkColor);
        return drawable;
    }

    /**
     * SnackBar的颜色
     */
    public static ColorStateList getSnackBarColors() {
        return createColorStateList(R.color.snack_bar_color, R.color.text_color_white_transparent_20, R.color.snack_bar_color);
    }


    /**
     * ColorStateList picks the first row whose states match, so the order matters. A disabled view
     * takes the disabled color even while pressed. Pressed and focused both show the pressed color
     * drawn over the normal color, so a translucent pressed color tints the normal one rather than
     * replacing it. The {0} row matches everything else.
     */
    private static ColorStateList createColorStateList(int normalColorResId, int pressedColorResId, int disableColorResId) {
        int normalColor = getColor2(normalColorResId);
        int pressedColor = getColor2(pressedColorResId);
        int disableColor = getColor2(disableColorResId);
        return new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled}, //Disabled
                        new int[]{android.R.attr.state_pressed}, //Pressed
                        new int[]{android.R.attr.state_focused},
                        new int[]{0} // 默认
                },
                new int[]{
                        disableColor,
                        ColorUtils.compositeColors(pressedColor, normalColor),
                        ColorUtils.compositeColors(pressedColor, normalColor),
                        normalColor
                }

        );
    }

    /**
     * 是否竖屏
     */
    public static boolean isPortrait() {
        return getResources2().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 利用Canvas画图，生成一个BitMap
     */

    public static Bitmap createTextBitmap(Typeface typeface, int size, int textColor, int textSize, int bkColor, String content) {


        // ARGB_4444 stores each pixel in 16 bits, at the cost of reduced color depth; size is used
        // for both width and height, so the result is always square.
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
        Canvas cv = new Canvas(bmp);

        // 2. 画背景
        Paint paint = new Paint();
        paint.setColor(bkColor);
        cv.drawRoundRect(new RectF(0,0,bmp.getWidth(),bmp.getHeight()),
                getDimensionPixelSize2(R.dimen.corner_radius),
                getDimensionPixelSize2(R.dimen.corner_radius),
                paint);

        // 3.画文字
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);

        // 2. 再获取到Canvas的中心
        int xPos = cv.getWidth() / 2;
        // Text is drawn at its baseline, so the baseline is moved down by half of (ascent +
        // descent); ascent is negative. With ascent -30, descent 8 and height 100, yPos = 50 -
        // (-22 / 2) = 61, which centers the glyphs vertically.
        int yPos = (int) ((cv.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));

        cv.drawText(content, xPos, yPos, paint);


        return bmp;
    }

    /**
     * Width in dp beyond which adjustForWidth starts adding extra size.
     */
    private static final int MAX_WIDTH_DP = 768;

    /**
     * Adds half the width beyond 768dp, converted to pixels: on a 1024dp-wide screen, (1024 - 768)
     * / 2 = 128dp is added; on screens 768dp or narrower the size is returned unchanged.
     */
    public static int adjustForWidth(int originalSize) {
        int screenWidth = getResources2().getConfiguration().screenWidthDp;

        if (screenWidth > MAX_WIDTH_DP) {
            return originalSize + ResourceUtils.dpToPx((screenWidth - MAX_WIDTH_DP) / 2);
        } else {
            return originalSize;
        }
    }
}
