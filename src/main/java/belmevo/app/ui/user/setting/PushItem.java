/*
 * Binds the push-notification row: an observable summary text and an on/off state. Every later
 * change to enabled, whether from toggle or from code, is reported to the view model's
 * onPushToggled. The initial value is set before the callback is registered, so it is not
 * reported.
 */
package belmevo.app.ui.user.setting;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import belmevo.app.globals.keys.AppStrings;

/**
 * 消息推送的Item
 */
public class PushItem {
    public final ObservableField<String> summary = new ObservableField<>();
    public final ObservableBoolean enabled = new ObservableBoolean(false);
    public SettingViewModel viewModel;
    public SettingViewModel.SettingItemEnum itemType;

    public PushItem(SettingViewModel viewModel, SettingViewModel.SettingItemEnum itemType, boolean enabled) {
        this.viewModel = viewModel;
        this.itemType = itemType;

        summary.set(AppStrings.pushSummary.getValue());
        this.enabled.set(enabled);
        this.enabled.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                boolean newValue = ((ObservableBoolean) observable).get();
                PushItem.this.viewModel.onPushToggled(newValue);
            }
        });
    }

    public void toggle() {
        enabled.set(!enabled.get());
    }
}
