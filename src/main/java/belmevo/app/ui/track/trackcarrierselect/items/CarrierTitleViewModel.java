package belmevo.app.ui.track.trackcarrierselect.items;

import android.databinding.ObservableField;

/**
 * Section title row of the carrier lists.
 */
public class CarrierTitleViewModel {
	public final ObservableField<String> title = new ObservableField<>();

	public CarrierTitleViewModel(String title) {
		this.title.set(title);
	}
}
