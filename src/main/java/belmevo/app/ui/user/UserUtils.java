/*
 * Static helpers for the user screens: turning API error responses into display text, checking the
 * shape of an e-mail address, recoloring link spans, and building app page URLs, help-article URLs
 * and country names. Language, settings and lookup tables are read through
 * UserDependencies.getInstance() on each call rather than being cached in this class.
 */
package belmevo.app.ui.user;

import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.URLSpan;

import java.util.Map;
import java.util.regex.Pattern;

import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.globals.keys.MiscStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.CountryCodes;
import belmevo.app.globals.keys.ErrorStrings;
import belmevo.app.globals.keys.SettingsStrings;
import belmevo.app.globals.keys.GlobalLanguageKeys;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.widget.ColoredUrlSpan;
import belmevo.app.ui.user.di.UserDependencies;

public class UserUtils {
    public static final String TAG = "belmevo.app.ui.user.c";

    /**
     * Picks the text in a fixed order: two special codes first, then the message supplied by
     * getTimer() for the code, then the response's own message, and finally a generic "Error
     * Code:" string.
     */
    public static String getErrorMessage(ApiResponse response) {
        int code = response.getCode();
        switch (code) {
            case -10000:
                return DefaultStrings.serviceError.getValue();
            case -10010102:
                // the value to insert comes from the "Arg0" entry of the response data, "60" by default
                String minute = "60";
                if (response.getData() instanceof Map) {
                    Map<String, String> map = (Map<String, String>) response.getData();
                    if (map.containsKey("Arg0")) {
                        minute = map.get("Arg0");
                    }
                }
                // String.replace substitutes every "{0}" in the looked-up template; with no map
                // data, a template "wait {0} minutes" becomes "wait 60 minutes".
                return ErrorStrings.messages.lookup(String.valueOf(-10010102)).replace("{0}", minute);
        }
        // Reached for every code other than the two handled above; an empty or null result from
        // this lookup moves on to the response message.
        String result = UserDependencies.getInstance().getTimer().getMessage(response.getCode());
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        if (!TextUtils.isEmpty(response.getMessage())) {
            return response.getMessage();
        }
        // Last resort, e.g. code -5 with no other text produces "Error Code:-5".
        return "Error Code:" + response.getCode();
    }

    /**
     * Wraps the pair in an ApiResponse so both overloads share one lookup order; errorDescription
     * serves as the message fallback.
     */
    public static String getErrorMessage(int code, String errorDescription) {
        return getErrorMessage(new ApiResponse(code, errorDescription));
    }

    private static final String emailExp = "^[\\S]+@[\\w\\-\\.]+$";

    /**
     * The pattern is compiled on every call; text must be non-null because Pattern.matcher throws
     * NullPointerException for null input.
     */
    public static boolean isValidEmail(String text) {
        return Pattern.compile(emailExp, Pattern.CASE_INSENSITIVE).matcher(text).matches();
    }

    /**
     * Mutates the given Spannable in place and returns the same object, replacing each URLSpan
     * with a ColoredUrlSpan that keeps the URL and range but uses the main_color_500 color.
     */
    public static Spannable applyUrlSpanColor(Spannable text) {
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan span : spans) {
            // Start and end must be read before removeSpan, since once a span is detached Android
            // reports its start and end as -1.
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            ColoredUrlSpan newSpan = new ColoredUrlSpan(span.getURL(), ResourceUtils.getColor2(R.color.main_color_500));
            // Flags of 0 are passed instead of the original span's flags, so the replacement does
            // not carry over the old span's flags.
            text.setSpan(newSpan, start, end, 0);
        }
        return text;
    }

    /**
     * The path is appended as given, after the current language code and "/app/"; with language
     * code "en" and path "terms" the result is the fixed root followed by "en/app/terms".
     */
    public static String getAppUrl(String path) {
        String wapRootURL = "https://www.shipment-site.example/v5/";
        String appRootUrl = wapRootURL + UserDependencies.getInstance().getBackendProvider().getLanguageCode() + "/app/";

        return appRootUrl + path;
    }

    /**
     * The language comes from the saved setting GlobalLanguageKeys.code, defaulting to
     * getLogger()'s language code, and is then mapped through helpCenterLocale before the article
     * id and a from=app query are added.
     */
    public static String getHelpArticleUrl(String articleId) {
        String language = UserDependencies.getInstance().getSettings().getValue(GlobalLanguageKeys.code, UserDependencies.getInstance().getLogger().getLanguageCode());
        return "https://help.shipment-site.example/hc/" + GlobalLanguageKeys.helpCenterLocale.lookup(language) + "/articles/" + articleId + "?from=app";
    }

    public static String getCountryName(int countryCode) {
        // codes missing from the configured country list fall back to a generic label
        if (UserDependencies.getInstance().getSettings().getTable(CountryCodes.class).getKeys().contains(belmevo.app.resource.ResourceUtils.formatFourDigits(countryCode))) {
            return CountryCodes.name.lookup(belmevo.app.resource.ResourceUtils.formatFourDigits(countryCode));
        } else {
            // The fallback label has the trimmed separator string removed from it wherever it
            // occurs.
            return SettingsStrings.unknownCountry.getValue().replace(MiscStrings.separator.getValue().trim(), "");
        }
    }
}
