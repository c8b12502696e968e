/*
 * Linear layout whose width is forced to an exact value, whatever the parent offers: the screen
 * width, or the bottom_width dimension when the screen is wider. LinearLayout measures the height
 * as usual.
 */
package belmevo.app.uikit.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

import belmevo.app.uikit.R;

@Deprecated
public class BottomLinerLayout extends LinearLayout {

    public BottomLinerLayout(Context context) {
        super(context);
    }

    public BottomLinerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomLinerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Read on every measure pass. Example: with a 1080 px screen and a 720 px bottom_width,
        // the layout measures 720 px wide; on a 600 px screen it measures 600 px.
        int displayWid = wm.getDefaultDisplay().getWidth();
        if (displayWid > getResources().getDimensionPixelSize(R.dimen.bottom_width)) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.bottom_width), MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            super.onMeasure(MeasureSpec.makeMeasureSpec(displayWid, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
