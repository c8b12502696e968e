/*
 * Describes a POST to the endpoint base plus "/call". The body is a JSON envelope naming the
 * method and version and carrying the param object, serialized on each getBody call with the Gson
 * built at construction.
 */
package belmevo.app.backend.common.request;

import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class JsonRequestBody<T> implements RequestSpec<T> {
    private final T param;
    private final RequestUrl config;
    private final Gson gson;

    public JsonRequestBody(RequestUrl config) {
        this(config, null, null);
    }

    public JsonRequestBody(RequestUrl config, T param) {
        this(config, null, param);
    }

    public JsonRequestBody(RequestUrl config, GsonBuilder builder, T param) {
        this.config = config;
        this.gson = builder != null ? builder.create() : new Gson();
        this.param = param;
    }

    @Override
    public String getCacheKey() {
        try {
            URL url = new URL(config.getBaseUrl());
            // Same key scheme as GetRequest: host and method name, or the method name alone for a
            // malformed base. The param does not affect it.
            return url.getHost() + '_' + config.getMethodName();
        } catch (MalformedURLException e) {
            return config.getMethodName();
        }

    }

    @Override
    public String getUrl() {
        return config.getBaseUrl() + "/call";
    }

    @Override
    public byte[] getBody() {
        // SourceType is always "1". A null param, as from the one-argument constructor, is still
        // put in the map, and whether it appears in the JSON depends on the Gson null settings.
        Map<String, Object> params = new HashMap<>();
        params.put("Method", config.getMethodName());
        params.put("Version", config.getVersion());
        params.put("SourceType", "1");
        params.put("Param", param);

        String jsonString = gson.toJson(params);
        try {
            // Java platforms must support UTF-8, so the null return in the catch branch is not
            // expected in practice.
            return jsonString.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                    jsonString, "utf-8");
            return null;
        }
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }
}
