/*
 * Loads recommended id/url pairs, shuffles them into random order and publishes them in an
 * observable field. A prior success, or a live uncancelled request, makes load a no-op. Any error
 * or non-zero code publishes null and leaves the loader unloaded, so the next load retries. reload
 * cancels, clears the result and fetches again.
 */
package belmevo.app.ui.deal.page.main.viewmodel.loaders;

import android.databinding.ObservableField;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Collections;
import java.util.List;

import belmevo.app.api.model.IdUrlPair;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.ui.deal.common.di.DealContext;

public class ShuffledDealsLoader {
    public final ObservableField<List<IdUrlPair>> deals = new ObservableField<>();

    private ApiRequest request;
    private boolean loaded = false;

    private final DealContext repository = DealContext.getInstance();

    public void load() {
        // A request that was cancelled but is still referenced does not block, because cancel here
        // keeps the field set.
        if (loaded || (request != null && !request.isCanceled())) return;

        request = repository.getSettings().getRecommendedItems(new ApiRequest.ResponseListener<List<IdUrlPair>>() {
            @Override
            public void onResponse(ApiResponse<List<IdUrlPair>> response) {
                request = null;
                if (response.getCode() == 0) {
                    List<IdUrlPair> list = response.getData();
                    // Shuffles the response's list in place and publishes that same list.
                    Collections.shuffle(list);
                    deals.set(list);
                    loaded = true;
                } else deals.set(null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                request = null;
                deals.set(null);
            }
        });
        repository.getResources().addRequest(request);
    }

    public void cancel() {
        // Unlike PagedDealsLoader.cancel, this leaves the request field set; the isCanceled check
        // in load is what lets a later load proceed.
        if (request != null && !request.isCanceled()) request.cancel();
    }

    public void reload() {
        cancel();
        loaded = false;
        deals.set(null);
        load();
    }
}
