/*
 * Holds the two favorite lists for the My Favorites page and sends the network requests that fill
 * and change them. Each pending request is kept in its own ObservableField, which both blocks a
 * duplicate while it is in flight and gives onDestroy a handle to cancel; every response and error
 * listener clears its field before anything else. A successful remove or update calls
 * loadFavorites to refresh both lists, and onResume does the same. onActivityResult finishes the
 * country-switch flow started by MyFavoritesItemBinder's dialog, and it navigates only when the
 * dialog returned action type 1.
 */
package belmevo.app.ui.deal.page.myfavorites.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;
import java.util.Map;

import belmevo.app.api.ApiRequestBuilder;
import belmevo.app.api.DealCommunication;
import belmevo.app.api.model.ResponseStatus;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.ui.deal.common.format.DealCodeLookup;
import belmevo.app.ui.deal.common.utils.DealUtils;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class DealMyFavoritesViewModel extends MVVMViewModel {
    /**
     * Set to null on a network error, so observers must treat null as no data rather than as an
     * empty list.
     */
    public final ObservableField<List<ResponseStatus>> favorites = new ObservableField<>();
    public final ObservableField<List<ResponseStatus>> archivedFavorites = new ObservableField<>();
    /**
     * Non-null only while the matching request is pending; the methods below check these fields to
     * avoid sending a duplicate.
     */
    public final ObservableField<ApiRequest> favoritesRequest = new ObservableField<>();
    public final ObservableField<ApiRequest> archivedRequest = new ObservableField<>();
    public final ObservableField<ApiRequest> removeRequest = new ObservableField<>();
    public final ObservableField<ApiRequest> updateRequest = new ObservableField<>();
    /**
     * Obtained from DealContext.getSettings() and used to build every request here, while
     * requestManager, from getResources(), sends them.
     */
    private ApiRequestBuilder repository;
    private DealCommunication requestManager;

    public DealMyFavoritesViewModel() {
        DealContext ctx = DealContext.getInstance();
        repository = ctx.getSettings();
        requestManager = ctx.getResources();
    }

    public void loadFavorites() {
        // Each list is fetched only when no request for it is already pending, so a call from
        // onResume or from a remove or update success made while one is in flight is dropped, not
        // queued. The two lists are requested independently and may arrive in either order.
        if (favoritesRequest.get() == null) {

            ApiRequest request = repository.getFavorites(
                    new ApiRequest.ResponseListener<List<ResponseStatus>>() {
                        public void onResponse(ApiResponse<List<ResponseStatus>> response) {
                            handleFavoritesResponse(response);
                        }

                        public void handleFavoritesResponse(ApiResponse<List<ResponseStatus>> response) {
                            // Cleared first so that a later loadFavorites can fetch again whatever
                            // the outcome.
                            favoritesRequest.set(null);
                            // Only code 0 replaces the list; any other code keeps the current list
                            // and shows the server's error message.
                            if (response.getCode() == 0) {
                                favorites.set(response.getData());
                            } else {
                                messageEvent.setValue(DealUtils.getErrorMessage(response));
                            }
                        }
                    }
                    , new Response.ErrorListener() {
                        public void onErrorResponse(VolleyError error) {
                            favoritesRequest.set(null);
                            // Unlike a non-zero response code, a transport failure drops the list
                            // that is shown.
                            favorites.set(null);
                            messageEvent.setValue(DefaultStrings.networkError.getValue());
                        }
                    }
            );
            favoritesRequest.set(request);
            requestManager.addRequest(request);
        }

        if (archivedRequest.get() == null) {
            ApiRequest request = repository.getRecommendedFavorites(
                    new ApiRequest.ResponseListener<List<ResponseStatus>>() {
                        public void onResponse(ApiResponse<List<ResponseStatus>> response) {
                            handleArchivedResponse(response);
                        }

                        public void handleArchivedResponse(ApiResponse<List<ResponseStatus>> response) {
                            archivedRequest.set(null);
                            if (response.getCode() == 0) {
                                archivedFavorites.set(response.getData());
                            } else {
                                messageEvent.setValue(DealUtils.getErrorMessage(response));
                            }
                        }
                    }
                    , new Response.ErrorListener() {
                        public void onErrorResponse(VolleyError error) {
                            archivedRequest.set(null);
                            archivedFavorites.set(null);
                            messageEvent.setValue(DefaultStrings.networkError.getValue());
                        }
                    }
            );
            archivedRequest.set(request);
            requestManager.addRequest(request);
        }
    }

    public void removeFavorite(ResponseStatus status) {
        // Remove and update share one guard: while either is pending, a new remove or update is
        // ignored rather than queued, so a second tap has no effect.
        if (removeRequest.get() != null || updateRequest.get() != null) {
            return;
        }

        ApiRequest request = repository.getFavoriteDetail(status.getMessage()
                , new ApiRequest.ResponseListener<Map>() {
                    public void onResponse(ApiResponse<Map> response) {
                        handleRemoveResponse(response);
                    }

                    public void handleRemoveResponse(ApiResponse<Map> response) {
                        removeRequest.set(null);
                        if (response.getCode() == 0) {
                            // Refreshes both lists, except any list still loading, which the
                            // guards in loadFavorites skip.
                            loadFavorites();
                        } else {
                            messageEvent.setValue(DealUtils.getErrorMessage(response));
                        }
                    }
                }, new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        removeRequest.set(null);
                        messageEvent.setValue(DefaultStrings.networkError.getValue());
                    }
                }
        );
        removeRequest.set(request);
        requestManager.addRequest(request);
    }

    public void updateFavorite(ResponseStatus status) {
        if (removeRequest.get() != null || updateRequest.get() != null) {
            return;
        }

        ApiRequest request = repository.cancelFavoriteWithLocale(status.getMessage()
                , status.getResultCode(), status.getLastCheckDate()
                , new ApiRequest.ResponseListener<Object>() {
                    public void onResponse(ApiResponse<Object> response) {
                        handleUpdateResponse(response);
                    }

                    public void handleUpdateResponse(ApiResponse<Object> response) {
                        updateRequest.set(null);
                        if (response.getCode() == 0) {
                            loadFavorites();
                        } else {
                            messageEvent.setValue(DealUtils.getErrorMessage(response));
                        }
                    }
                }, new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        updateRequest.set(null);
                        messageEvent.setValue(DefaultStrings.networkError.getValue());
                    }
                }
        );
        updateRequest.set(request);
        requestManager.addRequest(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for code 10005 are handled, the code MyFavoritesItemBinder uses for its
        // dialog target.
        if (requestCode != 10005) {
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        int actionType = data.getIntExtra("ACTION_TYPE", -1);
        // Expects the CONTEXT bundle built by MyFavoritesItemBinder with the keys countryCode and
        // mid; a missing countryCode reads as 0.
        final Bundle context = data.getBundleExtra("CONTEXT");
        final int countryCode = context.getInt("countryCode", 0);
        // For action type 1, the count text is set from the resolved country code before
        // navigating with code 10001 to the stored mid, the same target that a same-country tap
        // emits directly. Any other action type, including the default -1, does nothing.
        if (actionType == 1) {
            DealContext dealContext = DealContext.getInstance();
            dealContext.getUtils().setCountText(DealCodeLookup.resolveCode(countryCode));
            navigationEvent.setValue(new NavigationTarget(10001, context.getString("mid")));
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        // Reloads on every resume, so the lists refresh whenever the page comes back.
        loadFavorites();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Each pending request is cancelled unless it is already cancelled; the fields themselves
        // are not cleared here.
        if (favoritesRequest.get() != null && !favoritesRequest.get().isCanceled()) {
            favoritesRequest.get().cancel();
        }

        if (archivedRequest.get() != null && !archivedRequest.get().isCanceled()) {
            archivedRequest.get().cancel();
        }

        if (removeRequest.get() != null && !removeRequest.get().isCanceled()) {
            removeRequest.get().cancel();
        }

        if (updateRequest.get() != null && !updateRequest.get().isCanceled()) {
            updateRequest.get().cancel();
        }
    }
}
