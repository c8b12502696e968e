/*
 * Glide request builder whose chaining methods return AppRequestBuilder<TranscodeType>, so a chain
 * keeps this subtype from start to end. The typed methods call the superclass and cast its result;
 * the cast relies on the superclass returning this builder or a clone of it, and Object.clone
 * keeps the runtime class. The short overloads a and b only forward to the typed methods, so both
 * sets of names reach the same superclass logic.
 */
package belmevo.app.ui.track.trackcode.uitls;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    @CheckResult
    @NonNull
    public RequestBuilder a(@NonNull TransitionOptions options) {
        return transition(options);
    }

    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable RequestListener requestListener) {
        return listener(requestListener);
    }

    @CheckResult
    @NonNull
    public RequestBuilder a(@NonNull RequestOptions requestOptions) {
        return apply(requestOptions);
    }

    /**
     * Overloads are chosen at compile time: an argument whose static type is String picks the
     * String overload below, so only other types reach loadModel here.
     */
    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable Object model) {
        return loadModel(model);
    }

    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable String uriString) {
        return loadPath(uriString);
    }

    @CheckResult
    public RequestBuilder b() {
        return copy();
    }

    @CheckResult
    @NonNull
    public RequestBuilder b(@Nullable RequestListener requestListener) {
        return addListener(requestListener);
    }

    /**
     * copy calls super.clone rather than clone, so this override and copy do not call each other
     * in a loop.
     */
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return copy();
    }

    /**
     * Package-private, so builders are created only from this package, here through
     * AppRequestManager.asType.
     */
    AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> apply(@NonNull RequestOptions requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        return (AppRequestBuilder<TranscodeType>) super.transition(options);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> loadModel(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> loadPath(@Nullable String uriString) {
        return (AppRequestBuilder<TranscodeType>) super.load(uriString);
    }

    @CheckResult
    public AppRequestBuilder<TranscodeType> copy() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }
}
