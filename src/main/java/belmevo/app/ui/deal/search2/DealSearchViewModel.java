/*
 * Runs the combined deal search for the typed text and publishes one-item lists to the inherited
 * items holder. The single item is a loading marker, the OrderSummary result or an error state,
 * paired with this view model for SearchResultProvider to expand. At most one request is in
 * flight. A reply for text that no longer matches keyword is dropped, and the newest text is
 * searched instead. Cells call navigate and copyToClipboard, which post to the inherited
 * navigationEvent and toastEvent.
 */
package belmevo.app.ui.deal.search2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.api.ApiRequestBuilder;
import belmevo.app.api.DealCommunication;
import belmevo.app.api.model.OrderSummary;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.fundamental.state.ErrorState;
import belmevo.app.globals.keys.DealStrings;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.ui.deal.common.utils.analytics.AnalyticsLogger;
import belmevo.app.uikit.activityandfragment.search.viewmodel.SearchTextListener;
import belmevo.app.uikit.framework.model.PageViewModel;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class DealSearchViewModel extends PageViewModel implements SearchTextListener{
    /**
     * This is the latest text passed to onQueryChanged. Replies are compared with it to spot stale
     * results, and retry and TitleCellBinder read it.
     */
    private String keyword;
    private ApiRequestBuilder appConfig;
    /**
     * Set while a search is in flight. Both reply paths clear it first, so the next onQueryChanged
     * can start a request.
     */
    private ApiRequest searchRequest;
    private DealCommunication requestQueue;
    public DealSearchViewModel(){
        // The request builder and the queue both come from the DealContext singleton.
        DealContext context=DealContext.getInstance();
        requestQueue=context.getResources();
        appConfig=context.getSettings();
    }


    @Override
    public void onQueryChanged(final String s) {
        // Every change is logged before any check, including empty text.
        AnalyticsLogger.logSearch(s);
        keyword=s;
        if (TextUtils.isEmpty(s)) {
            // Empty text clears the list at once. A reply still in flight for earlier text will
            // then mismatch and be dropped without starting a new search.
            items.set(new ArrayList<>());
            return;
        }

        // a request already in flight is not replaced
        if (searchRequest == null) {
            // The callbacks capture s, the text this request was made for, and check each reply
            // against it.
            searchRequest= appConfig.searchCombined(3, 1, 3, 1, 3, 1, s, new ApiRequest.ResponseListener() {
                @Override
                public void onResponse(Object o) {
                    handleResponse((ApiResponse<OrderSummary>) o);
                }

                public void handleResponse(ApiResponse<OrderSummary> response) {
                    // Cleared before the stale check so that searchAgainIfStale can start a fresh
                    // request through onQueryChanged.
                    searchRequest=null;
                    if (searchAgainIfStale(s)) return;
                    List<Object> list = new ArrayList<>();
                    // Code 0 shows the data. Any other code wraps the response message in an error
                    // state.
                    if (response.getCode() == 0) {
                        list.add(new ViewModelPair(DealSearchViewModel.this,response.getData()));
                    } else {
                        list.add(new ViewModelPair(DealSearchViewModel.this,ErrorState.fromError(new Exception(response.getMessage()))));
                    }
                    items.set(list);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    searchRequest=null;
                    if (searchAgainIfStale(s)) return;
                    List<Object> list = new ArrayList<>();
                    list.add(new ViewModelPair(DealSearchViewModel.this,ErrorState.fromError(new Exception(volleyError.getMessage()))));
                    items.set(list);
                }
            });

            // The loading row is posted only when a new request starts. While a request runs,
            // later text only updates keyword. For example, typing "ab" then "abc": the reply for
            // "ab" arrives, keyword is "abc", so that reply is dropped and "abc" is searched.
            requestQueue.addRequest(searchRequest);
            List<Object> list = new ArrayList<>();
            list.add(new ViewModelPair(DealSearchViewModel.this,ErrorState.LOADING));
            items.set(list);
        }

    }

    /**
     * A reply for text that has since changed is not shown; the latest text is searched instead,
     * unless it is empty.
     */
    private boolean searchAgainIfStale(String s) {
        if (s.equals(keyword)) return false;
        if (!TextUtils.isEmpty(keyword)) {
            // searchRequest is already null here, so this call starts a new request for the latest
            // text.
            onQueryChanged(keyword);
        }
        return true;
    }

    /**
     * Re-runs the stored keyword. An empty or null keyword just clears the list.
     */
    public void retry(){

        onQueryChanged(keyword);
    }

    public String getKeyword(){
        return keyword;
    }

    public void navigate(NavigationTarget navigationTarget){
        navigationEvent.setValue(navigationTarget);
    }

    public void copyToClipboard(String text){
        // The clipboard service is looked up from the app context. When none is returned nothing
        // is copied, but the toast is still posted.
        ClipboardManager clipboard = (ClipboardManager) AppContext.getContext().getSystemService("clipboard");
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("label", text));
        }
        toastEvent.setValue(DealStrings.COPIED.getValue());
    }

}
