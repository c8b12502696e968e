/*
 * One row of the language picker: a language code, a display name looked up once from that code
 * when the row is built, and an observable selected flag that the bound row view reads.
 */
package belmevo.app.ui.user.translatelanguage;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import belmevo.app.globals.keys.Language;

public class LanguageItem {
    public TranslateLanguageViewModel viewModel;
    public String languageCode;
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableBoolean selected = new ObservableBoolean(false);

    public LanguageItem(TranslateLanguageViewModel viewModel, String languageCode, boolean selected) {
        this.viewModel = viewModel;
        this.languageCode = languageCode;

        name.set(Language.NAMES.lookup(languageCode));
        this.selected.set(selected);
    }
}
