/*
 * Image view that, before Android 4.3 (API 18), sizes itself from the drawable's aspect ratio when
 * adjustViewBounds is on and exactly one dimension is EXACTLY. Newer releases and all other cases
 * use the platform measurement. setAdjustViewBounds keeps a copy of the flag for onMeasure to
 * read.
 */
package belmevo.app.uikit.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

public class AdjustImageView extends AppCompatImageView {

    public AdjustImageView(Context context) {
        super(context);
    }

    public AdjustImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * False until setAdjustViewBounds is called.
     */
    boolean adjustBounds;

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        adjustBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        Drawable d = getDrawable();
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (adjustBounds) {
            int b_w = d.getIntrinsicWidth();
            int b_h = d.getIntrinsicHeight();
            int mtHeight = MeasureSpec.getSize(heightMeasureSpec);
            int mtWidth = MeasureSpec.getSize(widthMeasureSpec);
            int mdHeight = MeasureSpec.getMode(heightMeasureSpec);
            int mdWidth = MeasureSpec.getMode(widthMeasureSpec);
            if (mdHeight == MeasureSpec.EXACTLY && mdWidth != MeasureSpec.EXACTLY) {
                //高度精确
                int rc_wid = b_w * mtHeight / b_h;
                // When an ancestor delays child pressed state, the computed size is kept even if
                // it exceeds the offered width. Otherwise it is capped by the spec size.
                if (hasDelayingParent()) {
                    setMeasuredDimension(rc_wid, mtHeight);
                } else {
                    setMeasuredDimension(Math.min(rc_wid, mtWidth), Math.min(mtHeight, mtHeight));
                }
            } else if (mdWidth == MeasureSpec.EXACTLY && mdHeight != MeasureSpec.EXACTLY) {
                //宽度精确
                int rc_hei = b_h * mtWidth / b_w;
                if (hasDelayingParent()) {
                    setMeasuredDimension(mtWidth, rc_hei);
                } else {
                    setMeasuredDimension(Math.min(mtWidth, mtWidth), Math.min(rc_hei, mtHeight));
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Walks up the ViewGroup ancestors and returns true at the first one that delays child pressed
     * state. The walk stops at the first parent that is not a ViewGroup.
     */
    private boolean hasDelayingParent() {
        ViewParent parent = getParent();
        while (parent != null && parent instanceof ViewGroup) {
            if (((ViewGroup) parent).shouldDelayChildPressedState()) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }
}
