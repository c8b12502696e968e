/*
 * Forwards rating-bar changes to a handler together with a list position fixed at construction, so
 * one handler can serve many rows.
 */
package belmevo.app.ui.track.listeners;

import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final RatingChangeHandler handler;
    final int position;

    public RatingChangeListener(RatingChangeHandler changeHandler, int position) {
        this.handler = changeHandler;
        this.position = position;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // fromUser is passed through unchanged, which lets the handler tell user drags apart from
        // ratings set in code.
        handler.onRatingChanged2(position, ratingBar, rating, fromUser);
    }

    public interface RatingChangeHandler {
        void onRatingChanged2(int position, RatingBar ratingBar, float rating, boolean fromUser);
    }
}
