package belmevo.app.ui.user.setting;

import android.databinding.ObservableField;

/**
 * 标题加说明两行文字的Item
 */
public class TwoLineItem {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> summary = new ObservableField<>();
    public SettingViewModel viewModel;
    public SettingViewModel.SettingItemEnum itemType;

    public TwoLineItem(SettingViewModel viewModel, SettingViewModel.SettingItemEnum itemType, String title, String summary) {
        this.viewModel = viewModel;
        this.itemType = itemType;
        this.title.set(title);
        this.summary.set(summary);
    }
}
