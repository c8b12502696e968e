/*
 * Fetches one tab of products from the home-counts request and publishes it in an observable
 * field. The mode picks the tab: mode 0 asks for a page in the first count and reads getProducts,
 * and mode 1 asks in the second count and reads getProductsTab2. After a success with code 0, the
 * loader is marked loaded and later load calls do nothing until reload clears the flag. cancel
 * drops the pending request so the next load builds a new one.
 */
package belmevo.app.ui.deal.page.main.viewmodel.loaders;

import android.databinding.ObservableField;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.api.ApiRequestBuilder;
import belmevo.app.api.DealCommunication;
import belmevo.app.api.model.LinkAndProductTabs;
import belmevo.app.api.model.Product;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.ui.deal.common.di.DealContext;

public class PagedDealsLoader {
    /**
     * Page size sent for the selected tab; the other tab's count is sent as 0.
     */
    private static final int COUNT_PER_PAGE = 12;
    public final ObservableField<List<Product>> items = new ObservableField<>();
    private final DealCommunication requestQueue;
    private final ApiRequestBuilder dealApi;
    private ApiRequest request;
    /**
     * Set only by a response with code 0. Errors and other codes leave it false, so a later load
     * call retries.
     */
    private boolean loaded = false;
    /**
     * Selects both the count slot and the result getter; applyResult has branches only for 0 and
     * 1.
     */
    private final int mode;

    public PagedDealsLoader(int mode) {
        DealContext repository = DealContext.getInstance();
        this.requestQueue = repository.getResources();
        this.dealApi = repository.getSettings();
        this.mode = mode;
    }

    public void load() {
        if (loaded) {
            return;
        }
        // A non-null request means one is already in flight, so repeated load calls share it
        // instead of queueing another.
        if (request == null) {
            // Example: mode 1 gives number1 = 0 and number2 = 12.
            int number1 = mode == 0 ? COUNT_PER_PAGE : 0;
            int number2 = mode == 1 ? COUNT_PER_PAGE : 0;

            request = dealApi.getHomeCounts(number1, number2, new ApiRequest.ResponseListener<LinkAndProductTabs>() {
                @Override
                public void onResponse(ApiResponse<LinkAndProductTabs> response) {
                    // Cleared before checking the code, so any finished response lets the next
                    // load issue a fresh request.
                    request = null;
                    if (response.getCode() == 0) {
                        loaded = true;
                        applyResult(response.getData());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    request = null;
                }
            });
            requestQueue.addRequest(request);
        }
    }

    public void cancel() {
        if (request != null && !request.isCanceled()) request.cancel();
        // Clearing the field is what lets load build a new request after a cancel.
        request = null;
    }

    public void reload() {
        cancel();
        loaded = false;
        // Observers see null, meaning not loaded, until the new result arrives.
        items.set(null);
        load();
    }

    private void applyResult(LinkAndProductTabs deals) {
        // A null payload becomes an empty list, so observers can tell loaded-but-empty (empty
        // list) from not loaded (null).
        if (deals == null) {
            items.set(new ArrayList<Product>());
        } else switch (mode) {
            case 0:
                items.set(deals.getProducts());
                break;
            case 1:
                items.set(deals.getProductsTab2());
                break;
        }
    }
}
