package belmevo.app.ui.track.trackcode.uitls;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each short-named override forwards to a named method. Each named method calls the superclass
 * short-named method and casts the result back to AppRequestOptions, so chained calls keep this
 * type. The casts assume the superclass call returns an AppRequestOptions.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @CheckResult
    @Override
    public RequestOptions a() {
        // Goes through cloneOptions, which calls super.a(). It must not call this.a(), or the two
        // methods would call each other without end.
        return cloneOptions();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions a(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The annotation limits sizeMultiplier to the range 0.0 to 1.0.
        return sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions a(@DrawableRes int resourceId) {
        return placeholderResource(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions a(int width, int height) {
        return override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions a(@Nullable Drawable drawable) {
        return placeholder(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions a(@NonNull Priority priority) {
        return priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions a(@NonNull Option option, @NonNull Object value) {
        // The raw Option and Object lose the link between Option<T> and T that set() declares, so
        // a mismatched value is not caught at compile time.
        return set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions a(@NonNull Transformation transformation) {
        // A raw Transformation is passed to transform, which declares Transformation<Bitmap>. Its
        // resource type is not checked here.
        return transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions a(@NonNull DownsampleStrategy strategy) {
        return downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions a(@NonNull RequestOptions options) {
        return apply(options);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions a(boolean flag) {
        return useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions b(@DrawableRes int resourceId) {
        return fallbackResource(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions b(@Nullable Drawable drawable) {
        return fallback(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions b(@NonNull Key signature) {
        return signature(signature);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions b(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions b(@NonNull Class resourceClass) {
        // A raw Class is forwarded to resourceClass(Class<?>).
        return resourceClass(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions b(boolean onlyRetrieveFromCache) {
        return onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions c(int timeout) {
        return timeout(timeout);
    }

    @CheckResult
    @Override
    public Object clone() {
        // clone() returns Object as Cloneable requires, so callers must cast the copy.
        return cloneOptions();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptions d() {
        return dontTransform();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptions e() {
        return dontAnimate();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptions f() {
        return lock();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions g() {
        return autoClone();
    }

    @NonNull
    @Override
    public RequestOptions h() {
        return cloneLocked();
    }

    @NonNull
    @Override
    public RequestOptions i() {
        return cloneUnlocked();
    }

    /**
     * The named methods below are final, so a subclass cannot break the forwarding pairs. Each
     * must call super, because the matching override in this class calls back into it.
     */
    @CheckResult
    @NonNull
    final public AppRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The call must be super.a and not a, because a(float) here forwards to this method.
        return (AppRequestOptions) super.a(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.a(flag);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.b(strategy);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.a(priority);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions placeholder(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.a(drawable);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions placeholderResource(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.a(resourceId);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions fallback(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.b(drawable);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions fallbackResource(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.b(resourceId);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (AppRequestOptions) super.b(flag);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.a(width, height);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions timeout(int timeout) {
        return (AppRequestOptions) super.c(timeout);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions signature(@NonNull Key key) {
        return (AppRequestOptions) super.b(key);
    }

    @CheckResult
    final public AppRequestOptions cloneOptions() {
        // The call must be super.a(), because a() here forwards to this method.
        return (AppRequestOptions) super.a();
    }

    @CheckResult
    @NonNull
    final public <T> AppRequestOptions set(@NonNull Option<T> option, @NonNull T value) {
        return (AppRequestOptions) super.a(option, value);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions resourceClass(@NonNull Class<?> clazz) {
        return (AppRequestOptions) super.b(clazz);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.a(strategy);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.d();
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.e();
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions lock() {
        return (AppRequestOptions) super.f();
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Only Bitmap transformations are accepted through this typed entry point.
        return (AppRequestOptions) super.a(transformation);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions autoClone() {
        return (AppRequestOptions) super.g();
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions apply(@NonNull RequestOptions requestOptions) {
        return (AppRequestOptions) super.a(requestOptions);
    }

    @NonNull
    final public AppRequestOptions cloneLocked() {
        return (AppRequestOptions) super.h();
    }

    @NonNull
    final public AppRequestOptions cloneUnlocked() {
        return (AppRequestOptions) super.i();
    }
}
