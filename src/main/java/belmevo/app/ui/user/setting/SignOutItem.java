/*
 * Holds the sign-out row's data: its label, taken from the current sign-out string when the row is
 * created, plus the view model and the row type, which the settings list sets to signOut.
 */
package belmevo.app.ui.user.setting;

import android.databinding.ObservableField;

import belmevo.app.globals.keys.GlobalNavigationKeys;

/**
 * 登出的Item
 */
public class SignOutItem {

    public final ObservableField<String> title = new ObservableField<>(GlobalNavigationKeys.signOut.getValue());
    public SettingViewModel viewModel;
    public SettingViewModel.SettingItemEnum itemType;

    public SignOutItem(SettingViewModel viewModel, SettingViewModel.SettingItemEnum itemType) {
        this.viewModel = viewModel;
        this.itemType = itemType;
    }

}
