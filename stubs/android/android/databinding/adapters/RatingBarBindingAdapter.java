// Stand-in for the data-binding runtime (android.databinding.adapters), which no registry serves.
package android.databinding.adapters;

import android.databinding.InverseBindingListener;
import android.widget.RatingBar;

/**
 * The binding adapters for RatingBar's rating and its two-way listener.
 */
public class RatingBarBindingAdapter {

    public static void setRating(RatingBar view, float rating) {
        if (view.getRating() != rating) {
            view.setRating(rating);
        }
    }

    public static void setListeners(RatingBar view, final RatingBar.OnRatingBarChangeListener callback,
            final InverseBindingListener attrChange) {
        if (attrChange == null) {
            view.setOnRatingBarChangeListener(callback);
        } else {
            view.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    if (callback != null) {
                        callback.onRatingChanged(ratingBar, rating, fromUser);
                    }
                    attrChange.onChange();
                }
            });
        }
    }
}
