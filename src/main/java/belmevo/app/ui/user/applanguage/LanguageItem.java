/*
 * One row of the language list: the code, its display name looked up once at construction, an
 * observable selected flag the layout can watch, and a reference back to the owning view model.
 */
package belmevo.app.ui.user.applanguage;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import belmevo.app.globals.keys.GlobalLanguageKeys;

public class LanguageItem
{
	public String languageCode;
	public final ObservableField<String> name = new ObservableField<>();
	public final ObservableBoolean selected = new ObservableBoolean(false);
	public AppLanguageViewModel viewModel;

	public LanguageItem(AppLanguageViewModel viewModel, String languageCode, boolean selected)
	{
		this.viewModel = viewModel;
		this.languageCode = languageCode;
		name.set(GlobalLanguageKeys.name.lookup(languageCode));
		this.selected.set(selected);
	}

}
