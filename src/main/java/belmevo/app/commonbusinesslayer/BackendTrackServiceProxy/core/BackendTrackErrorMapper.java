/*
 * Maps a Volley error from a track query to a negative error code, first checking whether the
 * device has an active network; BackendTrackQuery stores the result as its current error code.
 */
package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;

import java.net.UnknownHostException;

import belmevo.app.fundamental.context.AppContext;

public class BackendTrackErrorMapper {
    public static final String CLASS_NAME = "belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.g";
    public static int mapErrorCode(VolleyError errorcontent) {
        ConnectivityManager cm =
                (ConnectivityManager) AppContext.getContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);

        NetworkInfo active = cm.getActiveNetworkInfo();
        // -999 is kept when there is no active network, and also when a connected error matches
        // none of the cases below.
        int errorCode = -999;
        if (active != null) {
            // The cases are checked in this order, so a timeout error whose cause is an
            // UnknownHostException still yields -995.
            if (errorcontent instanceof BackendTrackTimeoutError)
                errorCode = -995;
            else if (errorcontent instanceof ParseError)
                errorCode = -996;
            else if (errorcontent.getCause() != null
                    && errorcontent.getCause() instanceof UnknownHostException)
                errorCode = -997;

        }

        return errorCode;
    }
}
