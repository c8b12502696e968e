/*
 * Fetches hot search words each time the query becomes empty and publishes them as a single pair
 * of this view model and the word list. Every query change first cancels any pending fetch and
 * clears the list, so words are shown only for an empty query.
 */
package belmevo.app.ui.deal.search.hot;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.api.ApiRequestBuilder;
import belmevo.app.api.DealCommunication;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.uikit.activityandfragment.search.viewmodel.SearchTextListener;
import belmevo.app.uikit.framework.model.PageViewModel;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class HotSearchViewModel extends PageViewModel implements SearchTextListener {

    /**
     * dataManager builds request objects and service queues them; both come from the DealContext
     * singleton at construction.
     */
    private final ApiRequestBuilder dataManager;
    private final DealCommunication service;
    /**
     * The pending fetch, or null once a response or error arrives.
     */
    private ApiRequest request;

    public HotSearchViewModel() {
        DealContext context = DealContext.getInstance();
        this.dataManager = context.getSettings();
        this.service = context.getResources();
    }

    @Override
    public void onQueryChanged(String newText) {
        // Cancels the earlier fetch before anything else, so at most one fetch is pending at a
        // time.
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
        // Cleared at once, so old words disappear while typing and while a new fetch is pending.
        items.set(new ArrayList<>());
        // hot search words are only shown while the query is empty
        if (!TextUtils.isEmpty(newText)) {
            return;
        }

        request = dataManager.getHotSearchWords(new ApiRequest.ResponseListener<List<String>>() {
            @Override
            public void onResponse(ApiResponse<List<String>> hotSearchWordsApi) {
                request = null;
                List<String> words = hotSearchWordsApi.getData();
                List<Object> newList = new ArrayList<>();
                // A null or empty word list leaves items empty, so the item factory emits no rows.
                if (words != null && words.size() != 0) {
                    newList.add(new ViewModelPair<>(HotSearchViewModel.this, words));
                }
                items.set(newList);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors only reset the request; the list stays as cleared above.
                request = null;
            }
        });
        // The request is only built above; it is sent once added to the queue.
        service.addRequest(request);
    }

    public void onNavigate(NavigationTarget navigationTarget){
        navigationEvent.setValue(navigationTarget);
    }
}
