package belmevo.app.fundamental.NetworkCommunication;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.util.Map;

import belmevo.app.fundamental.log.Logger;

/**
 * The debug network stack: the TLS 1.2 socket factory of TlsCompat, addresses following the
 * configured server, and a log line per request with its status and duration.
 */
public class TlsHurlStack extends HurlStack {
    private static final String TAG = "TlsHurlStack";

    public TlsHurlStack() {
        super(RequestManager2.REDIRECT, TlsCompat.createSocketFactory());
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        long start = System.currentTimeMillis();
        HttpResponse response = super.executeRequest(request, additionalHeaders);
        Logger.debug(TAG, "%s -> %d (%d ms)", request.getUrl(), response.getStatusCode(),
                System.currentTimeMillis() - start);
        return response;
    }
}
