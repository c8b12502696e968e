/*
 * Shrinks the scanner's framing rectangle to a centred square inside the preview container. Each
 * side loses half of 20% of the shorter side, or half of 40% on large screens. The longer axis is
 * also cut by half the width–height difference. In landscape the square is moved up when that
 * margin is under 100dp.
 */
package belmevo.app.ui.track.trackinputscan;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import belmevo.app.fundamental.context.AppContext;
import belmevo.app.uikit.utils.ResourceUtils;

public class BarcodeView extends com.journeyapps.barcodescanner.BarcodeView {

    public BarcodeView(Context context) {
        super(context);
    }

    public BarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Rect calculateFramingRect(Rect container, Rect surface) {
        Rect rect = new Rect(container);
        int size = Math.min(rect.width(), rect.height());
        // Example: a 1000x1600 portrait container on a normal screen gives 20*1000/100/2 = 100 px,
        // and halfAbsDiff = 300, so inset(100, 400) leaves an 800x800 square.
        int margin = (AppContext.isLargeScreen() ? 40 : 20) * size / 100 / 2;
        int halfAbsDiff = Math.abs(rect.width() - rect.height()) / 2;
        if (ResourceUtils.isPortrait())
            rect.inset(margin, margin + halfAbsDiff);
        else {
            rect.inset(margin + halfAbsDiff, margin);
            int minMargin = ResourceUtils.dpToPx(100);
            if (margin < minMargin)
                rect.offset(0, margin - minMargin);
        }
        return rect;
    }
}
