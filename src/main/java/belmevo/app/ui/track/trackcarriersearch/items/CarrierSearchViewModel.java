/*
 * Holds the state of the carrier search screen and turns matching carrier id strings into rows.
 * Each id is routed by its numeric range to a name row, a website row or a hint row, and every row
 * keeps this model as its parent. The onlyReadable flag is read once from the launch intent. It
 * decides whether a chosen carrier is returned as the result or only opens its website tips.
 */
package belmevo.app.ui.track.trackcarriersearch.items;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

import java.util.List;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.resource.keys.Carriers;
import belmevo.app.resource.keys.CarrierKeys;
import belmevo.app.resource.AppService;
import belmevo.app.resource.ResourceTable;
import belmevo.app.resource.ResourceUtils;
import belmevo.app.ui.base.dialog.JumpCarrierWebSiteTipsDialog;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.trackcarriersearch.CarrierSearchActivity;

public class CarrierSearchViewModel {

	public final ObservableList<Object> items = new ObservableArrayList<>();
	public final ObservableField<String> title = new ObservableField<>(AppStrings.carrierSearchTitle.getValue());
	public final ObservableField<String> searchText = new ObservableField<>("");
	public CarrierSearchActivity activity;
	public boolean onlyReadable = false;
	private AppService carrierProvider;

	public CarrierSearchViewModel(CarrierSearchActivity activity) {
		this.activity = activity;
		carrierProvider = TrackDependencies.getInstance().getPreferences();
		// A missing extra defaults to false, so the screen returns a selection unless the caller
		// asks for read-only browsing.
		this.onlyReadable = this.activity.getIntent().getBooleanExtra(
			"onlyReadable", false);
	}

	public void onCarrierSelected(int carrierId) {
		if (onlyReadable) {
			JumpCarrierWebSiteTipsDialog.launch(activity, carrierId);
		} else {
			// The result reuses the intent that started this activity, so any extras the caller
			// put there come back along with CarrierId.
			Intent intent = activity.getIntent();
			intent.putExtra("CarrierId", carrierId);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

	public void updateItems(List<String> startsWith) {
		// Clearing first makes each call replace the whole list, and an empty input leaves no
		// rows. Ids at or below zero add nothing, and a non-numeric string makes parseInt throw.
		items.clear();
		for (String carrier : startsWith) {
			int carrierId = Integer.parseInt(carrier);
			// Example: "100002" exceeds 100000 and is checked in the Carriers table, while "3011"
			// is checked in CarrierKeys. Here the raw string, not a padded one, is the key tested
			// against the table.
			if (carrierId > 100000) {//英文名列表
				ResourceTable englishCarrierData = carrierProvider.getTable(Carriers.class);
				boolean support = englishCarrierData.getKeys().contains(carrier);
				if (support) {
					items.add(new CarrierSearchNameItem(this, carrierId));
				} else {
					items.add(new CarrierSearchHintItem(this, carrierId, 0));
				}
			} else if (carrierId > 0) {//logo列表
				ResourceTable logoCarrierData = carrierProvider.getTable(CarrierKeys.class);
				boolean support = logoCarrierData.getKeys().contains(carrier);
				if (support) {
					int androidIndex = Integer.parseInt(CarrierKeys.androidIndex.lookup(
						ResourceUtils.formatFiveDigits(carrierId)));
					items.add(new CarrierSearchWebsiteItem(this, carrierId, androidIndex));
				} else {
					items.add(new CarrierSearchHintItem(this, carrierId, 0));
				}
			}
		}
	}
}
