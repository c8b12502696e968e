/*
 * Backs a carrier-select row for a carrier in the Carriers table. It is used for recent ids above
 * 100000 and for every row of the category pages. The subtitle is the full name looked up under
 * the five-digit padded id, and the name is derived from the same key through toLogoCode. Tapping
 * opens the website tips dialog, and the icon background is the carrier's colour drawable.
 */
package belmevo.app.ui.track.trackcarrierselect.items;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.support.v4.view.ViewCompat;
import android.view.View;

import belmevo.app.resource.keys.Carriers;
import belmevo.app.resource.ResourceUtils;
import belmevo.app.ui.base.dialog.JumpCarrierWebSiteTipsDialog;
import belmevo.app.ui.track.TrackUiUtils;
import belmevo.app.uikit.widget.IconFontTextView;

public class CarrierSelectNameItem {


    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public int carrierId;
    public CarrierSelectViewModel parent;

    public CarrierSelectNameItem(CarrierSelectViewModel parent, int carrierId) {
        this.carrierId = carrierId;
        this.parent = parent;
        String carrierIdString = ResourceUtils.formatFiveDigits(carrierId);
        this.subtitle.set(Carriers.fullName.lookup(carrierIdString));
        this.name.set(ResourceUtils.toLogoCode(carrierIdString));
    }

    public void onNameClick(View v) {
	    JumpCarrierWebSiteTipsDialog.launch(parent.activity, carrierId);
    }

    @BindingAdapter("carrierIcon")
    public static void bindCarrierIcon(IconFontTextView iv, CarrierSelectNameItem item) {
        ViewCompat.setBackground(iv, TrackUiUtils.getCarrierColorDrawable(item.carrierId));
    }
}
