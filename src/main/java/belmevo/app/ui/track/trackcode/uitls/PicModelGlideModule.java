/*
 * Registers the route Glide uses for PicModel: the unit model loader hands the model itself on as
 * the data, and PicModelDecoder turns that data into a Bitmap.
 */
package belmevo.app.ui.track.trackcode.uitls;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.UnitModelLoader;
import com.bumptech.glide.module.AppGlideModule;

public class PicModelGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.prepend(PicModel.class, PicModel.class, UnitModelLoader.Factory.getInstance())
                .append(PicModel.class, Bitmap.class, new PicModelDecoder());
    }
}
