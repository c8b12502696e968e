/*
 * Formats Product values as text: discount labels, a length check on the raw price, and currency
 * prices, the reference price wrapped in a strikethrough span.
 */
package belmevo.app.ui.deal.common.format;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import java.util.Locale;

import belmevo.app.api.model.Product;

/**
 * Formatter for discount
 */

public class DealDiscountFormatter {

    public static String formatDiscount(Product product) {
        int discount = product.getDiscountIndex();
        // A zero discount yields an empty string; for example, 15 becomes "15% OFF", where %% is a
        // literal percent sign.
        return discount == 0 ? "" : String.format("%s%% OFF", discount);
    }

    /**
     * the price's text length is more than 8
     */
    public static boolean hasLongValue(Product product) {
        // Counts every character of String.valueOf of the price, not just its digits.
        return String.valueOf(product.getPrice()).length() > 8;
    }

    public static String formatPrice(Product product) {
        return formatPrice(product.getCurrency(),
                product.getCountryCode(), product.getPrice());
    }

    /**
     * Reference price with Strikethrough span
     */
    public static SpannableString formatStrikethroughPrice(Product product) {
        String price;
        // Exact equality: any difference at all between the reference price and the price shows
        // the struck-through reference price.
        if (product.getReferencePrice() == product.getPrice()) {
            // if the reference price equals the price, then show nothing.
            price = "";
        } else {
            price =  formatPrice(product.getCurrency(),
                    product.getCountryCode(), product.getReferencePrice());
        }
        SpannableString span = new SpannableString(price);
        // Spanning 0 to length also works on the empty string, giving an empty span with no
        // visible strikethrough.
        span.setSpan(new StrikethroughSpan(), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * format price
     */
    private static String formatPrice(String currency, String country, double price) {
        // A zero price yields an empty string. Otherwise the result is, for example, currency
        // "USD", country "US" and 12.5 giving "USD US 12.50". Locale.ENGLISH keeps the decimal
        // separator a dot whatever the device locale.
        return price == 0 ? "" : String.format(Locale.ENGLISH,
                "%s %s %.2f", currency, country, price);
    }

}
