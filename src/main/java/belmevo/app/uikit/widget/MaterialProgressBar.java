/*
 * Horizontal progress bar that loops its own animation instead of using the platform indeterminate
 * drawable. The constructor replaces the progress drawable's layers with flat coloured shapes and
 * then starts an AnimatorSet. The set runs progress and secondary progress from 0 to 1000 forever,
 * each with different easing. It is built at construction and on attach, and cancelled and dropped
 * on detach, so a later attach builds a fresh one.
 */
package belmevo.app.uikit.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ProgressBar;

import belmevo.app.uikit.R;

public class MaterialProgressBar extends ProgressBar {

    /**
     * The current looping animation; null before the first start and after detach.
     */
    private Animator animator = null;
    /**
     * False while the base constructor runs, before duration has been read.
     */
    private boolean initialised;
    /**
     * Length of one sweep in milliseconds, taken from the duration attribute or the platform's
     * medium animation time.
     */
    private final int duration;

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        @ColorInt int backgroundColour;
        @ColorInt int progressColour;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaterialProgressBar, defStyleAttr, 0);
        try {
            backgroundColour = array.getColor(R.styleable.MaterialProgressBar_backgroundColour, 0);
            progressColour = array.getColor(R.styleable.MaterialProgressBar_progressColour, 0);

            int defaultDuration = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
            duration = array.getInteger(R.styleable.MaterialProgressBar_duration, defaultDuration);
        } finally {
            array.recycle();
        }

        // Loads the platform horizontal progress drawable, a layer list with background, progress
        // and secondary progress ids, so that setColors can swap those layers.
        setProgressDrawable(context.getResources().getDrawable(android.R.drawable.progress_horizontal));


        setColors(backgroundColour, progressColour);
        // 1000 matches the end value of both ObjectAnimators, so each sweep fills the bar.
        setMax(1000);
        // Called on the base class directly, because this class's override does not forward to
        // ProgressBar.
        super.setIndeterminate(false);
        initialised = true;
        setIndeterminate(true); // Begin looping animation
    }


    public MaterialProgressBar(Context context) {
        this(context, null, -1);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private void setColors(@ColorInt int backgroundColor, @ColorInt int secondaryColor) {
        LayerDrawable ld = (LayerDrawable) getProgressDrawable();


        if (ld != null) {
            // Mutating first keeps the layer swaps from reaching other views that share the same
            // drawable state.
            ld.mutate();
            ld.setDrawableByLayerId(android.R.id.background, createShapeDrawable(backgroundColor));
            ld.setDrawableByLayerId(android.R.id.progress, createClipDrawable(backgroundColor));
            ld.setDrawableByLayerId(android.R.id.secondaryProgress, createClipDrawable(secondaryColor));

        }
    }

    private Drawable createClipDrawable(@ColorInt int backgroundColor) {
        final ShapeDrawable shapeDrawable = createShapeDrawable(backgroundColor);
        return new ClipDrawable(shapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
    }

    private ShapeDrawable createShapeDrawable(@ColorInt int backgroundColor) {
        final ShapeDrawable shapeDrawable = new ShapeDrawable();
        setShapeColor(shapeDrawable, backgroundColor);
        return shapeDrawable;
    }

    private void setShapeColor(ShapeDrawable d, int color) {
        final Paint paint = d.getPaint();
        paint.setColor(color);
    }

    @Override
    public synchronized void setIndeterminate(boolean indeterminate) {
        // The argument is not read. Once the view is initialised, each call builds and starts a
        // new AnimatorSet unless the current one has already started.
        if (!initialised || isAnimatorRunning()) {
            return;
        }
        animator = createAnimatorSet();
        animator.setTarget(MaterialProgressBar.this);
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setIndeterminate(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    private boolean isAnimatorRunning() {
        // isStarted stays true while the infinite child animators run, so a repeated attach does
        // not start a second set.
        return animator != null && animator.isStarted();
    }


    private Animator createAnimatorSet() {
        final Animator secondaryProgressAnimator = createProgressAnimator("secondaryProgress", new DecelerateInterpolator());
        final Animator progressAnimator = createProgressAnimator("progress", new AccelerateInterpolator());

        AnimatorSet as = new AnimatorSet();
        // Both sweeps run at once. With RESTART and INFINITE repeat, each one jumps back to 0
        // after reaching 1000 and starts again.
        as.playTogether(secondaryProgressAnimator, progressAnimator);
        as.setDuration(duration);
        return as;
    }

    @NonNull
    private ObjectAnimator createProgressAnimator(String propertyName, Interpolator interpolator) {
        // ofInt animates by calling setProgress or setSecondaryProgress on this view, chosen by
        // the property name.
        final ObjectAnimator animator = ObjectAnimator.ofInt(this, propertyName, 0, 1000);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

}
