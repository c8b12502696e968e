package belmevo.app.fundamental.NetworkCommunication;

import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import belmevo.app.fundamental.NetworkCommunication.request.CachePolicyProvider;

/**
 * A network that applies each request's own cache policy: a request whose getCachePolicy() is a
 * positive number of minutes is cached for that long, whatever cache headers the server sent.
 * Other requests keep the server's caching.
 */
public class CachingNetwork extends BasicNetwork {
    public CachingNetwork(BaseHttpStack stack) {
        super(stack);
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        NetworkResponse response = super.performRequest(request);
        if (!(request instanceof CachePolicyProvider)) {
            return response;
        }
        int minutes = ((CachePolicyProvider) request).getCachePolicy();
        if (minutes <= 0 || response.allHeaders == null) {
            return response;
        }
        List<Header> headers = new ArrayList<>();
        for (Header header : response.allHeaders) {
            String name = header.getName();
            if (!"Cache-Control".equalsIgnoreCase(name) && !"Expires".equalsIgnoreCase(name)
                    && !"Pragma".equalsIgnoreCase(name)) {
                headers.add(header);
            }
        }
        headers.add(new Header("Cache-Control", "max-age=" + TimeUnit.MINUTES.toSeconds(minutes)));
        return new NetworkResponse(response.statusCode, response.data, response.notModified,
                response.networkTimeMs, headers);
    }
}
