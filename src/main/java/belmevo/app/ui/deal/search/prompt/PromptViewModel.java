/*
 * Requests search hints for each non-empty query and publishes them as pairs of this view model
 * and a PaymentInfo. Each query change cancels any pending request and clears the list first; an
 * empty query sends nothing, the reverse of the history and hot search view models.
 */
package belmevo.app.ui.deal.search.prompt;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.api.ApiRequestBuilder;
import belmevo.app.api.DealCommunication;
import belmevo.app.api.model.PaymentInfo;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.uikit.activityandfragment.search.viewmodel.SearchTextListener;
import belmevo.app.uikit.framework.model.PageViewModel;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class PromptViewModel extends PageViewModel implements SearchTextListener {

    private final ApiRequestBuilder dataManager;
    private final DealCommunication service;

    /**
     * The pending hint request, or null once a response or error arrives.
     */
    private ApiRequest request;

    public PromptViewModel() {
        DealContext context = DealContext.getInstance();
        this.dataManager = context.getSettings();
        this.service = context.getResources();
    }

    @Override
    public void onQueryChanged(String newText) {
        // Cancels the previous query's request, so at most one is pending.
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
        // Cleared before the new request, so hints for the old text disappear while the new ones
        // load.
        items.set(new ArrayList<>());
        // An empty query shows no hints and sends no request.
        if (TextUtils.isEmpty(newText)) {
            return;
        }

        // The current text is sent as the hint query.
        request = dataManager.getSearchHints(newText, new ApiRequest.ResponseListener<List<PaymentInfo>>() {
            @Override
            public void onResponse(ApiResponse<List<PaymentInfo>> promptResultApi) {
                request = null;
                // Only a response code of 0 updates the list; any other code leaves it empty as
                // cleared above.
                if (promptResultApi.getCode() == 0) {
                    List<PaymentInfo> paymentInfoPairs = promptResultApi.getData();
                    List<ViewModelPair<PromptViewModel, PaymentInfo>> viewModels = FunctionalUtils.map(paymentInfoPairs, new FunctionalUtils.Mapper<PaymentInfo, ViewModelPair<PromptViewModel, PaymentInfo>>() {
                        @Override
                        public ViewModelPair<PromptViewModel, PaymentInfo> apply(PaymentInfo paymentInfo) {
                            return new ViewModelPair<>(PromptViewModel.this, paymentInfo);
                        }
                    });
                    // Copies into a new ArrayList, so items receives a new list object.
                    items.set(new ArrayList<>(viewModels));
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors only reset the request; the list stays empty.
                request = null;
            }
        });
        // Adds the built request to the queue so it is actually sent.
        service.addRequest(request);
    }

    public void onNavigate(NavigationTarget navigationTarget){
        // Publishes the target on the shared navigation event for the screen's navigator.
        navigationEvent.setValue(navigationTarget);
    }
}
