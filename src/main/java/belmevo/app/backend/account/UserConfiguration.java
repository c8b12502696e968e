/*
 * Configuration module that builds the user service's endpoint descriptors from a base address
 * plus a call path, and exposes them with the request timeout. Each RequestUrl pairs the api URL
 * with an operation name and a version string. Fields marked @PropertyName carry property names
 * for userCallPath, requestTimeout and requestRetryCount. The endpoints are computed once, at
 * construction, from whatever baseUrl and userCallPath hold at that moment.
 */
package belmevo.app.backend.account;

import belmevo.app.backend.common.RequestConfiguration;
import belmevo.app.backend.common.request.RequestUrl;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.fundamental.configuration.ModuleConfiguration;
import belmevo.app.fundamental.configuration.ModuleName;
import belmevo.app.fundamental.configuration.PropertyName;

@ModuleName("UserConfiguration")
public class UserConfiguration extends ModuleConfiguration implements RequestConfiguration {
    {
        // Instance initializers run in textual order after the superclass constructor, so this
        // trace is logged before any field below is assigned.
        Logger.trace();
    }

    /**
     * baseUrl and userCallPath must stay declared above the RequestUrl fields; initializers run
     * top to bottom, and if they were moved below, getApiUrl would concatenate two nulls into
     * "nullnull" while the endpoints are built.
     */
    private String baseUrl = "https://user.parcel-app.example";
    @PropertyName("userCallPath")
    private String userCallPath = "/userapi";
    /**
     * Each RequestUrl captures getApiUrl once, when it is built, so a later change to userCallPath
     * does not reach it; getApiUrl itself reads the current fields on every call.
     */
    private RequestUrl signinApi = new RequestUrl(getApiUrl(), "Signin", "a1.1");
    private RequestUrl getUserApi = new RequestUrl(getApiUrl(), "GetUser", "a1.0");
    private RequestUrl regEmailApi = new RequestUrl(getApiUrl(), "RegEmail", "a1.1");
    private RequestUrl postUserApi = new RequestUrl(getApiUrl(), "PostUser", "a1.1");
    private RequestUrl checkCodeApi = new RequestUrl(getApiUrl(), "CheckCode", "a1.0");
    private RequestUrl sendResetPwdEmailApi = new RequestUrl(getApiUrl(), "SendResetPwdEmail", "a1.1");
    private RequestUrl resetPwdApi = new RequestUrl(getApiUrl(), "ResetPwd", "a1.1");
    private RequestUrl updateDeviceApi = new RequestUrl(getApiUrl(), "UpdateDevice", "a1.0");
    private RequestUrl getCodeImgApi = new RequestUrl(getApiUrl(), "GetCodeImg", "a1.1");
    private RequestUrl setUserInfoApi = new RequestUrl(getApiUrl(), "SetUserInfo", "a1.0");
    private RequestUrl modifyPwdApi = new RequestUrl(getApiUrl(), "ModifyPwd", "a1.1");
    private RequestUrl setLanguageApi = new RequestUrl(getApiUrl(), "SetLanguage", "a1.0");
    private RequestUrl oAuthCallbackApi = new RequestUrl(getApiUrl(), "OAuthCallback", "a1.2");
    private RequestUrl postOAuthBindEmailApi = new RequestUrl(getApiUrl(), "PostOAuthBindEmail", "a1.0");
    private RequestUrl getOAuthsApi = new RequestUrl(getApiUrl(), "GetOAuths", "a1.0");
    private RequestUrl bindOAuthApi = new RequestUrl(getApiUrl(), "BindOAuth", "a1.0");
    private RequestUrl unbindOAuthApi = new RequestUrl(getApiUrl(), "UnbindOAuth", "a1.0");
    private RequestUrl sendModifyEmailCodeApi = new RequestUrl(getApiUrl(), "SendModifyEmailCode", "a1.0");
    private RequestUrl checkModifyEmailCodeApi = new RequestUrl(getApiUrl(), "CheckModifyEmailCode", "a1.0");
    @PropertyName("requestTimeout")
    private int requestTimeout = 120000;
    @PropertyName("requestRetryCount")
    private int requestRetryCount = 1;

    public RequestUrl getSigninApi() {
        return signinApi;
    }

    public RequestUrl getGetUserApi() {
        return getUserApi;
    }

    public RequestUrl getRegEmailApi() {
        return regEmailApi;
    }

    public RequestUrl getPostUserApi() {
        return postUserApi;
    }

    public RequestUrl getCheckCodeApi() {
        return checkCodeApi;
    }

    public RequestUrl getSendResetPwdEmailApi() {
        return sendResetPwdEmailApi;
    }

    public RequestUrl getResetPwdApi() {
        return resetPwdApi;
    }

    public RequestUrl getUpdateDeviceApi() {
        return updateDeviceApi;
    }

    public RequestUrl getGetCodeImgApi() {
        return getCodeImgApi;
    }

    public RequestUrl getSetUserInfoApi() {
        return setUserInfoApi;
    }

    public RequestUrl getModifyPwdApi() {
        return modifyPwdApi;
    }

    public RequestUrl getSetLanguageApi() {
        return setLanguageApi;
    }

    public RequestUrl getOAuthCallbackApi() {
        return oAuthCallbackApi;
    }

    public RequestUrl getPostOAuthBindEmailApi() {
        return postOAuthBindEmailApi;
    }

    public RequestUrl getGetOAuthsApi() {
        return getOAuthsApi;
    }

    public RequestUrl getBindOAuthApi() {
        return bindOAuthApi;
    }

    public RequestUrl getUnbindOAuthApi() {
        return unbindOAuthApi;
    }

    public RequestUrl getSendModifyEmailCodeApi() {
        return sendModifyEmailCodeApi;
    }

    public RequestUrl getCheckModifyEmailCodeApi() {
        return checkModifyEmailCodeApi;
    }

    public String getApiUrl() {
        // Plain concatenation with no separator, so the call path carries its own leading slash,
        // as the default "/userapi" does.
        return baseUrl + userCallPath;
    }

    @Override
    public int getRequestTimeout() {
        // Returns the configured value, 120000 unless the property changes it.
        return requestTimeout;
    }
}
