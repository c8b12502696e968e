/*
 * Resolves and persists the target language for translation. The constructor loads the stored
 * code; when Language.NAMES has no display name for it, the code falls back to the app language
 * and then to en, and the choice is saved back to settings.
 */
package belmevo.app.commonbusinesslayer.Translate;

import android.text.TextUtils;

import belmevo.app.fundamental.settings.AppSettings;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.resource.AppService;
import belmevo.app.globals.keys.Language;

/**
 * 当前翻译目标使用的语言信息
 */
public class TranslateLanguage {
    
    public static final String TAG = "belmevo.app.commonbusinesslayer.Translate.a";
    private final AppService resources;
    private final AppSettings languageStore;
    private String language;

    public TranslateLanguage(AppService resources, AppSettings languageStore) {
        this.resources = resources;
        this.languageStore = languageStore;
        language = languageStore.getTranslateLanguage();
        String translatedName = null;
        if(!TextUtils.isEmpty(language))
        {
            translatedName = Language.NAMES.lookup(language);
        }

        if(TextUtils.isEmpty(translatedName))
        {
            String defaultCode = languageStore.getAppLanguage();

            // Expects a non-null app language code, since equals is called on it. zh-CN and zh-HK
            // are first converted through Language.code before the name lookup.
            if(defaultCode.equals("zh-CN"))
            {
                defaultCode = Language.code.lookup(defaultCode);
            }
            else if(defaultCode.equals("zh-HK"))
            {
                defaultCode = Language.code.lookup(defaultCode);
            }

            translatedName = Language.NAMES.lookup(defaultCode);

            if(TextUtils.isEmpty(translatedName))
            {
                // Only the code is replaced here, so the log below can still show an empty name
                // for the en fallback.
                defaultCode = "en";
            }

            setLanguage(defaultCode);
            Logger.debug(TAG, "设置翻译语言: %s 对应key %s ", new Object[] {defaultCode, translatedName});
        }
    }

    public String getTranslatedLanguage() {
        return Language.NAMES.lookup(language);
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        // Writes through to settings so the next construction reads the same value.
        this.language = language;
        languageStore.setTranslateLanguage(language);
    }
}
