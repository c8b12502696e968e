/*
 * Builds MerchantItem text: the summary is the DealLinkBuilder redirect URL, a newline, then the
 * description; the price text is DealUtils.getLogoUrl of the logo key and code.
 */
package belmevo.app.ui.deal.common.format;

import belmevo.app.api.model.MerchantItem;
import belmevo.app.ui.deal.common.utils.DealLinkBuilder;
import belmevo.app.ui.deal.common.utils.DealUtils;

public class DealSummaryFormatter {

    public static String formatSummary(MerchantItem item) {
        String redirectUrl = DealLinkBuilder.getRedirectUrl(item);
        return redirectUrl + '\n' + item.getDescription();
    }

    public static String formatPrice(MerchantItem item) {
        return DealUtils.getLogoUrl(item.getLogoKey(), item.getLogoCode());
    }
}
