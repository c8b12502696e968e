/*
 * Fetches a response body as a String, decoding the bytes with the charset named in the response
 * headers and passing the text to a String listener. Parsing defers to the base first and never
 * fails on its own. The constructor without a method issues a GET.
 */
package belmevo.app.fundamental.NetworkCommunication.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * 代表一个以文本为基础的Volley 请求
 */

public class TextRequest extends ApiRequest {

    @Override
    public void deliverResponse(Object response) {
        // The base class is used raw, so the parsed String arrives as Object.
        deliverString((String) response);
    }

    private final Response.Listener<String> listener;

    public TextRequest(int method, String url,String apiName, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url,apiName, errorListener);
        this.listener = listener;
    }

    public TextRequest(String url,String apiName, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url,apiName, listener, errorListener);
    }

    public void deliverString(String content){
        listener.onResponse(content);
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        Response<String> resp=super.parseNetworkResponse(response);
        //有错误就提前返回吧
        if(resp!=null&&resp.error!=null){
            return resp;
        }
        String parsed;
        try {
            // parseCharset reads the charset from the Content-Type header; an unsupported name
            // throws, and the bytes are then decoded with the platform default charset.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // Cache headers are kept so Volley can serve this text from its cache when caching is on.
        resp= Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        return resp;
    }
}
