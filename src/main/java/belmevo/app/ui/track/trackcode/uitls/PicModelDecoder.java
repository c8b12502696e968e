/*
 * Glide decoder that draws the image for a PicModel rather than reading bytes: a QR code when the
 * flag is set, a Code 128 barcode otherwise, at Glide's requested size.
 */
package belmevo.app.ui.track.trackcode.uitls;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

public class PicModelDecoder implements ResourceDecoder<PicModel, Bitmap> {


    @Override
    public boolean handles(@NonNull PicModel source, @NonNull Options options) {
        return true;
    }

    @Nullable
    @Override
    public Resource<Bitmap> decode(@NonNull PicModel source, int width, int height, @NonNull Options options) {
        Bitmap bitmap;

        if (source.isQrCode()) {
            bitmap = QrCodeBitmaps.encodeQrCode(source.getTrackNo(), width);
        } else {
            bitmap = QrCodeBitmaps.encodeCode128(source.getTrackNo(), width, height);
        }
        // A null bitmap, such as after a QR encoding error, is handed to Glide as no resource
        // instead of being wrapped.
        if (bitmap != null) {
            return new SimpleResource<>(bitmap);
        } else {
            return null;
        }
    }
}
