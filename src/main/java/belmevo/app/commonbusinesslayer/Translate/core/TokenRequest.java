/*
 * Sends a GET that fetches the translation access token and turns the JSON reply into an
 * AccessToken. TokenManager builds it with success and error listeners, and deliverResponse
 * forwards the parsed token to the success listener. parseNetworkResponse first lets the base
 * ApiRequest report an error. It then reads the Bing, BingApp and TTL fields and rejects any token
 * that AccessToken.isValid refuses.
 */
package belmevo.app.commonbusinesslayer.Translate.core;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

import belmevo.app.fundamental.NetworkCommunication.request.ApiRequest;

/**
 * 请求翻译所需要的token的请求,应该由TokenManager控制调用
 */
public class TokenRequest extends ApiRequest {
    /**
     * Receives the parsed token; set once in the constructor.
     */
    private final Response.Listener<AccessToken> tokenListener;

    @Override
    public void deliverResponse(Object response) {
        deliverToken((AccessToken) response);
    }

    /**
     * 构造TokenRequest
     *
     * @param tokenListener  请求成功时的回调
     * @param errorListener  请求失败时的回调
     * @param config         请求的超时与重试配置
     */
    public TokenRequest( Response.Listener<AccessToken> tokenListener
            , Response.ErrorListener errorListener,TranslateConfig config) {

        // The endpoint URL is built from the char array in TranslateConstants each time a request
        // is constructed.
        super(Method.GET, new String(TranslateConstants.urlChars), "翻译token获取", errorListener);
        this.tokenListener = tokenListener;
        // With a backoff multiplier of 1, Volley adds the current timeout to itself on each retry,
        // so for example 5000 ms becomes 10000 ms and then 20000 ms.
        setRetryPolicy(new DefaultRetryPolicy(config.getTokenTimeoutMs(), config.getTokenMaxRetries(), 1));
    }

    public void deliverToken(AccessToken token) {
        tokenListener.onResponse(token);
    }


    /**
     * 将从ApiServer获得的返回数据处理成AccessToken
     *
     * @param response 服务器返回的数据
     * @return 解析得到的AccessToken或错误
     */
    @Override
    public Response<AccessToken> parseNetworkResponse(NetworkResponse response) {
        // A non-null error from the base class parse takes priority over the token JSON and is
        // returned unchanged.
        Response<AccessToken> errorResponse = super.parseNetworkResponse(response);
        if (errorResponse != null && errorResponse.error != null) {
            return errorResponse;
        }
        String jsonString;
        try {
            // Decodes with the charset named in the response headers and falls back to the
            // platform default if that name is unsupported.
            jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            jsonString = new String(response.data);
        }
        JsonObject tokenJsonObject;
        try {
            JsonParser parser = new JsonParser();
            // Only JSON syntax errors are mapped to a ParseError here.
            tokenJsonObject = (JsonObject) parser.parse(jsonString);
        } catch (JsonSyntaxException e) {
            //  Json解析失败
            return Response.error(new ParseError(e));
        }
        // Missing fields stay null and are left for AccessToken.isValid to judge.
        String bing = null;
        if (tokenJsonObject.has("Bing")) {
            bing = tokenJsonObject.get("Bing").getAsString();
        }
        String bingApp = null;
        if (tokenJsonObject.has("BingApp")) {
            bingApp = tokenJsonObject.get("BingApp").getAsString();
        }
        // A value of -1 marks a missing TTL field; for example, a TTL of 600 received at time T
        // gives an expiry of T + 600000 ms.
        long ttlTime = -1;
        if (tokenJsonObject.has("TTL")) {
            // 把服务器返回的秒数改成绝对时间,单位毫秒
            ttlTime = System.currentTimeMillis() + tokenJsonObject.get("TTL").getAsLong() * 1000;
        }
        AccessToken token = new AccessToken(bing, bingApp, ttlTime);
        // An invalid token becomes a TranslateError when the server sent a non-empty Msg, and
        // otherwise a ParseError that carries the raw JSON.
        if (!token.isValid()) {
            String errorMessage = "翻译令牌参数解析错误"+jsonString;
            //当返回的Json解析后不满足AccessToken的存在条件时,根据返回的Msg决定错误类型
            String apiServerErrorMessage = null;
            if (tokenJsonObject.has("Msg")) {
                apiServerErrorMessage = tokenJsonObject.get("Msg").getAsString();
            }
            if(TextUtils.isEmpty(apiServerErrorMessage)){
                return Response.error(new ParseError(new Throwable(errorMessage)));
            }else{
                return Response.error(new TranslateError(errorMessage,apiServerErrorMessage));
            }
        }
        // Cache headers are taken from the HTTP response, as for any Volley request.
        return Response.success(token, HttpHeaderParser.parseCacheHeaders(response));
    }
}
