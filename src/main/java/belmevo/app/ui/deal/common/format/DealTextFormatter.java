/*
 * Formats LinkItem fields for display: the expiry text, a description joined with tracking URL and
 * code, price text from DealUtils, the discount label, and a description span indented when a
 * discount exists.
 */
package belmevo.app.ui.deal.common.format;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;

import java.util.Date;

import belmevo.app.api.model.LinkItem;
import belmevo.app.fundamental.Tools.DateUtils;
import belmevo.app.resource.keys.Labels;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.common.utils.DealLinkBuilder;
import belmevo.app.ui.deal.common.utils.DealUtils;
import belmevo.app.uikit.utils.ResourceUtils;

/**
 * Formatter for Text
 */
public class DealTextFormatter {
    public static String formatDate(LinkItem item) {
        //超过30天显示有效期文案，否则显示 yyyy-MM-dd
        long time = item.getExpireTime();
        // Thirty days is 2,592,000,000 ms, which exceeds int range. The trailing 1000L makes the
        // last multiplication long so it does not overflow. Expiry times already in the past also
        // take the date branch.
        if (time - System.currentTimeMillis() > 30*24*3600*1000L) {
            return Labels.validity.getValue().replace("{0}", "30");
        } else {
            return DateUtils.format(new Date(time), "yyyy-MM-dd");
        }
    }

    public static String formatDescription(LinkItem item) {
        String trackingUrl = DealLinkBuilder.getTrackingUrl(item);
        // The code line is added only for a non-empty code, and it ends with " & "; the
        // description always follows on its own line.
        if (!TextUtils.isEmpty(item.getCode())) {
            trackingUrl += "\n" + "Code:" + item.getCode() + " & ";
        }
        trackingUrl += "\n" + item.getDescription();
        return trackingUrl;
    }

    public static String formatPrice(LinkItem item) {
        return DealUtils.getLogoUrl(item.getLogoKey(), item.getCountryCode());
    }

    public static String formatDiscount(LinkItem item) {
        int discount = item.getDiscountRate();
        // Same rule as the product discount: 0 gives "", and for example 20 gives "20% OFF".
        return discount == 0 ? "" : String.format("%s%% OFF", discount);
    }

    public static SpannableString formatDiscountSpan(LinkItem item) {
        String description = item.getDescription();
        SpannableString sp = new SpannableString(description);
        if (item.getDiscountRate() != 0) {
            int leadingMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.link_description_leading_margin);
            // The first argument indents the first line of each paragraph by the dimension
            // resource; the 0 leaves later lines unindented.
            LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(leadingMargin, 0);
            sp.setSpan(span, 0, description.length(), 0);
        }

        return sp;
    }
}
