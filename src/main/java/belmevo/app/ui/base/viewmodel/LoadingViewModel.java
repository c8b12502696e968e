/*
 * Adds a loading image, fetched through getCaptcha, on top of BaseViewModel's request handling.
 * execute routes id 10086 to loadImage and every other id to the parent. loadImage starts only
 * when no request is stored and an image id has been set, and it shows a loading placeholder
 * first. On success it clears the request and passes the response data to setImage; on error it
 * clears the request, shows the error image and toasts. setImage accepts a Bitmap or a map
 * carrying a "Base64" entry and clears the image for anything else.
 */
package belmevo.app.ui.base.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.ToastUtils;

/**
 * 代表一个loading界面的需要的数据
 */
public abstract class LoadingViewModel extends BaseViewModel {
    public final ObservableField<String> caption = new ObservableField<>();
    /**
     * Set true only when setImage installs a bitmap, and false on each of its rejected inputs.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableField<Drawable> image = new ObservableField<>(null);
    /**
     * -1 means unset: loadImage starts nothing until setImageResId stores another value, which is
     * then passed to getCaptcha.
     */
    public int imageResId = -1;

    public void setImageResId(int resId) {
        imageResId = resId;
    }

    @Override
    public void execute(int id) {
        if (id == 10086) {
            // image loading
            ApiRequest apiRequest = loadImage();
            // loadImage returns null when a request is already stored or no image id is set; then
            // nothing is queued and the field keeps its value.
            if (apiRequest != null) {
                request.set(apiRequest);
                UserDependencies.getInstance().getBackendLoader().addRequest(apiRequest);
            }
        } else {
            super.execute(id);
        }
    }

    private ApiRequest loadImage() {
        // Any stored request blocks a load, including one started through super.execute, so only
        // one request is tracked at a time.
        if (request.get() == null && imageResId != -1) {
            image.set(ResourceUtils.getDrawable2(R.drawable.loading_state_image));
            return UserDependencies.getInstance().getBackendNotifier().getCaptcha(imageResId,
                                                                                  new ApiRequest.ResponseListener() {
                                                                                      @Override
                                                                                      public void onResponse(Object response) {
                                                                                          handleResponse((ApiResponse<Bitmap>) response);
                                                                                      }

                                                                                      // Receives the response cast from Object without a
                                                                                      // check; setImage then inspects the runtime type of
                                                                                      // the data itself.
                                                                                      public void handleResponse(ApiResponse<Bitmap> response) {
                                                                                          // Clearing the field before setImage lets the next
                                                                                          // image load start.
                                                                                          request.set(null);
                                                                                          setImage(response.getData());
                                                                                      }
                                                                                  },
                                                                                  new Response.ErrorListener() {
                                                                                      @Override
                                                                                      public void onErrorResponse(VolleyError error) {
                                                                                          request.set(null);
                                                                                          image.set(ResourceUtils
                                                                                                            .getDrawable2(R.drawable.error_state_image));
                                                                                          ToastUtils.showToast(
                                                                                                  AppContext.getInstance(),
                                                                                                  DefaultStrings.loadFailed.getValue());
                                                                                      }
                                                                                  });
        }
        return null;
    }

    public void setImage(Object jsonImage) {
        Bitmap bitmap;
        // Null data clears the image and resets loading.
        if (jsonImage == null) {
            image.set((Drawable) null);
            loading.set(false);
            return;
        }
        if (jsonImage instanceof Map) {
            // 转换为map
            @SuppressWarnings("unchecked")
            Map<String, String> jsonObject = (Map<String, String>) jsonImage;
            // A map without a "Base64" entry, or with an empty one, is treated like null data; for
            // example {"Base64": ""} clears the image.
            String base64 = jsonObject.get("Base64");
            if (TextUtils.isEmpty(base64)) {
                image.set((Drawable) null);
                loading.set(false);
                return;
            }
            // Base64.decode throws IllegalArgumentException on malformed text, and BitmapFactory
            // returns null when the bytes are not a decodable image.
            bitmap = decodeBase64(base64);
        } else if (jsonImage instanceof Bitmap) {
            bitmap = (Bitmap) jsonImage;
        } else {
            image.set((Drawable) null);
            loading.set(false);
            return;
        }
        loading.set(true);
        image.set(new BitmapDrawable(bitmap));
    }

    private Bitmap decodeBase64(String base64) {
        byte[] decode = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }
}
