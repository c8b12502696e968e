/*
 * Scrolling behavior for content under an app bar. When a nested scroll stops, it turns on
 * pull-down refresh of the layout with id bga_rl only if the view with id result_header is fully
 * on screen. Any vertical nested scroll is accepted; the other callbacks delegate to the app bar
 * scrolling behavior.
 */
package belmevo.app.uikit.widget.coordinator;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import belmevo.app.uikit.R;
import belmevo.app.uikit.widget.refreshview.CustomRefreshLayout;

public class DetailHeaderScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {


    public DetailHeaderScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

    }


    @Override
    public void onStopNestedScroll(CoordinatorLayout parent, View child, View target) {
        // Both views are looked up in the parent on every stop, and the refresh layout is cast to
        // CustomRefreshLayout.
        View header = parent.findViewById(R.id.result_header);
        Rect rect = new Rect();
        CustomRefreshLayout refreshLayout = (CustomRefreshLayout) parent.findViewById(R.id.bga_rl);
        boolean visibleRect = header.getGlobalVisibleRect(rect);
        // Fully visible means the on-screen rectangle matches the header's size. Example: a 200 px
        // header with only 150 px showing disables refresh.
        if (visibleRect && header.getHeight() == rect.height() && header.getWidth() == rect.width()) {
            refreshLayout.setPullDownRefreshEnable(true);
        } else {
            refreshLayout.setPullDownRefreshEnable(false);
        }
        super.onStopNestedScroll(parent, child, target);

    }
}
