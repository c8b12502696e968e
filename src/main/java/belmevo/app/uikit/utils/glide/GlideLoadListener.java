/*
 * Reports failed Glide image loads to Analytics, except for URLs that contain one particular host
 * string. Both callbacks return false, so Glide still runs its own error and success handling on
 * the target.
 */
package belmevo.app.uikit.utils.glide;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import belmevo.app.fundamental.logging.Analytics;

public class GlideLoadListener implements RequestListener<Drawable> {

    private String url;

    public GlideLoadListener(String url) {
        this.url = url;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // A null exception still produces an event, using a fixed fallback message in place of the
        // missing text.
        if (!url.contains("parcel.example")) {
            Analytics.trackEvent("非17图片Glide读取", false, e != null ? e.getMessage() : "Glide出错,丢失exception");
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
