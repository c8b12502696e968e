/*
 * Backs one search-result row for a carrier id missing from its lookup table. The constructor
 * fills an observable title from a fixed app string and a description from the navigator at the
 * given index. Tapping the row shows a toast with a fixed message. CarrierSearchViewModel always
 * creates it with index 0.
 */
package belmevo.app.ui.track.trackcarriersearch.items;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.support.v4.view.ViewCompat;
import android.view.View;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.uikit.utils.UiResourceUtils;
import belmevo.app.uikit.utils.ToastUtils;
import belmevo.app.uikit.widget.IconFontTextView;

public class CarrierSearchHintItem {

	public final ObservableField<String> title = new ObservableField<>();
	public final ObservableField<String> description = new ObservableField<>();
	public CarrierSearchViewModel parent;
	public int carrierId;

	public CarrierSearchHintItem(CarrierSearchViewModel parent,int carrierId,int index) {
		this.parent = parent;
		this.carrierId = carrierId;

		this.title.set(AppStrings.hintTitle.getValue());
		this.description.set(TrackDependencies.getInstance().getNavigator().getDescription(index));
	}

	public void onHintClick(View v) {
		ToastUtils.showToast(v.getContext(), AppStrings.hintMessage.getValue());
	}

	/**
	 * Data binding calls this for the hintIcon attribute. It ignores the item, so every hint row
	 * gets the same round gray background.
	 */
	@BindingAdapter("hintIcon")
	public static void bindHintIcon(IconFontTextView iv, CarrierSearchHintItem item) {
		ViewCompat.setBackground(iv, UiResourceUtils
			.createRoundDrawable(UiResourceUtils.getColor2(R.color.gray_200)));
	}
}
