/*
 * Backs a search-result row for a carrier found in the CarrierKeys table, which covers ids 1 to
 * 100000 in the view model's routing. The constructor looks up the name under the five-digit
 * padded id and takes the description from the navigator at the androidIndex the view model
 * passed. Tapping opens the website tips dialog, and the binding adapter loads the carrier's logo
 * into an ImageView.
 */
package belmevo.app.ui.track.trackcarriersearch.items;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import belmevo.app.resource.keys.CarrierKeys;
import belmevo.app.resource.ResourceUtils;
import belmevo.app.ui.base.dialog.JumpCarrierWebSiteTipsDialog;
import belmevo.app.ui.track.TrackUiUtils;
import belmevo.app.ui.track.di.TrackDependencies;

public class CarrierSearchWebsiteItem {

	public final ObservableField<String> name = new ObservableField<>();
	public final ObservableField<String> description = new ObservableField<>();
	public CarrierSearchViewModel parent;
	public int carrierId;

	public CarrierSearchWebsiteItem(CarrierSearchViewModel parent, int carrierId, int index) {
		this.parent = parent;
		this.carrierId = carrierId;

		String carrierIdString = ResourceUtils.formatFiveDigits(carrierId);
		this.name.set(CarrierKeys.Key.lookup(carrierIdString));
		this.description.set(TrackDependencies.getInstance().getNavigator().getDescription(index));
	}

	public void onWebsiteClick(View v) {
		JumpCarrierWebSiteTipsDialog.launch(parent.activity, carrierId);
	}

	/**
	 * This adapter shares the carrierIcon attribute with CarrierSearchNameItem's, but it takes an
	 * ImageView and this item type instead.
	 */
	@BindingAdapter("carrierIcon")
	public static void bindCarrierIcon(ImageView iv, CarrierSearchWebsiteItem item) {
		Drawable drawable = TrackUiUtils.getPostalLogoDrawable(item.carrierId);
		// A missing logo clears the image view, so a reused row shows no other carrier's logo.
		iv.setImageDrawable(drawable);
	}
}
