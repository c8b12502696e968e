/*
 * Produces price text for a ResponseStatus by passing its message and info to DealUtils.getLogoUrl
 * and returning that result unchanged.
 */
package belmevo.app.ui.deal.common.format;

import belmevo.app.api.model.ResponseStatus;
import belmevo.app.ui.deal.common.utils.DealUtils;

/**
 * Formatter for price
 */

public class DealPriceFormatter {

    public static String formatPriceText(ResponseStatus status) {
        return DealUtils.getLogoUrl(status.getMessage(), status.getInfo());
    }

}
