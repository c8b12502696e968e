/*
 * Backs the translation language screen. loadLanguages fills the observable item list from the
 * settings' language table. saveLanguage stores a choice, clears cached translations and closes
 * the activity with RESULT_OK.
 */
package belmevo.app.ui.user.translatelanguage;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.text.TextUtils;

import java.util.List;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.commonbusinesslayer.Translate.TranslateLanguage;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.globals.keys.CarrierStrings;
import belmevo.app.globals.keys.Language;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.di.UserDependencies;

public class TranslateLanguageViewModel extends BaseViewModel {

    public TranslateLanguageActivity activity;

    public TranslateLanguageViewModel(TranslateLanguageActivity activity) {
        this.activity = activity;
        title.set(CarrierStrings.translateLanguage.getValue());
    }

    public final ObservableList<LanguageItem> items = new ObservableArrayList<>();

    /**
     * Example: keys [a, b, c] with current language b give the list [b (selected), a, c]. If the
     * current language is not among the keys, no row is selected. Calling this twice appends a
     * second copy of every row.
     */
    void loadLanguages() {
        List<String> availableLanguages = UserDependencies.getInstance().getSettings().getTable(Language.class).getKeys();
        String language = UserDependencies.getInstance().getTranslator().getTranslatedLanguage();
        // the current language goes to the top of the list
        for (String languageCode : availableLanguages) {
            if (!TextUtils.equals(languageCode, language))
                items.add(new LanguageItem(this, languageCode, false));
            else
                items.add(0, new LanguageItem(this, languageCode, true));
        }
    }

    public void saveLanguage(String languageCode) {
        TranslateLanguage translator = UserDependencies.getInstance().getTranslator();
        // The old language is read before setLanguage, so the logged event records the change from
        // the old language to the new one.
        Analytics2.logEvent("设置-翻译语言", translator.getLanguage() + "->" + Language.code.lookup(languageCode));
        translator.setLanguage(Language.code.lookup(languageCode));
        // clean
        UserDependencies.getInstance().getTranslateCache().clearTranslations();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public ApiRequest createRequest(int type) {
        return null;
    }
}
