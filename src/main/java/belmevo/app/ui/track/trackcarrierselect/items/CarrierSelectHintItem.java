/*
 * Backs a carrier-select row for a recent carrier id that its lookup table lacks. The title comes
 * from a fixed app string and the description from the navigator at the given index, which the
 * view model always passes as 0. Tapping shows a fixed toast message.
 */
package belmevo.app.ui.track.trackcarrierselect.items;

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

public class CarrierSelectHintItem extends CarrierSelectBaseItem {

	public final ObservableField<String> title = new ObservableField<>();
	public final ObservableField<String> description = new ObservableField<>();
	public CarrierSelectViewModel parent;
	public int carrierId;

	public CarrierSelectHintItem(CarrierSelectViewModel parent,int carrierId,int index) {
		this.parent = parent;
		this.carrierId = carrierId;

		this.title.set(AppStrings.hintTitle.getValue());
		this.description.set(TrackDependencies.getInstance().getNavigator().getDescription(index));
	}

	public void onHintClick(View v) {
		ToastUtils.showToast(v.getContext(), AppStrings.hintMessage.getValue());
	}

	/**
	 * Data binding calls this for the hintIcon attribute. The item argument is ignored, so every
	 * hint row gets the same round gray background.
	 */
	@BindingAdapter("hintIcon")
	public static void bindHintIcon(IconFontTextView iv, CarrierSelectHintItem item) {
		ViewCompat.setBackground(iv, UiResourceUtils
			.createRoundDrawable(UiResourceUtils.getColor2(R.color.gray_200)));
	}
}
