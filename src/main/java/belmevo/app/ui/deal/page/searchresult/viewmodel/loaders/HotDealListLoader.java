/*
 * Pages through merchant search results for the keyword held by a SearchKeywordProvider, filling
 * DealListLoader's request, success-check and parse hooks. Each request reads the current keyword
 * and asks the API builder for one page of merchants, and the parsed result is the response's
 * merchant list.
 */
package belmevo.app.ui.deal.page.searchresult.viewmodel.loaders;

import com.android.volley.Response;

import java.util.List;

import belmevo.app.api.model.MerchantItem;
import belmevo.app.api.model.OrderSummary;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.ui.deal.common.utils.DealListLoader;
import belmevo.app.ui.deal.page.searchresult.viewmodel.SearchKeywordProvider;

public class HotDealListLoader extends DealListLoader<MerchantItem, OrderSummary> {

    private final SearchKeywordProvider viewModel;

    public HotDealListLoader(SearchKeywordProvider viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    protected ApiRequest createRequest(int page, ApiRequest.ResponseListener<OrderSummary> listener, Response.ErrorListener errorListener) {
        return apiRequestBuilder.searchMerchants(page, viewModel.getKeyword(), listener, errorListener);
    }

    /**
     * Returns true only for a full page: 20 merchants gives true, 19 gives false.
     */
    @Override
    protected boolean isSuccess(OrderSummary response) {
        // 是否占满了这一页
        return response.getMerchants().size() >= 20;
    }

    @Override
    protected List<MerchantItem> parseResult(OrderSummary response) {
        return response.getMerchants();
    }
}
