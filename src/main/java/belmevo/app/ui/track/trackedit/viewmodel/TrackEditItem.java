/*
 * A row's view model whose observable checked flag toggle flips and observers follow.
 */
package belmevo.app.ui.track.trackedit.viewmodel;

import android.databinding.ObservableBoolean;

import belmevo.app.ui.base.viewmodel.BaseItemViewModel;

public class TrackEditItem extends BaseItemViewModel {
	public final ObservableBoolean checked = new ObservableBoolean(false);

	public void toggle(){
		checked.set(!checked.get());
	}
}
