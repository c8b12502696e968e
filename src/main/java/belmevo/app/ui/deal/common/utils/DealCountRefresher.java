/*
 * Keeps one integer area value in sync across deal screens. The constructor takes it from
 * AreaPreferences or, when none is stored, starts a backend fetch whose result is parsed, stored
 * and passed to listeners. Listeners join through observe, which ties each one to a Lifecycle. A
 * listener stays in the shared listeners set only while resumed, and on resume it is told if the
 * value moved in the meantime. As an activity lifecycle adapter, onActivityCreated hooks each
 * deal-package AppCompatActivity so that a change recreates it.
 */
package belmevo.app.ui.deal.common.utils;

import android.app.Activity;
import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashSet;
import java.util.Set;

import belmevo.app.api.preferences.AreaPreferences;
import belmevo.app.backend.common.CommonRequestManager;
import belmevo.app.backend.common.DeliveryAreaRequestFactory;
import belmevo.app.backend.common.model.DeliveryArea;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.lifecycle.ActivityLifecycleAdapter;
import belmevo.app.ui.deal.common.format.DealCodeLookup;

public class DealCountRefresher extends ActivityLifecycleAdapter {

    private final DeliveryAreaRequestFactory client;
    private final CommonRequestManager backendService;
    private final AreaPreferences store;
    /**
     * Holds only listeners whose lifecycle is currently resumed; observe adds and removes them,
     * and a successful fetch notifies them.
     */
    private Set<RefreshListener> listeners = new HashSet<>();
    /**
     * Last known value, 0 until a stored or fetched value arrives.
     */
    private int count;
    /**
     * The pending fetch, kept so setCount can cancel it.
     */
    private ApiRequest request;

    public DealCountRefresher(DeliveryAreaRequestFactory client, CommonRequestManager backendService, AreaPreferences store) {
        this.client = client;
        this.backendService = backendService;
        this.store = store;
        Integer area = store.getArea();
        // With no stored value there is nothing to show yet, so a fetch is started and count
        // begins at 0.
        if (area == null) {
            fetch();
        }
        this.count = area == null ? 0 : area;
    }

    private void fetch() {
        request = client.createDeliveryAreaRequest(new ApiRequest.ResponseListener<DeliveryArea>() {
            @Override
            public void onResponse(ApiResponse<DeliveryArea> response) {
                // A non-zero code or missing data leaves the value and the listeners untouched.
                if (response.getCode() != 0) {
                    return;
                }
                DeliveryArea data = response.getData();
                if (data == null) return;
                String code = DealCodeLookup.resolveCode(data.getCode());
                setCountText(code);
                // Only resumed listeners are called here; paused ones catch up in observe at their
                // next ON_RESUME.
                for (RefreshListener listener : listeners) {
                    listener.onRefresh();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        this.backendService.addRequest(request);
    }

    /**
     * Notifies the listener on resume when the value changed while it was not resumed.
     */
    public void observe(final Lifecycle lifecycle, final RefreshListener listener) {
        lifecycle.addObserver(new GenericLifecycleObserver() {


            int lastCount = 0;

            {
                // Snapshot of count taken at registration, so the first resume fires only if the
                // value changed after observe was called.
                lastCount = count;
            }

            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Example: registered at 0, a fetch sets 42 while paused; on resume 0 != 42,
                    // so it fires once and records 42.
                    if (lastCount != count) {
                        listener.onRefresh();
                        lastCount = count;
                    }
                    listeners.add(listener);
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    listeners.remove(listener);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // Removing itself on destroy drops this observer's hold on the listener.
                    lifecycle.removeObserver(this);
                }
            }
        });
    }


    public interface RefreshListener {
        void onRefresh();
    }

    public void setCountText(String text) {
        // parseInt throws NumberFormatException on non-numeric text.
        final int count = Integer.parseInt(text);
        setCount(count);
    }

    /**
     * setCount calls no listener itself; observers see the change at their next ON_RESUME.
     */
    public void setCount(Integer newCount) {
        this.count = newCount;
        // Cancels a still-pending fetch so its later result is not applied over this value.
        if (this.request != null && !request.isCanceled()) {
            request.cancel();
        }
        // Persisting means the next constructor finds a stored value and skips the fetch.
        store.setArea(newCount);
    }

    /**
     * Deal activities are recreated when the value changes.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The class-name prefix limits this to activities in the deal UI package.
        if (activity instanceof AppCompatActivity && activity.getClass().getName().startsWith("belmevo.app.ui.deal")) {
            observe(((AppCompatActivity) activity).getLifecycle(), new RefreshListener() {
                @Override
                public void onRefresh() {
                    activity.recreate();
                }
            });
        }
    }
}
