/*
 * Supplies recommended products for the secondary section. It passes the page size to the
 * recommended-products request and returns the list unchanged.
 */
package belmevo.app.ui.deal.page.main.viewmodel.sections;

import com.android.volley.Response;

import java.util.List;

import belmevo.app.api.model.Product;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.ui.deal.common.utils.DealListLoader;

public class SecondaryDealsLoader extends DealListLoader<Product, List<Product>> {
    @Override
    protected ApiRequest createRequest(int pageSize, ApiRequest.ResponseListener<List<Product>> listener, Response.ErrorListener errorListener) {
        return apiRequestBuilder.getRecommendedProducts(pageSize, listener, errorListener);
    }

    @Override
    protected boolean isSuccess(List<Product> result) {
        // True only when at least 20 products arrived. Example: 20 gives true, and 12 gives false.
        return result.size() >= 20;
    }

    @Override
    protected List<Product> parseResult(List<Product> list) {
        return list;
    }
}
