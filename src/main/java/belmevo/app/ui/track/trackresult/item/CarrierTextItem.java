/*
 * Text-badge row that TrackResultViewModel uses for carrier ids above 100000. It shows a label and
 * a logo code derived from the five-digit key over a carrier-coloured background. A click records
 * the carrier as recent and switches the host to it.
 */
package belmevo.app.ui.track.trackresult.item;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;

import belmevo.app.resource.ResourceUtils;
import belmevo.app.globals.keys.IconStrings;
import belmevo.app.ui.track.TrackUiUtils;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.uikit.widget.IconFontTextView;

public class CarrierTextItem {
    public final ObservableField<String> description = new ObservableField<>();
    public final ObservableField<String> label = new ObservableField<>();

    private TrackResultViewModel2 host;
    private int position;

    @BindingAdapter("carrierTextIcon")
    public static void setCarrierTextIcon(IconFontTextView imageView, CarrierTextItem viewModel) {
        Drawable drawable = TrackUiUtils.getCarrierColorDrawable(viewModel.position);
        // ViewCompat.setBackground applies the drawable as the view background across API levels.
        ViewCompat.setBackground(imageView, drawable);
    }


    public CarrierTextItem(TrackResultViewModel2 host, int position) {
        this.host = host;
        this.position = position;
        String key = ResourceUtils.formatFiveDigits(position);
        label.set(IconStrings.carrierLabel.lookup(key));
        description.set(ResourceUtils.toLogoCode(key));
    }

    public void onCarrierClick() {
        // The carrier is recorded before changeCarrier, as in CarrierItem, so both row kinds
        // update the recent list the same way.
        TrackDependencies.getInstance().getTrackFormatter().addLatestCarrier(position);
        host.changeCarrier(position);
    }
}
