/*
 * Row model for one carrier offered when a tracking number matches several carriers. It resolves
 * the carrier's name and region from the carrier id and gives its logo to a data-binding adapter.
 * On click it records the carrier as recently used and then tells the host to switch to it.
 */
package belmevo.app.ui.track.trackresult.item;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import belmevo.app.resource.ResourceUtils;
import belmevo.app.globals.keys.CarrierNameStrings;
import belmevo.app.globals.keys.CarrierStrings;
import belmevo.app.ui.track.TrackUiUtils;
import belmevo.app.ui.track.di.TrackDependencies;

public class CarrierItem {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();

    private TrackResultViewModel2 host;
    private int position;

    @BindingAdapter("carrierIcon")
    public static void setCarrierIcon(ImageView imageView, CarrierItem viewModel) {
        // The logo is chosen from the carrier id stored in position, not from the row's place in
        // the list.
        Drawable drawable = TrackUiUtils.getPostalLogoDrawable(viewModel.position);
        // With no logo drawable, the ImageView is cleared.
        imageView.setImageDrawable(drawable);
    }


    public CarrierItem(TrackResultViewModel2 host, int position) {
        this.host = host;
        this.position = position;
        String key = ResourceUtils.formatFiveDigits(position);
        title.set(CarrierStrings.carrierName.lookup(key));
        // Two lookups chain here: the five-digit key gives the carrier's region key, and that key
        // gives the region's display name.
        subtitle.set(CarrierNameStrings.regionName.lookup(CarrierStrings.carrierRegion.lookup(key)));
    }

    public void onItemClick() {
        TrackDependencies.getInstance().getTrackFormatter().addLatestCarrier(position);
        host.changeCarrier(position);
    }
}
