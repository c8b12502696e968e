package belmevo.app.ui.user.setting;

import android.databinding.ObservableField;

/**
 * 单行文字的Item
 */
public class OneLineItem {
    public final ObservableField<String> title = new ObservableField<>();
    public SettingViewModel viewModel;
    public SettingViewModel.SettingItemEnum itemType;

    public OneLineItem(SettingViewModel viewModel, SettingViewModel.SettingItemEnum itemType, String title) {
        this.viewModel = viewModel;
        this.itemType = itemType;
        this.title.set(title);
    }
}
