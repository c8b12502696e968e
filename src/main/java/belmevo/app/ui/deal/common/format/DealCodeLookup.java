/*
 * Formats the int code with ResourceUtils.formatZeroPadded at width 4. It returns that text only
 * when it appears among the keys of the Country table read through the shared DealContext, and
 * otherwise returns the fallback "0000".
 */
package belmevo.app.ui.deal.common.format;

import java.util.List;

import belmevo.app.resource.ResourceUtils;
import belmevo.app.globals.keys.Country;
import belmevo.app.ui.deal.common.di.DealContext;

/**
 * Helper for region code
 */

public class DealCodeLookup {

    public static String resolveCode(int code) {
        List<String> regions = DealContext.getInstance().getDataProvider().getTable(Country.class).getKeys();
        String region = ResourceUtils.formatZeroPadded(code, 4);
        return regions.contains(region) ? region:  "0000";
    }
}
