/*
 * Linear layout whose width is forced to an exact value, whatever the parent offers: the screen
 * width, capped at the track_main_land_content_width dimension. The height is measured as usual.
 */
package belmevo.app.uikit.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

import belmevo.app.uikit.R;

@Deprecated
public class MaxWidthLinerLayout extends LinearLayout {

    public MaxWidthLinerLayout(Context context) {
        super(context);
    }

    public MaxWidthLinerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxWidthLinerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Example: with a 600 px screen and a 900 px dimension, the width is 600 px; on any screen
        // of at least 900 px it is 900 px. The screen width is read on every measure pass.
        int displayWid = wm.getDefaultDisplay().getWidth();
        if (displayWid < getResources().getDimensionPixelSize(R.dimen.track_main_land_content_width)) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(displayWid, MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            super.onMeasure(MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.track_main_land_content_width), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
