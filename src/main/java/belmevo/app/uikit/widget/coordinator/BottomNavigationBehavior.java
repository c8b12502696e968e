/*
 * Slides the child view, and a separate view with id bottom_view found from the root view, down
 * off screen when content scrolls down and back up when it scrolls up. onLayoutChild records the
 * child's measured height, which becomes the slide distance for both views. onNestedPreScroll
 * picks a direction from dy and visibilityState. Each slide first cancels any animation still held
 * in viewAnimator or bottomViewAnimator, and the end callbacks clear those fields. A snackbar
 * dependency is re-anchored so it sits on the child's top edge.
 */
package belmevo.app.uikit.widget.coordinator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.animation.AnimationUtils;
import android.support.design.behavior.HideBottomViewOnScrollBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;

import belmevo.app.uikit.R;

public class BottomNavigationBehavior extends HideBottomViewOnScrollBehavior<View> {
    private int measuredHeight = 0;
    /**
     * 2 is set by slideUp and is the starting value; 1 is set by slideDown.
     */
    private int visibilityState = 2;
    private ViewPropertyAnimator viewAnimator;
    private ViewPropertyAnimator bottomViewAnimator;
    private View bottomView;

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // A side effect of the dependency check: each time CoordinatorLayout asks about a
        // snackbar, the snackbar is anchored to the top of this child.
        if (dependency instanceof Snackbar.SnackbarLayout) {
            this.adjustForSnackbar(child, (Snackbar.SnackbarLayout) dependency);
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    private void adjustForSnackbar(View child, final Snackbar.SnackbarLayout dependency) {
        if (dependency.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) dependency.getLayoutParams();
            params.setAnchorId(child.getId());
            params.anchorGravity = Gravity.TOP;
            params.gravity = Gravity.TOP;
            dependency.setLayoutParams(params);
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Recorded on every layout; slideDown translates both views by this amount.
        measuredHeight = child.getMeasuredHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (bottomView == null) {
            // Looked up lazily on the first scroll and then cached. If the root has no such view
            // it stays null, and only the child moves.
            bottomView = coordinatorLayout.getRootView().findViewById(R.id.bottom_view);
        }
        // Deltas of 10 px or less either way are ignored, and nothing is consumed. Example: dy =
        // 15 while shown slides down, dy = -15 while hidden slides up, and dy = 8 does nothing.
        if (visibilityState != 1 && dy > 10) {
            this.slideDown(child);
        } else if (visibilityState != 2 && dy < -10) {
            this.slideUp(child);
        }
    }

    @Override
    public void slideUp(View child) {
        if (null != viewAnimator) {
            // Stops a half-finished slide so the new one starts from the current translation.
            viewAnimator.cancel();
            child.clearAnimation();
        }
        if (null != bottomViewAnimator) {
            bottomViewAnimator.cancel();
            bottomView.clearAnimation();
        }
        this.visibilityState = 2;
        // The child returns over 225 ms with a slow-in curve, while the bottom view returns over
        // 175 ms with a fast-out curve.
        this.animateTranslation(child, 0, 225, AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
        if (bottomView != null) {
            this.animateBottomView(bottomView, 0, 175, AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR);
        }
    }

    @Override
    public void slideDown(View child) {
        if (null != viewAnimator) {
            viewAnimator.cancel();
            child.clearAnimation();
        }
        if (null != bottomViewAnimator) {
            bottomViewAnimator.cancel();
            bottomView.clearAnimation();
        }
        this.visibilityState = 1;
        // Example: a measured height of 56 px gives both views translationY 56, moving them just
        // out of the child's footprint.
        this.animateTranslation(child, measuredHeight, 175, AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR);
        if (bottomView != null) {
            animateBottomView(bottomView, measuredHeight, 175, AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR);
        }
    }

    private void animateTranslation(View child, int targetY, long duration, TimeInterpolator interpolator) {
        viewAnimator = child
                .animate()
                .translationY(targetY)
                .setInterpolator(interpolator)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clearing the field on end means the next slide cancels only an animation
                        // still in progress.
                        BottomNavigationBehavior.this.viewAnimator = null;
                    }
                });
    }

    private void animateBottomView(View bottomView, int targetY, long duration, TimeInterpolator interpolator) {
        bottomViewAnimator = bottomView
                .animate()
                .translationY(targetY)
                .setInterpolator(interpolator)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        BottomNavigationBehavior.this.bottomViewAnimator = null;
                    }
                });
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts only purely vertical nested scrolls.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
