/*
 * Supplies link items for the primary deals section from the home-data request. It flattens both
 * link tabs of the response into one list.
 */
package belmevo.app.ui.deal.page.main.viewmodel.sections;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.api.model.LinkAndProductTabs;
import belmevo.app.api.model.LinkItem;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.ui.deal.common.utils.DealListLoader;

public class MixedDealsLoader extends DealListLoader<LinkItem, LinkAndProductTabs> {
    @Override
    protected ApiRequest createRequest(int pageSize, ApiRequest.ResponseListener<LinkAndProductTabs> listener, Response.ErrorListener errorListener) {
        return apiRequestBuilder.getHomeData(pageSize, listener, errorListener);
    }

    @Override
    protected boolean isSuccess(LinkAndProductTabs result) {
        // Only the second tab's size counts. Example: 5 items in tab 1 and 20 in tab 2 gives true,
        // while 30 in tab 1 and 19 in tab 2 gives false.
        return result.getLinkListTab2().size() >= 20;
    }

    @Override
    protected List<LinkItem> parseResult(LinkAndProductTabs result) {
        // A new list, so neither response list is modified. Tab 1 entries always come before tab 2
        // entries.
        List<LinkItem> list = new ArrayList<>();
        list.addAll(result.getLinkListTab1());
        list.addAll(result.getLinkListTab2());
        return list;
    }
}
