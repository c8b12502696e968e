/*
 * Supplies coupon ads for the dealList state of DealMainViewModel. It passes the page size to the
 * coupon-ads request and returns the response list unchanged.
 */
package belmevo.app.ui.deal.page.main.viewmodel.sections;

import com.android.volley.Response;

import java.util.List;

import belmevo.app.api.model.LinkItem;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.ui.deal.common.utils.DealListLoader;

public class CouponAdsLoader extends DealListLoader<LinkItem, List<LinkItem>> {
    @Override
    protected ApiRequest createRequest(int pageSize, ApiRequest.ResponseListener<List<LinkItem>> listener, Response.ErrorListener errorListener) {
        return apiRequestBuilder.getCouponAds(pageSize, listener, errorListener);
    }

    @Override
    protected boolean isSuccess(List<LinkItem> result) {
        // True only when at least 20 items came back. Example: 19 gives false, and 20 or more
        // gives true.
        return result.size() >= 20;
    }

    @Override
    protected List<LinkItem> parseResult(List<LinkItem> list) {
        return list;
    }
}
