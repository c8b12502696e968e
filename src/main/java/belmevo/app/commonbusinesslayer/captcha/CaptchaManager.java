/*
 * Drives a two-step captcha: requestImage creates a random UUID token and fetches the image for
 * it, and validateCaptcha later sends the user's text with that same token. The token,
 * imageRequest and validateRequest fields hold the shared state. A request field is cleared when
 * its reply arrives, and the token is cleared after any validation reply or image failure, so each
 * image allows one validation attempt. Only one request runs at a time, and outcomes go to the
 * image callback and result listener when they are set.
 */
package belmevo.app.commonbusinesslayer.captcha;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.UUID;

import belmevo.app.fundamental.NetworkCommunication.RequestManager2;
import belmevo.app.fundamental.NetworkCommunication.request.ImageRequest;
import belmevo.app.fundamental.NetworkCommunication.request.TextRequest;
import belmevo.app.fundamental.log.Logger;

public class CaptchaManager {
    protected static final String TAG = "belmevo.app.commonbusinesslayer.a.a";
    private final RequestQueue requestQueue;
    private final CaptchaConfig config;
    private ImageCallback imageCallback;
    private ResultListener resultListener;

    private ImageRequest imageRequest;
    private TextRequest validateRequest;
    private String requestToken;/**<若为NULL说明请求不存在或者过期了*/

    public CaptchaManager(RequestManager2 requestManager, CaptchaConfig config) {
        this.requestQueue = requestManager.getQueue();
        this.config = config;
    }

    /**
     * 取消掉网络请求
     */
    public void cancelRequests() {
        // Clearing the token makes validateCaptcha refuse until a new image is requested.
        requestToken = null;
        if(null != imageRequest) {
            imageRequest.cancel();
            imageRequest = null;
        }
        if(null != validateRequest) {
            validateRequest.cancel();
            validateRequest = null;
        }
    }

    /**
     * 请求验证码图片
     * @return 如果成功提交了请求，返回true，如果由于有请求正在运行导致没有提交请求，将返回false
     */
    public boolean requestImage() {
        Logger.debug(TAG, "获得验证码");

        // A request of either kind in flight blocks a new image, which also keeps a pending
        // validation's token from being replaced.
        if (isRequestRunning()) {
            Logger.debug(TAG, "有请求正在运行");
            return false;
        }

        Response.Listener<Bitmap> listener = new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                Logger.debug(TAG, "获得验证码图片成功 %s", response);
                deliverImage(response);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // With no token, a later validateCaptcha returns false until a new image request
                // succeeds.
                requestToken = null;
                deliverImage(null /* 失败了 参数传空*/);
                Logger.debug(TAG, "获得验证码图片失败 :%s : %s", error, error.getCause());
            }
        };

        // Each image gets a fresh token, and the same value is reused in the validation URL.
        requestToken = UUID.randomUUID().toString();
        String url = config.buildImageUrl(requestToken);
        imageRequest = new ImageRequest(
                url, "验证码_图片请求",
                listener, 0, 0, ImageView.ScaleType.CENTER, Bitmap.Config.RGB_565, errorListener);
        // Volley's default policy grows the timeout by timeout times multiplier on each retry, so
        // with the defaults the single retry waits 300000 ms after a 150000 ms first try.
        imageRequest.setRetryPolicy(new DefaultRetryPolicy(config.getRequestTimeout(), config.getRequestRetryCount(), 1.0f));

        requestQueue.add(imageRequest);
        return true;
    }

    private void deliverImage(Bitmap bitmap) {
        // The field is cleared before the callback runs, so the callback can call requestImage
        // again without being refused.
        imageRequest = null;
        if(null != imageCallback)
            imageCallback.onImageLoaded(bitmap);
    }

    /**
     * 检测验证码是否正确
     * @param result 验证码文本，不能为空或者null
     * @return 如果成功提交了请求，返回true，如果由于有请求正在运行导致没有提交请求，将返回false 或者token过期
     */
    public boolean validateCaptcha(@NonNull String result) {
        // The checks run in order: empty text, then a running request, then a missing token; any
        // failing check returns false without sending a request.
        if(TextUtils.isEmpty(result)) {
            Logger.debug(TAG, "验证码为空");
            return false;
        }
        if (isRequestRunning()) {
            Logger.debug(TAG, "有请求正在运行");
            return false;
        }

        if(TextUtils.isEmpty(requestToken)) {
            Logger.debug(TAG, "自定义生成随机String为空");
            return false;
        }

        Logger.debug(TAG, "验证,Captcha:" + result);

        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                // Only the exact body true counts as correct; any other body, such as True, gives
                // -1.
                if(result.equals("true")) {
                    Logger.debug(TAG, "验证成功");
                    deliverResult(1);
                }
                else {
                    Logger.debug(TAG, "验证失败");
                    deliverResult(-1);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors give -2 and, through deliverResult, also drop the
                // token.
                deliverResult(-2);
            }
        };

        String url = config.buildValidationUrl(result, requestToken);
        validateRequest = new TextRequest(url, "验证码_验证请求", listener, errorListener);
        validateRequest.setRetryPolicy(new DefaultRetryPolicy(config.getRequestTimeout(), config.getRequestRetryCount(), 1.0f));

        requestQueue.add(validateRequest);
        return true;
    }

    /**
     * 提交验证结果
     * @param result 验证结果，1代表成功,-1代表验证码错误,-2代表请求出错
     */
    private void deliverResult(int result) {
        // Both fields are reset before notifying, so the listener can start a new image request at
        // once; the used token cannot be validated again.
        requestToken = null;
        validateRequest = null;
        if (null != resultListener)
            resultListener.onValidationResult(result);
    }

    /**
     判断是否有请求正在运行
     */
    public boolean isRequestRunning() {
        // A cancelled request left in a field counts as not running.
        if (imageRequest != null && !imageRequest.isCanceled()) {
            Logger.debug(TAG, "获得验证码请求正在运行");
            return true;
        }
        if (validateRequest != null && !validateRequest.isCanceled()) {
            Logger.debug(TAG, "验证请求正在运行");
            return true;
        }
        return false;
    }
    public void setImageCallback(ImageCallback imageCallback){
        this.imageCallback=imageCallback;
    }

    public void setResultListener(ResultListener resultListener){
        this.resultListener=resultListener;
    }
}
