/*
 * ViewPager that can ignore touch input completely. When swipeable is false, both intercept and
 * touch handling return false without reaching ViewPager, so the user cannot swipe between pages.
 */
package belmevo.app.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import belmevo.app.uikit.R;

/**
 * 可定制是否响应滑动事件的ViewPager
 */
public class DisableSwipeViewPager extends ViewPager{

    /**
     * Set only from the XML attribute, which defaults to true. The one-argument constructor leaves
     * it false, so swiping is off for views built that way.
     */
    private boolean swipeable;

    public DisableSwipeViewPager(Context context) {
        super(context);
    }

    public DisableSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DisableSwipeViewPager);
        try {
            swipeable = array.getBoolean(R.styleable.DisableSwipeViewPager_swipeable, true);
        } finally {
            array.recycle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeable && super.onTouchEvent(event);
    }
}
