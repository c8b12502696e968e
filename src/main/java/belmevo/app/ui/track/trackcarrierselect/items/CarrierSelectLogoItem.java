/*
 * Backs a carrier-select row for a carrier in the CarrierKeys table. It is used both for recent
 * carriers and for every carrier entry of the alphabet index. The constructor looks up the title
 * under the five-digit padded id and takes the subtitle from the navigator at the given
 * androidIndex. Tapping opens the website tips dialog on the parent's activity, and the logo
 * adapter loads the carrier's logo into an ImageView.
 */
package belmevo.app.ui.track.trackcarrierselect.items;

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

public class CarrierSelectLogoItem extends CarrierSelectBaseItem{


	public final ObservableField<String> title = new ObservableField<>();
	public final ObservableField<String> subtitle = new ObservableField<>();
	public CarrierSelectViewModel parent;
	public int carrierId;

	public CarrierSelectLogoItem(CarrierSelectViewModel parent, int carrierId, int androidIndex) {
		this.parent = parent;
		this.carrierId = carrierId;

		String carrierIdString = ResourceUtils.formatFiveDigits(carrierId);
		title.set(CarrierKeys.Key.lookup(carrierIdString));
		subtitle.set(TrackDependencies.getInstance().getNavigator().getDescription(androidIndex));
	}

	public void onLogoClick(View view) {
		JumpCarrierWebSiteTipsDialog.launch(parent.activity, carrierId);
	}

	@BindingAdapter("logo")
	public static void bindLogo(ImageView iv, CarrierSelectLogoItem item) {
		Drawable drawable = TrackUiUtils.getPostalLogoDrawable(item.carrierId);
		// A missing logo clears the image view, so a reused row shows no other carrier's logo.
		iv.setImageDrawable(drawable);
	}
}
