/*
 * Sends a request with a prepared string body and parses the reply as JSON into an instance of the
 * given class with Gson. Parsing first defers to the parent, then turns the raw bytes into a
 * string, logs it and maps it. An empty result or a parse failure becomes a ParseError, so only a
 * non-null object reaches the success listener. Volley caching is switched off, the timeout is
 * raised to 150 seconds with one retry, and keep-alive, gzip and accept headers are added to the
 * parent's headers.
 */
package belmevo.app.fundamental.NetworkCommunication.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

import belmevo.app.fundamental.log.Logger;

/**
 * 与服务器交互的数据格式决定,使用Json请求
 *
 */
public class JsonRequest<T> extends BodyRequest<T> {
    /**
     * 150 * 1000 = 150000 ms.
     */
    private static final int RETRY_TIME = 150*1000;
    private Gson mGson;
    private Class<T> mClass;

    public final static String TAG = "belmevo.app.fundamental.NetworkCommunication.b.b";

    /**
     * POST请求
     * @param url
     * @param apiName
     * @param json
     * @param listener
     * @param errorListener
     */
    public JsonRequest(String url, String apiName, Class<T> json,String request, Response.ErrorListener errorListener, Response.Listener<T> listener) {
        // The short constructor always uses POST.
        this(Method.POST, url,apiName, json,request,errorListener,listener);
    }

    public JsonRequest(int method, String url,String apiName, Class<T> json,String request, Response.ErrorListener errorListener, Response.Listener<T> listener) {
        // The parent takes the body string before the two listeners, and in a different listener
        // order from this constructor's parameters.
        super(method, url,apiName, request,listener, errorListener);
        this.mClass=json;
        mGson=new Gson();
        //不使用系统缓存
        setShouldCache(false);
        /**
         * 超时时间150s，重试1次
         */
        this.setRetryPolicy(new DefaultRetryPolicy(RETRY_TIME,1,0));
    }

    /**
     * 解析接收到的二进制数据
     * @param response
     * @return
     */
    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> resp=super.parseNetworkResponse(response);
        //有错误就提前返回吧
        if(resp!=null&&resp.error!=null){
            return resp;
        }
        String jsonString="";
        try {
            // Decoded with the platform default charset, not the one named in the Content-Type
            // header.
            jsonString= new String(response.data);
            Logger.debug(TAG,"服务器返回:%s",jsonString);
            // Gson returns null for an empty body; that case is handled just below.
            T data=mGson.fromJson(jsonString,mClass);

            if(data==null){
                Logger.error(TAG,"解析结果为空:%s 输入文本:%s",mClass,jsonString);
                // Reported as a ParseError wrapping a NullPointerException, so the error listener
                // sees a failure rather than a null success.
                return Response.error(new ParseError(new NullPointerException()));
            }
             resp=Response.success(data, HttpHeaderParser.parseCacheHeaders(response));

        } catch (JsonSyntaxException e){
            Logger.error(TAG,"解析异常 错误类型:%s 输入文本:%s",e,jsonString);
            // Only this branch keeps the Gson exception as the ParseError cause; the two branches
            // below drop it.
            resp = (Response<T>) Response.error(new ParseError(e));
        } catch (Exception e){
            Logger.error(TAG,"解析异常 错误类型:%s 输入文本:%s",e,jsonString);
            resp = (Response<T>) Response.error(new ParseError());
        } catch (IncompatibleClassChangeError e){
            Logger.error(TAG,"解析异常 错误类型:%s 输入文本:%s",e,jsonString);
            resp = (Response<T>) Response.error(new ParseError());
        }

        return resp;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Adds to whatever map the parent returns, so that map must be mutable.
        Map<String,String> params=super.getHeaders();
        params.put("Connection","keep-alive");
        params.put("Accept-Encoding","gzip,deflate");
        params.put("Accept","*/*");
        return params;
    }

    @Override
    public String getBodyContentType() {
        // Declares a form-encoded body, while replies are parsed as JSON.
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
