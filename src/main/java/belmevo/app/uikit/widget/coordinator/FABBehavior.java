/*
 * Moves the child above a showing snackbar, and hides or shows it with scale and fade animations
 * as content scrolls. onDependentViewChanged shifts the child up by the snackbar's height minus
 * its slide offset, and onDependentViewRemoved returns it to zero. onNestedPreScroll uses the
 * child's visibility as its state: VISIBLE allows a hide on downward scroll, and INVISIBLE allows
 * a show on upward scroll. hideFab sets INVISIBLE only when its animation completes without being
 * cancelled.
 */
package belmevo.app.uikit.widget.coordinator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;

public class FABBehavior extends CoordinatorLayout.Behavior<View> {
    public FABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        child.setTranslationY(0);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return this.translateForSnackbar(child, dependency);
    }

    private boolean translateForSnackbar(View child, View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            float oldTranslationY = child.getTranslationY();
            // Example: a 48 px snackbar still at translationY 48 while sliding in gives 0, and
            // once fully in gives -48, lifting the child by the snackbar's height.
            float newTranslationY = dependency.getTranslationY() - dependency.getHeight();
            child.setTranslationY(newTranslationY);
            // Returning true tells CoordinatorLayout that the child's position changed.
            return oldTranslationY != newTranslationY;
        }
        return false;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Uses a 10 px threshold each way. Only INVISIBLE triggers showFab, so a GONE child is not
        // brought back by scrolling.
        if (dy > 10 && child.getVisibility() == View.VISIBLE) {
            hideFab(child);
        } else if (dy < -10 && child.getVisibility() == View.INVISIBLE) {
            showFab(child);
        }
    }

    private void showFab(final View view) {
        // Cancelling a hide in progress makes that hide's listener flag itself cancelled, so it
        // won't set INVISIBLE after this show begins.
        view.animate().cancel();
        // Starts from zero scale and alpha, so the grow-in begins from nothing even when an
        // earlier hide was cut off midway.
        view.setAlpha(0);
        view.setScaleY(0);
        view.setScaleX(0);
        view.animate().scaleX(1).scaleY(1).alpha(1).setDuration(200).setInterpolator(new LinearOutSlowInInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
    }

    private void hideFab(final View view) {
        view.animate().cancel();
        view.animate().scaleX(0).scaleY(0).alpha(0).setDuration(200).setInterpolator(new FastOutLinearInInterpolator()).setListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                // Keeps the view visible while it shrinks; it becomes INVISIBLE only at the end.
                view.setVisibility(View.VISIBLE);
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so the flag stops an interrupted hide
                // from hiding a view that showFab has taken over.
                if (!cancelled) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
