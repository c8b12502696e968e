/*
 * Glide image view target that times each load from onLoadStarted to onResourceReady. It sends the
 * elapsed milliseconds with a true flag under the same Analytics event name that GlideLoadListener
 * uses with a false flag for failures. Both super calls run first, so the view still shows the
 * placeholder and then the loaded image.
 */
package belmevo.app.uikit.utils.glide;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import belmevo.app.fundamental.logging.Analytics;

public class GlideLoadTimer extends DrawableImageViewTarget {

    private long loadStartTime;
    private String imageUrl;

    public GlideLoadTimer(ImageView imageView, String imageUrl) {
        super(imageView);
        this.imageUrl = imageUrl;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable drawable) {
        super.onLoadStarted(drawable);
        loadStartTime = System.currentTimeMillis();
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        super.onResourceReady(resource, transition);
        long loadEndTime = System.currentTimeMillis();
        //说明loadStartTime没记录
        if (loadStartTime == 0) {
            return;
        }
        // Example: a start at 1000 ms and a ready at 1350 ms sends "350".
        Analytics.trackEvent("非17图片Glide读取", true, String.valueOf(loadEndTime - loadStartTime));
    }
}
