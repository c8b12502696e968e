/*
 * Placeholder row with only a fixed title, added when the recent carriers produced no rows.
 */
package belmevo.app.ui.track.trackcarrierselect.items;

import android.databinding.ObservableField;

import belmevo.app.resource.keys.AutoCarrierKey;

/**
 * 第三方物流为空的提示
 */
public class CarrierSelectEmptyItem {
	public final ObservableField<String> title = new ObservableField<>(
		AutoCarrierKey.emptyTitle.getValue());
}
