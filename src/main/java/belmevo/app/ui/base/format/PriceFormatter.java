package belmevo.app.ui.base.format;

import java.util.Locale;

import belmevo.app.pay.product.SkuPrice;

/**
 * Texts of a membership plan row.
 */
public class PriceFormatter {
    public static String formatTitle(SkuPrice skuPrice) {
        return SkuFormatter.displayName(skuPrice);
    }

    /**
     * The original price, shown under the title.
     */
    public static String formatSubtitle(SkuPrice skuPrice) {
        return skuPrice.getTag() + formatAmount(skuPrice.getOriginalPrice());
    }

    /**
     * The price with its currency tag, e.g. "$" and 7.5 give "$7.50".
     */
    public static String formatPrice(SkuPrice skuPrice) {
        return skuPrice.getTag() + formatAmount(skuPrice.getPrice());
    }

    /**
     * The saving against the original price, e.g. 7.5 of 10.0 gives "-25%"; "" when there is none.
     */
    public static String formatSeparator(SkuPrice skuPrice) {
        if (skuPrice.getOriginalPrice() <= 0 || skuPrice.getPrice() >= skuPrice.getOriginalPrice()) {
            return "";
        }
        long saved = Math.round((1 - skuPrice.getPrice() / skuPrice.getOriginalPrice()) * 100.0);
        return "-" + saved + "%";
    }

    private static String formatAmount(double amount) {
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }
}
