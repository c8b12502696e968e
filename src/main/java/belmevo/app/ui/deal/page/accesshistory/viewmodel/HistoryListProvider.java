/*
 * Supplies history pages to the shared list loader. createRequest asks apiRequestBuilder for a
 * history request of the requested size with the given listeners. parseResult returns the response
 * list unchanged.
 */
package belmevo.app.ui.deal.page.accesshistory.viewmodel;

import com.android.volley.Response;

import java.util.List;

import belmevo.app.api.model.HistoryItem;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.ui.deal.common.utils.DealListLoader;

/**
 * 浏览历史列表请求
 */
public class HistoryListProvider extends DealListLoader<HistoryItem, List<HistoryItem>> {

    @Override
    public ApiRequest createRequest(int requestSize, ApiRequest.ResponseListener<List<HistoryItem>> orderResponseListener, Response.ErrorListener errorListener) {
        return apiRequestBuilder.getHistory(requestSize, orderResponseListener,
                errorListener);
    }

    @Override
    public boolean isSuccess(List<HistoryItem> itemList) {
        // True only when the page holds at least 20 items; for example, 19 items give false and 20
        // give true.
        return itemList.size() >= 20;
    }

    @Override
    public List<HistoryItem> parseResult(List<HistoryItem> items) {
        return items;
    }

}
