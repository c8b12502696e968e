/*
 * Receives the captcha image, or null when the image request failed.
 */
package belmevo.app.commonbusinesslayer.captcha;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

public interface ImageCallback {
    void onImageLoaded(@Nullable Bitmap bitmap);
}
