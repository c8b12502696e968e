/*
 * Backs a search-result row for a carrier found in the Carriers table, which is the view model's
 * path for ids above 100000. The constructor pads the id with formatFiveDigits and uses that one
 * key for two things: it looks up the full name for the subtitle and derives the displayed name
 * through toLogoCode. Tapping opens the website tips dialog on the parent's activity. The icon
 * background is the carrier's colour drawable.
 */
package belmevo.app.ui.track.trackcarriersearch.items;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.support.v4.view.ViewCompat;
import android.view.View;

import belmevo.app.resource.keys.Carriers;
import belmevo.app.resource.ResourceUtils;
import belmevo.app.ui.base.dialog.JumpCarrierWebSiteTipsDialog;
import belmevo.app.ui.track.TrackUiUtils;
import belmevo.app.uikit.widget.IconFontTextView;

public class CarrierSearchNameItem {

	public final ObservableField<String> name = new ObservableField<>();
	public final ObservableField<String> subtitle = new ObservableField<>();
	public int carrierId;
	public CarrierSearchViewModel parent;

	public CarrierSearchNameItem(CarrierSearchViewModel parent, int carrierId) {
		this.carrierId = carrierId;
		this.parent = parent;
		String carrierIdString = ResourceUtils.formatFiveDigits(carrierId);
		this.subtitle.set(Carriers.fullName.lookup(carrierIdString));
		this.name.set(ResourceUtils.toLogoCode(carrierIdString));
	}

	/**
	 * Reads parent.activity, so this relies on the parent set in the constructor.
	 */
	public void onNameClick(View v) {
		JumpCarrierWebSiteTipsDialog.launch(parent.activity, carrierId);
	}

	@BindingAdapter("carrierIcon")
	public static void bindCarrierIcon(IconFontTextView iv, CarrierSearchNameItem item) {
		ViewCompat.setBackground(iv, TrackUiUtils.getCarrierColorDrawable(item.carrierId));
	}
}
