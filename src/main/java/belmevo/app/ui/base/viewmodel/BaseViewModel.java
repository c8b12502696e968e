/*
 * Base class for page view models. The constructor picks the toolbar background and back-arrow
 * styling by platform level. execute asks the subclass for a request through createRequest, keeps
 * it in the observable request field and queues it on the backend loader. cancelRequest can later
 * cancel that request and clear the field.
 */
package belmevo.app.ui.base.viewmodel;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.utils.ResourceUtils;

/**
 * Page state: toolbar background, back icon and the request in flight.
 */
public abstract class BaseViewModel {
    public final ObservableField<Drawable> background = new ObservableField<>();
    public final ObservableField<Drawable> backIcon = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> titleText = new ObservableField<>();
    /**
     * Holds at most one request; execute replaces any stored request without cancelling it.
     */
    public final ObservableField<ApiRequest> request = new ObservableField<>();
    public final ObservableInt backIconTint = new ObservableInt();

    public BaseViewModel() {
        // Lollipop and later get the main color and a white tint value. Earlier versions get a
        // white background, with the gray tint baked into a bitmap copy of the arrow through a
        // MULTIPLY color filter and also exposed in backIconTint.
        if (AppContext.isLollipop()) {
            background.set(new ColorDrawable(ResourceUtils.getColor2(R.color.main_color_500)));
            backIcon.set(ResourceUtils.getDrawable2(R.drawable.ic_arrow_back));
            backIconTint.set(Color.WHITE);
        } else {
            background.set(new ColorDrawable(Color.WHITE));
            Bitmap bitmap = BitmapFactory.decodeResource(ResourceUtils.getResources2(), R.drawable.ic_arrow_back);
            Drawable drawable = new BitmapDrawable(ResourceUtils.getResources2(), bitmap);
            drawable.setColorFilter(new PorterDuffColorFilter(ResourceUtils.getResources2()
                                                                      .getColor(R.color.text_color_black_transparent_54),
                                                              PorterDuff.Mode.MULTIPLY));
            backIcon.set(drawable);
            backIconTint.set(ResourceUtils.getResources2().getColor(R.color.text_color_black_transparent_54));
        }
    }

    public void cancelRequest() {
        // Does nothing when no request is stored; clearing the field after cancel lets observers
        // see that no request is pending.
        if (request.get() != null) {
            request.get().cancel();
            request.set(null);
        }
    }

    public void execute(int id) {
        ApiRequest apiRequest = createRequest(id);
        // A null from createRequest queues nothing and leaves the stored request as it was.
        if (apiRequest != null) {
            request.set(apiRequest);
            UserDependencies.getInstance().getBackendLoader().addRequest(apiRequest);
        }
    }

    public abstract ApiRequest createRequest(int id);
}
