/*
 * Glide request options whose setters return AppRequestOptions, so chained calls keep this type.
 * Each final named method calls the superclass and casts what it returns; the cast relies on the
 * superclass returning this object or a clone of it, which keeps the runtime class. The overloads
 * a through i forward to those named methods and pick the setter by parameter type and letter; for
 * example, a(boolean) sets the animation pool while b(boolean) sets cache-only retrieval. The
 * class and its named methods are final, so no subclass can change them.
 */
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

public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @CheckResult
    public RequestOptions a() {
        return cloneOptions();
    }

    @CheckResult
    @NonNull
    public RequestOptions a(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Chosen for float arguments: a(0.5f) lands here, while a(5) picks the int overload below
        // and sets a placeholder resource instead.
        return sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public RequestOptions a(@DrawableRes int resourceId) {
        return placeholderResource(resourceId);
    }

    @CheckResult
    @NonNull
    public RequestOptions a(int width, int height) {
        // Two ints mean width then height in pixels for override, e.g. a(300, 120).
        return override(width, height);
    }

    @CheckResult
    @NonNull
    public RequestOptions a(@Nullable Drawable drawable) {
        return placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull Priority priority) {
        return priority(priority);
    }

    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull Option option, @NonNull Object value) {
        // Passes a raw Option, so the value's type is not checked against the option's type when
        // compiling.
        return set(option, value);
    }

    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull Transformation transformation) {
        // A raw Transformation is handed to transform, which takes Transformation<Bitmap>, so a
        // transformation of another resource type compiles here unchecked.
        return transform(transformation);
    }

    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull DownsampleStrategy strategy) {
        return downsample(strategy);
    }

    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull RequestOptions options) {
        return apply(options);
    }

    @CheckResult
    @NonNull
    public RequestOptions a(boolean flag) {
        return useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    public RequestOptions b(@DrawableRes int resourceId) {
        return fallbackResource(resourceId);
    }

    @CheckResult
    @NonNull
    public RequestOptions b(@Nullable Drawable drawable) {
        return fallback(drawable);
    }

    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull Key signature) {
        return signature(signature);
    }

    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull Class resourceClass) {
        // Forwards to resourceClass, which sets the decode class through the superclass decode
        // method.
        return resourceClass(resourceClass);
    }

    @CheckResult
    @NonNull
    public RequestOptions b(boolean onlyRetrieveFromCache) {
        // With true, Glide makes the load fail instead of fetching when the resource is not
        // already in a cache.
        return onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @CheckResult
    @NonNull
    public RequestOptions c(int timeout) {
        return timeout(timeout);
    }

    @CheckResult
    @Override
    public AppRequestOptions clone() {
        return cloneOptions();
    }

    @NonNull
    @CheckResult
    public RequestOptions d() {
        return dontTransform();
    }

    @NonNull
    @CheckResult
    public RequestOptions e() {
        return dontAnimate();
    }

    @NonNull
    @CheckResult
    public RequestOptions f() {
        return lock();
    }

    @CheckResult
    @NonNull
    public RequestOptions g() {
        return autoClone();
    }

    @NonNull
    public RequestOptions h() {
        return cloneLocked();
    }

    @NonNull
    public RequestOptions i() {
        return cloneUnlocked();
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions placeholder(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions placeholderResource(@DrawableRes int resourceId) {
        // Calls the superclass placeholder(int) with a drawable resource id; placeholder above
        // takes a Drawable object instead.
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions fallback(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.fallback(drawable);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions fallbackResource(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.fallback(resourceId);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (AppRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions override(int width, int height) {
        // Sets the target size in pixels that Glide loads to, for example override(300, 300);
        // PicModelDecoder receives these values as its width and height.
        return (AppRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions timeout(int timeout) {
        return (AppRequestOptions) super.timeout(timeout);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions signature(@NonNull Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @CheckResult
    final public AppRequestOptions cloneOptions() {
        return (AppRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    final public <T> AppRequestOptions set(@NonNull Option<T> option, @NonNull T value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions resourceClass(@NonNull Class<?> clazz) {
        return (AppRequestOptions) super.decode(clazz);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions lock() {
        // After lock, Glide setters on this instance throw IllegalStateException unless autoClone
        // is also set, so locked options must be cloned before they are changed.
        return (AppRequestOptions) super.lock();
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions autoClone() {
        // autoClone locks this instance and makes each later setter work on and return a clone,
        // leaving this instance unchanged.
        return (AppRequestOptions) super.autoClone();
    }

    @CheckResult
    @NonNull
    final public AppRequestOptions apply(@NonNull RequestOptions requestOptions) {
        // Merges the argument into this instance: fields set on the argument overwrite those here,
        // and unset ones keep their current values.
        return (AppRequestOptions) super.apply(requestOptions);
    }

    @NonNull
    final public AppRequestOptions cloneLocked() {
        // Clones first and locks only the clone, so this instance stays modifiable while the copy
        // throws on any later setter call.
        return (AppRequestOptions) super.clone().lock();
    }

    @NonNull
    final public AppRequestOptions cloneUnlocked() {
        // Same call as cloneOptions; Glide's clone leaves the copy unlocked, so it can be changed
        // even when this instance is locked.
        return (AppRequestOptions) super.clone();
    }
}
