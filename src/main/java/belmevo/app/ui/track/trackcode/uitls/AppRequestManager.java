/*
 * Glide request manager that hands out AppRequestBuilder objects and stores its default options as
 * AppRequestOptions. The overridden as and load methods reroute to asType, loadObject and
 * loadString, so callers of the base API also get AppRequestBuilder. The casts in asBitmap,
 * asDrawable, loadString and loadObject hold because the superclass creates its builders through
 * as(), which here returns asType.
 */
package belmevo.app.ui.track.trackcode.uitls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {

    @CheckResult
    @NonNull
    public <ResourceType> AppRequestBuilder<ResourceType> asType(
            @NonNull Class<ResourceType> resourceClass) {
        // Uses the glide and context fields inherited from RequestManager and passes this manager,
        // so requests started from the builder are tracked by this manager.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> loadString(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> loadObject(@Nullable Object object) {
        return (AppRequestBuilder<Drawable>) super.load(object);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder as(@NonNull Class resourceClass) {
        return asType(resourceClass);
    }

    /**
     * loadObject calls super.load, not this.load, so this override does not recurse.
     */
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@Nullable Object model) {
        return loadObject(model);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@Nullable String string) {
        return loadString(string);
    }

    /**
     * f and g are plain aliases of asBitmap and asDrawable.
     */
    @CheckResult
    @NonNull
    public RequestBuilder f() {
        return asBitmap();
    }

    @CheckResult
    @NonNull
    public RequestBuilder g() {
        return asDrawable();
    }

    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Keeps the stored defaults of type AppRequestOptions: an instance of it passes through as is,
     * and any other options are merged into a new AppRequestOptions first.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // Convert to AppRequestOptions before the superclass applies the options.
            super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
        }
    }
}
