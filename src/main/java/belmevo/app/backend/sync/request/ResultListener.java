/*
 * Callback contract for the sync requests: a completed batch arrives through submitChanges, and
 * any failure through onNetworkError with a possibly null error.
 */
package belmevo.app.backend.sync.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.VolleyError;

import belmevo.app.backend.cache.SyncState;

public interface ResultListener {
    void onNetworkError(@Nullable VolleyError error);

    void submitChanges(@NonNull SyncState syncResult);
}
