/*
 * Describes a GET call. The URL is the endpoint base plus the lowercased method name and version,
 * and params are added as a sorted query string. The request has no body.
 */
package belmevo.app.backend.common.request;

import com.android.volley.Request;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class GetRequest implements RequestSpec {
    private final RequestUrl config;
    private final Map<String, String> params;

    public GetRequest(RequestUrl config, Map<String, String> params) {
        this.config = config;
        this.params = params;
    }

    @Override
    public String getCacheKey() {
        try {
            URL url = new URL(config.getBaseUrl());
            // For example, a base with host "h" and method "Foo" gives "h_Foo"; if the base is
            // malformed, the method name alone is used. Params do not affect the key.
            return url.getHost() + '_' + config.getMethodName();
        } catch (MalformedURLException e) {
            return config.getMethodName();
        }

    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder(config.getBaseUrl());
        sb.append('/')
                .append(config.getMethodName().toLowerCase())
                .append('/')
                .append(config.getVersion());
        if (params == null || params.size() == 0) {
            return sb.toString();
        } else {
            sb.append('?');
        }
        ArrayList<String> keys = new ArrayList<>(params.keySet());
        // Keys are sorted case-insensitively, so {b=2, A=1} yields "?A=1&b=2". Values are
        // percent-encoded but keys are not.
        Collections.sort(keys, String.CASE_INSENSITIVE_ORDER);
        for (String key : keys) {
            sb.append(key)
                    .append('=')
                    .append(android.net.Uri.encode(params.get(key)))
                    .append('&');
        }
        // Drops the '&' left after the last pair; params is non-empty here, so one always exists.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    @Override
    public int getMethod() {
        return Request.Method.GET;
    }

    @Override
    public byte[] getBody() {
        return null;
    }
}
