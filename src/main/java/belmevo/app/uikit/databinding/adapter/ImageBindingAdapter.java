package belmevo.app.uikit.databinding.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Binding adapters for image views.
 */
public class ImageBindingAdapter {

    /**
     * Loads url into the view with Glide. Without a url the placeholder is shown as is.
     */
    public static void loadImage(ImageView view, @Nullable String url, @Nullable Drawable placeholder,
                                 @Nullable Drawable error, @Nullable RequestListener<Drawable> listener) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(view.getContext()).clear(view);
            view.setImageDrawable(placeholder);
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        Glide.with(view.getContext()).load(url).apply(options).listener(listener).into(view);
    }

    /**
     * Shows the drawable resource, or nothing for null.
     */
    public static void setImageResourceOrClear(ImageView view, @Nullable Integer resId) {
        if (resId == null) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(resId);
        }
    }
}
