/*
 * Backs the header row that CarrierSelectViewModel puts first on each page unless the screen is
 * read-only; it also fills the '#' slot of the alphabet index. Its title comes from a fixed key,
 * and tapping shows a toast with a fixed message. The binding adapter gives the icon a round gray
 * background whatever the item is.
 */
package belmevo.app.ui.track.trackcarrierselect.items;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.support.v4.view.ViewCompat;
import android.view.View;

import belmevo.app.resource.keys.AutoCarrierKey;
import belmevo.app.ui.track.R;
import belmevo.app.uikit.utils.UiResourceUtils;
import belmevo.app.uikit.utils.ToastUtils;
import belmevo.app.uikit.widget.IconFontTextView;

public class CarrierSelectHeaderItem extends CarrierSelectBaseItem {
	public final ObservableField<String> title = new ObservableField<>();
	public CarrierSelectViewModel parent;

	public CarrierSelectHeaderItem(CarrierSelectViewModel parent) {
		this.parent = parent;
		this.title.set(AutoCarrierKey.headerTitle.getValue());
	}

	public void onHeaderClick(View v) {
		ToastUtils.showToast(v.getContext(), AutoCarrierKey.headerMessage.getValue());
	}

	@BindingAdapter("headerIcon")
	public static void bindHeaderIcon(IconFontTextView iv, CarrierSelectHeaderItem item) {
		ViewCompat.setBackground(iv, UiResourceUtils
			.createRoundDrawable(UiResourceUtils.getColor2(R.color.gray_200)));
	}
}
