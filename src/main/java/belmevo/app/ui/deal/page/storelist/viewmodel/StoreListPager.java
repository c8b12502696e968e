/*
 * Supplies the paging hooks that DealListLoader calls for store advertisers in one category. Each
 * page request is built through apiRequestBuilder from the page number and the fixed category. The
 * response list is returned unchanged as the result, and isSuccess judges a page only by its size.
 */
package belmevo.app.ui.deal.page.storelist.viewmodel;

import com.android.volley.Response;

import java.util.List;

import belmevo.app.api.model.MerchantItem;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.ui.deal.common.utils.DealListLoader;

/**
 * Merchant list loader
 */

public class StoreListPager extends DealListLoader<MerchantItem, List<MerchantItem>> {

    private final String category;

    StoreListPager(String category) {
        this.category = category;
    }

    @Override
    public ApiRequest createRequest(int page, ApiRequest.ResponseListener<List<MerchantItem>> resultConsumer, Response.ErrorListener errorConsumer) {
        return apiRequestBuilder.getStoreAdvertisers(page, category, resultConsumer, errorConsumer);
    }

    @Override
    public boolean isSuccess(List<MerchantItem> items) {
        // A page counts as successful only when it holds 20 or more items; for example, a page of
        // 12 merchants returns false.
        return items.size() >= 20;
    }

    @Override
    public List<MerchantItem> parseResult(List<MerchantItem> merchantItems) {
        return merchantItems;
    }
}
