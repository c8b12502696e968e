/*
 * Marks module-name parameters; sources lists the search-result modules whose events
 * AnalyticsLogger tags with the last search term.
 */
package belmevo.app.ui.deal.common.utils.analytics;

import java.util.Arrays;
import java.util.List;

public @interface SearchSource {
    List<String> sources = Arrays.asList(
            "Deals搜索结果页-Products",
            "Deals搜索结果页-Deals",
            "Deals搜索结果页-Merchant",
            "App搜索结果页-Products",
            "App搜索结果页-Deals",
            "App搜索结果页-Merchant"
    );
}
