/*
 * Base class for paged list loaders in the deal screens. load asks the subclass to build the
 * request for a page, queues it, and turns the response into ListLoader callbacks. Subclasses
 * supply createRequest, which must attach the given listeners or the callback is never reached.
 * They also supply parseResult and isSuccess, which turn the payload into the items and the second
 * onLoaded argument. The returned handle lets the caller cancel the queued request.
 */
package belmevo.app.ui.deal.common.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import belmevo.app.api.ApiRequestBuilder;
import belmevo.app.backend.common.ErrorCodeException;
import belmevo.app.backend.common.network.BaseRequestManager;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.loader.ListLoader;
import belmevo.app.ui.deal.common.di.DealContext;

public abstract class DealListLoader<T, S> implements ListLoader.Loader<T> {
    private final BaseRequestManager requestQueue;
    protected final ApiRequestBuilder apiRequestBuilder;

    /**
     * Both collaborators come from the DealContext singleton, so it must be set up before any
     * loader is constructed.
     */
    protected DealListLoader() {
        this.requestQueue = DealContext.getInstance().getResources();
        this.apiRequestBuilder = DealContext.getInstance().getSettings();
    }

    @Override
    public ListLoader.Request load(int page, final ListLoader.Callback<T> callback) {
        final ApiRequest request = createRequest(page, new ApiRequest.ResponseListener<S>() {
            @Override
            public void onResponse(ApiResponse<S> response) {
                if (response.getCode() == 0) {
                    callback.onLoaded(parseResult(response.getData()), isSuccess(response.getData()));
                } else {
                    callback.onError(new ErrorCodeException(response.getCode(), response.getMessage()));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures have no server code, so -10000 is used;
                // DealUtils.getErrorMessage maps that code to the network error text.
                callback.onError(new ErrorCodeException(-10000,null));
            }
        });
        requestQueue.addRequest(request);
        return new ListLoader.Request() {
            @Override
            public void cancel() {
                request.cancel();
            }
        };
    }

    protected abstract ApiRequest createRequest(int page, ApiRequest.ResponseListener<S> listener, Response.ErrorListener errorListener);

    protected abstract List<T> parseResult(S result);

    protected abstract boolean isSuccess(S result);
}
