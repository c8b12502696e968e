/*
 * Chooses the app language at start-up: a saved user language wins, otherwise one derived from the
 * system locale, and anything AppService.isSupportedLanguage rejects becomes "en".
 */
package belmevo.app.application;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

import belmevo.app.fundamental.log.Logger;
import belmevo.app.fundamental.settings.AppSettings;
import belmevo.app.resource.AppService;

/**
 * Fix user language settings
 */
public class LocaleSetup {
    private final static String TAG = "a";

    public void setupLocale(YQApplication application, AppSettings appSettings, AppService appService) {
        applyLocale(application, appService, appSettings);
        YQApplication.getComponent().getTranslator();
    }

    private void applyLocale(Application application, AppService appService, AppSettings appSettings) {
        String language = appSettings.getUserLanguage();
        // 如果语言为空，则从系统配置检测语言
        if (TextUtils.isEmpty(language)) {
            language = detectLocale(application);
        }

        if (!AppService.isSupportedLanguage(language)) {
            language = "en";
        }
        appService.setLanguage(language);
        // The value AppService reports back is saved, not the local variable, so AppSettings keeps
        // whatever AppService actually applied.
        appSettings.setUserLanguage(appService.getLanguage());
        Logger.log(TAG, "设置用户语言%s", language);
    }

    /**
     * Lowercases the first system locale and reduces it: "fr" and "en_us" give "fr" and "en",
     * "zh_cn" gives "zh-CN", and any other zh region, such as "zh_tw", gives "zh-HK".
     */
    public String detectLocale(Application application) {
        String language;
        Configuration config = application.getResources().getConfiguration();
        // API 24 and newer read the first entry of the locale list; older versions use the single
        // deprecated locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            language = config.getLocales().get(0).toString().toLowerCase(Locale.ENGLISH);
        } else {
            //noinspection deprecation
            language = config.locale.toString().toLowerCase(Locale.ENGLISH);
        }
        Logger.log(TAG, "用户语言:%s", language);
        if (!language.contains("_")) {
            return language;
        }

        String[] split = language.split("_");
        if (TextUtils.equals(split[0], "zh")) {
            return split.length > 1 && TextUtils.equals(split[1], "cn") ? "zh-CN" : "zh-HK";
        } else {
            return split[0];
        }
    }

}
