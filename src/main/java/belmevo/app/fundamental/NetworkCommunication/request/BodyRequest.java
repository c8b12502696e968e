/*
 * Subclasses turn the Volley response into T; this base stores the text body and the listener.
 * Each delivered result goes straight to that listener.
 */
package belmevo.app.fundamental.NetworkCommunication.request;

import com.android.volley.Response;

import java.nio.charset.Charset;

/**
 * 带请求体的请求: sends a text body (UTF-8) and hands the parsed result to its listener.
 */
public abstract class BodyRequest<T> extends ApiRequest<T> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final String body;
    private final Response.Listener<T> listener;

    public BodyRequest(int method, String url, String apiName, String body, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, apiName, errorListener);
        this.body = body;
        this.listener = listener;
    }

    @Override
    public byte[] getBody() {
        // A null body means the request sends no body bytes, not an empty array. Otherwise the
        // text is encoded again on every call.
        return body == null ? null : body.getBytes(UTF_8);
    }

    @Override
    public void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
