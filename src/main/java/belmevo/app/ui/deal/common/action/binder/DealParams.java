/*
 * Builds a map keyed by the data-binding ids BR.title and BR.text, with both keys holding the
 * given page id.
 */
package belmevo.app.ui.deal.common.action.binder;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.uikit.BR;

public class DealParams {
    public static Map<Integer, Object> createParams(String pageId) {
        Map<Integer, Object> params = new HashMap<>();
        params.put(BR.title, pageId);
        params.put(BR.text, pageId);
        return params;
    }
}
