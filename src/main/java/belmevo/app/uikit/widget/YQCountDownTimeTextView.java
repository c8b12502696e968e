/*
 * Text view that counts down in whole seconds. While counting it shows a remaining-seconds text
 * and stays disabled; at the end it shows a finished text and is enabled again. The end moment is
 * kept on the elapsedRealtime clock, so detaching cancels the CountDownTimer and reattaching
 * starts a new one for the time left.
 */
package belmevo.app.uikit.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.SubtitleStrings;

public class YQCountDownTimeTextView extends AppCompatTextView {

    private CountDownTimer countDownTimer;

    /**
     * Absolute end time on the elapsedRealtime clock, which keeps running during sleep and does
     * not follow wall-clock changes.
     */
    private long countDownEndTime;

    private boolean counting;

    /**
     * True only between a detach that cancelled a running count and the next attach.
     */
    private boolean pausedByDetach;

    public YQCountDownTimeTextView(Context context) {
        this(context, null);
    }

    public YQCountDownTimeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YQCountDownTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText(AppStrings.countDownStart.getValue());
    }

    /**
     * 开始倒计时
     *
     * @param millisInFuture 倒计时时长
     */
    public void startCountDown(int millisInFuture) {
        counting = true;
        countDownEndTime = SystemClock.elapsedRealtime() + millisInFuture;
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down: 4500 ms left shows 4.
                setText(SubtitleStrings.countDownSeconds.getValue().replace("{0}", "" + millisUntilFinished / 1000));
                setEnabled(false);
            }

            @Override
            public void onFinish() {
                counting = false;
                setText(SubtitleStrings.countDownFinished.getValue());
                setEnabled(true);
            }
        }.start();
    }

    public void cancel() {
        counting = false;
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pausedByDetach) {
            pausedByDetach = false;
            if (counting)
                startCountDown((int) Math.max(countDownEndTime - SystemClock.elapsedRealtime(), 0));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (counting && countDownTimer != null) {
            countDownTimer.cancel();
            pausedByDetach = true;
        }
        super.onDetachedFromWindow();
    }
}
