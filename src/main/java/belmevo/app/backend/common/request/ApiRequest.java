/*
 * Volley request that sends a RequestSpec's method, URL and body and parses the reply into an
 * ApiResponse with Gson. The spec decides the outgoing call, and the chosen constructor decides
 * how the Json payload is deserialized. All constructors end in the GsonBuilder one.
 * parseNetworkResponse produces the result, then deliverResponse stores it and hands it to the
 * listener.
 */
package belmevo.app.backend.common.request;

import android.support.annotation.VisibleForTesting;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

import belmevo.app.backend.common.RequestConfiguration;
import belmevo.app.fundamental.log.Logger;

/**
 * API 请求类。
 *
 */
public class ApiRequest<T> extends belmevo.app.fundamental.NetworkCommunication.request.ApiRequest {
    private static final String CONTENT_TYPE = String.format(Locale.ENGLISH, "application/json; charset=%s", "utf-8");
    private static final String TAG = ApiRequest.class.getName();
    private final RequestSpec spec;
    private final Response.Listener<ApiResponse<T>> listener;
    private Gson gson;
    private ApiResponse response;

    /**
     * The Class and Type variants both wrap the target type in a deserializer that turns the Json
     * field into a Payload of that type.
     */
    public ApiRequest(RequestSpec spec, Class<T> tClass, ResponseListener<T> listener, Response.ErrorListener errListener, RequestConfiguration config) {
        this(spec, new ApiResponseDeserializer<T>() {
            @Override
            public ApiResponse.Payload<T> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
                return ApiResponse.Payload.of(context.<T>deserialize(json, tClass));
            }
        }, listener, errListener, config);
    }

    public ApiRequest(RequestSpec spec, Type tClass, ResponseListener<T> listener, Response.ErrorListener errListener, RequestConfiguration config) {
        this(spec, new ApiResponseDeserializer<T>() {
            @Override
            public ApiResponse.Payload<T> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
                return ApiResponse.Payload.of(context.<T>deserialize(json, tClass));
            }
        }, listener, errListener, config);
    }

    public ApiRequest(RequestSpec spec, ApiResponseDeserializer<T> deser, ResponseListener<T> listener,
                      Response.ErrorListener errListener, RequestConfiguration config) {
        // Registering for Payload.class makes Gson use this deserializer for the Json field of
        // every ApiResponse it parses.
        this(spec, new GsonBuilder().registerTypeAdapter(ApiResponse.Payload.class, deser), listener, errListener, config);
    }

    public ApiRequest(RequestSpec spec, ResponseListener<T> listener, Response.ErrorListener errListener, RequestConfiguration config) {
        this(spec, new GsonBuilder(), listener, errListener, config);
    }

    public ApiRequest(RequestSpec spec, GsonBuilder builder, ResponseListener<T> listener, Response.ErrorListener errListener, RequestConfiguration config) {
        super(spec.getMethod(), spec.getUrl(), spec.getCacheKey(), errListener);
        this.spec = spec;
        this.listener = listener;
        this.gson = builder == null ? new Gson() : builder.create();
        // Caching is off, so requests go to the network even though the spec supplies a cache key.
        setShouldCache(false);
        int requestTimeout = config.getRequestTimeout();
        // The configured timeout is used with zero retries and no backoff; with
        // CommonConfiguration this is a single 120000 ms attempt.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                requestTimeout,
                0,
                0.0F);
        setRetryPolicy(retryPolicy);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Adds the request's sequence number on top of the base headers; the map from super must
        // be mutable for put to work.
        Map<String, String> headers = super.getHeaders();
        headers.put("sequence", String.valueOf(getSequence()));
        return headers;
    }

    @Override
    public byte[] getBody() {
        if (spec == null) return null;
        return spec.getBody();
    }

    @VisibleForTesting
    @Override
    public Response<ApiResponse<T>> parseNetworkResponse(NetworkResponse response) {
        super.parseNetworkResponse(response);
        String json = "";
        try {
            json = new String(response.data);
            byte[] body = getBody();
            // GET specs have no body, so the log shows the URL for them and the JSON body for POST
            // specs.
            if (body == null) {
                Logger.debug(TAG, "请求:%s 服务器返回:%s", this.getUrl(), json);
            } else {
                Logger.debug(TAG, "请求:%s 服务器返回:%s", new String(body), json);
            }
            ApiResponse<T> parsed;
            // Parsing uses the raw ApiResponse class, so the payload's type comes only from the
            // registered Payload deserializer.
            parsed = gson.fromJson(json, ApiResponse.class);
            // Gson returns null for empty input, so an empty reply becomes a ParseError rather
            // than a success holding null.
            if (parsed == null) {
                Logger.error(TAG, "解析结果为空:%s 输入文本:%s", this.getUrl(), json);
                return Response.error(new ParseError(new NullPointerException()));
            }
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception | IncompatibleClassChangeError ex) {
            Logger.error(TAG, "解析异常 错误类型:%s 输入文本:%s", ex, json);
            return Response.error(new ParseError(ex));
        }
    }

    @Override
    @VisibleForTesting
    public void deliverResponse(Object response) {
        notifyResponse((ApiResponse<T>) response);
    }

    @VisibleForTesting
    public void notifyResponse(ApiResponse<T> response) {
        // The response is stored before the listener runs, so getResponse already returns it
        // inside onResponse; before delivery it returns null.
        this.response = response;
        listener.onResponse(response);
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    public ApiResponse getResponse() {
        return response;
    }

    public interface ResponseListener<T> extends Response.Listener<ApiResponse<T>> {
    }

    public interface ObjectResponseListener extends ResponseListener<Object> {
    }

    public interface ApiResponseDeserializer<T> extends JsonDeserializer<ApiResponse.Payload<T>> {

    }
}
