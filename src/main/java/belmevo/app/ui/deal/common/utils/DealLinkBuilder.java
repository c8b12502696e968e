/*
 * Builds outbound deal links from the current area preferences and login state, both read through
 * the DealContext singleton. Each public method starts from a base URL made of the language code
 * and a country name, fills placeholder tokens with item ids, and appends a user id parameter only
 * when a user is logged in.
 */
package belmevo.app.ui.deal.common.utils;

import android.text.TextUtils;

import belmevo.app.api.model.LinkItem;
import belmevo.app.api.model.MerchantItem;
import belmevo.app.api.preferences.AreaPreferences;
import belmevo.app.backend.account.UserManager;
import belmevo.app.resource.ResourceUtils;
import belmevo.app.globals.keys.Country;
import belmevo.app.ui.deal.common.di.DealContext;

public class DealLinkBuilder {

    public static String getTrackingUrl(LinkItem linkItem) {
        final String baseUrl = getBaseUrl();
        final String merchantId = linkItem.getMerchantId();
        final String linkId = linkItem.getLinkId();
        // replace binds tighter than +, so tokens are filled in the literal only; merchant m1 and
        // link l9 give base + /redirect?md=m1&ld=l9&t=2. A null id makes String.replace throw.
        String url = baseUrl + "/redirect?md={2}&ld={3}&t=2".replace("{2}",merchantId).replace("{3}",linkId);
        String userParam = getUserParam();
        if (!TextUtils.isEmpty(userParam)) {
            url += userParam;
        }
        return url;
    }

    public static String getRedirectUrl(MerchantItem merchantItem) {
        final String baseUrl = getBaseUrl();
        String url = baseUrl + "/redirect?md={2}&t=1".replace("{2}", merchantItem.getMerchantId());
        String userParam = getUserParam();
        if (!TextUtils.isEmpty(userParam)) {
            url += userParam;
        }
        return url;
    }

    private static String getBaseUrl() {
        AreaPreferences areainfo = DealContext.getInstance().getRepository();
        final Integer area = areainfo.getArea();
        // A missing area falls back to 0 before it becomes the code used for the country lookup.
        final String code = ResourceUtils.formatZeroPadded(area == null ? 0 : area, 4);
        String baseUrl = "https://deals.shipping.example/{0}/{1}".replace("{0}", areainfo.getLanguageCode());
        final String countryName = Country.name.lookup(code);
        return baseUrl.replace("{1}", countryName);
    }

    private static String getUserParam() {
        UserManager backendService = DealContext.getInstance().getBackendService();
        if (backendService.isLoggedIn()) {
            return "&uid={4}".replace("{4}", backendService.getCurrentUser().getGid());
        }
        return null;
    }
}
