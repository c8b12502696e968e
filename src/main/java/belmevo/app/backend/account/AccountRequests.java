/*
 * Builds the account-related backend requests. Each method fills a HashMap of JSON field names to
 * values, logs it, takes the URL from UserConfiguration, wraps both in a JsonRequestBody and
 * returns an ApiRequest carrying the caller's listeners and the configuration. Password fields are
 * masked for logging through paramsForLog, while the map that is sent keeps the real values.
 * Responses are mapped either by a target class such as UserInfo or Map, or by an inline
 * deserializer that turns the JSON into a Payload. UserPreferences is read while each request is
 * built, to supply the language, device id and push settings.
 */
package belmevo.app.backend.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse.Payload;
import belmevo.app.backend.common.request.JsonRequestBody;
import belmevo.app.backend.common.request.RequestUrl;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.fundamental.context.AppContext;

public class AccountRequests {
    public static final String TAG = AccountRequests.class.getName();
    /**
     * Read only while a request is built, not at construction, so each request uses the language
     * and push settings stored at that moment.
     */
    private final UserPreferences preferences;
    /**
     * Supplies every endpoint URL and is also handed to each ApiRequest that this class builds.
     */
    private final UserConfiguration endpoints;

    public AccountRequests(UserPreferences preferences, UserConfiguration endpoints) {
        this.preferences = preferences;
        this.endpoints = endpoints;
    }

    /**
     * The endpoint answers in two shapes, so the result type is Object: either a UserInfo or a
     * Bitmap captcha image, and callers need an instanceof check to tell them apart.
     */
    public ApiRequest<Object> login(String email, String password, final String captchaCode, ApiRequest.ResponseListener<Object> listener, Response.ErrorListener errorListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("Email", email);
        params.put("Password", password);
        // RememberMe and IsBuyer are sent as true on every call; only email, password and captcha
        // code vary.
        params.put("RememberMe", true);
        params.put("CaptchaCode", captchaCode);
        params.put("IsBuyer", true);

        // Only the log copy hides Password; the params map put into the request body keeps the
        // real value.
        Logger.log(TAG, "构造登录请求,参数:%s", paramsForLog(params, "Password"));
        RequestUrl url = endpoints.getSigninApi();
        JsonRequestBody requestBody = new JsonRequestBody(url, params);
        return new ApiRequest<Object>(requestBody, new ApiRequest.ApiResponseDeserializer() {
            @Override
            public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                return parse(json, typeOfT, context);
            }

            public Payload parse(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

                // The branch is chosen by whether a Base64 field is present in the body.
                // getAsJsonObject throws IllegalStateException if the body is not a JSON object.
                JsonElement captcha = json.getAsJsonObject().get("Base64");
                if (captcha == null) {
                    // 没有验证码,说明已登录,读取用户数据
                    Type type = new TypeToken<UserInfo>() {
                    }.getType();
                    UserInfo data = new Gson().fromJson(json, type);
                    return Payload.of(data);
                } else {
                    //有验证码，说明没登录。读取验证码
                    String base64 = captcha.getAsString();
                    // Base64.decode throws IllegalArgumentException on malformed input.
                    // BitmapFactory returns null when the bytes are not a decodable image, so the
                    // payload can then hold null.
                    byte[] decode = Base64.decode(base64, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    return Payload.of((Object) bitmap);
                }

            }
        }, listener, errorListener, endpoints);
    }

    /**
     * Carries no password, so the full params are logged. The response is mapped to a raw Map.
     */
    public ApiRequest register(String email, String code, boolean isOAuth, boolean isInsist, ApiRequest.ResponseListener<Map> listener, Response.ErrorListener errorListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("Email", email);
        params.put("Code", code);
        // The language comes from the stored preference rather than from a parameter.
        params.put("Language", preferences.getUserLanguage());
        params.put("IsInsist", isInsist);
        params.put("IsOAuth", isOAuth);
        Logger.log(TAG, "构造注册请求,参数:%s", params.toString());
        RequestUrl url = endpoints.getRegEmailApi();
        JsonRequestBody requestBody = new JsonRequestBody(url, params);
        return new ApiRequest<Map>(requestBody, Map.class, listener, errorListener, endpoints);
    }

    public ApiRequest completeProfile(String email, String code, String password, String confirmPassword, ApiRequest.ResponseListener<UserInfo> listener, Response.ErrorListener errorListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("Email", email);
        params.put("Code", code);
        params.put("Password", password);
        params.put("ConfirmPassword", confirmPassword);
        // RoleType is the same fixed value on every call.
        params.put("RoleType", 4);
        params.put("Language", preferences.getUserLanguage());
        // Both password fields are masked in the log; the other four values appear as sent.
        Logger.log(TAG, "构造用户资料填写请求,参数:%s", paramsForLog(params, "Password", "ConfirmPassword"));
        RequestUrl url = endpoints.getPostUserApi();
        JsonRequestBody requestBody = new JsonRequestBody(url, params);
        return new ApiRequest<UserInfo>(requestBody, new ApiRequest.ApiResponseDeserializer() {
            @Override
            public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                return parse(json, typeOfT, context);
            }

            // If Gson throws while mapping the body to UserInfo, parse rethrows it as a
            // JsonParseException with the original cause.
            public Payload parse(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                UserInfo responseData = null;
                try {
                    Type type = new TypeToken<UserInfo>() {
                    }.getType();
                    responseData = new Gson().fromJson(json, type);
                } catch (Exception e) {
                    throw new JsonParseException(e);
                }
                return Payload.of(responseData);
            }
        }, listener, errorListener, endpoints);
    }

    /**
     * Sends only email and code, and both are logged unmasked.
     */
    public ApiRequest requestPasswordReset(String email, String code, ApiRequest.ResponseListener<Map> listener, Response.ErrorListener errorListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("Email", email);
        params.put("Code", code);
        Logger.log(TAG, "构造请求重置账号密码请求,参数:%s", params.toString());
        RequestUrl url = endpoints.getSendResetPwdEmailApi();
        JsonRequestBody requestBody = new JsonRequestBody(url, params);
        return new ApiRequest<Map>(requestBody, Map.class, listener, errorListener, endpoints);
    }

    /**
     * The parameter order is password, confirmPassword, then code, which differs from the order of
     * the map; password is sent as NewPassword.
     */
    public ApiRequest resetPassword(String email, String password, String confirmPassword, String code, ApiRequest.ObjectResponseListener listener, Response.ErrorListener errorListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("Email", email);
        params.put("NewPassword", password);
        params.put("ConfirmPassword", confirmPassword);
        params.put("Code", code);
        Logger.log(TAG, "构造重置账户密码请求,参数:%s", paramsForLog(params, "NewPassword", "ConfirmPassword"));
        RequestUrl url = endpoints.getResetPwdApi();
        JsonRequestBody requestBody = new JsonRequestBody(url, params);
        return new ApiRequest<Object>(requestBody, Object.class, listener, errorListener, endpoints);
    }

    /**
     * Sends a provider access token to the OAuth callback endpoint together with the stored
     * language. extraData is put into the map as given. The params are not logged, so the token
     * never reaches the log.
     */
    public ApiRequest thirdPartyLogin(int platform, String token, int tokenType, Object extraData, ApiRequest.ResponseListener<UserInfo> listener, Response.ErrorListener errorListener) {
        RequestUrl url = endpoints.getOAuthCallbackApi();
        Logger.log(TAG, "构造第三方登陆请求");
        Map<String, Object> params = new HashMap<>();
        params.put("PlatformType", platform);
        params.put("AccessToken", token);
        params.put("AccessTokenType", tokenType);
        params.put("ExtraDatas", extraData);
        params.put("Language", preferences.getUserLanguage());
        JsonRequestBody requestBody = new JsonRequestBody<>(url, params);

        return new ApiRequest<UserInfo>(requestBody, UserInfo.class, listener, errorListener, endpoints);
    }

    /**
     * Posts the email and code to the bind-email endpoint. The log text matches the other
     * third-party requests, so these log entries cannot be told apart by their message.
     */
    public ApiRequest thirdPartyLoginByEmail(String email, String code, ApiRequest.ResponseListener<UserInfo> listener, Response.ErrorListener errorListener) {
        RequestUrl url = endpoints.getPostOAuthBindEmailApi();
        Logger.log(TAG, "构造第三方登陆请求");
        Map<String, Object> params = new HashMap<>();
        params.put("Email", email);
        params.put("Code", code);
        JsonRequestBody requestBody = new JsonRequestBody<>(url, params);

        return new ApiRequest<UserInfo>(requestBody, UserInfo.class, listener, errorListener, endpoints);
    }

    /**
     * Sends the same fields as thirdPartyLogin except Language, to the bind endpoint instead of
     * the callback endpoint.
     */
    public ApiRequest thirdPartyTokenLogin(int platform, String token, int tokenType, Object extraData, ApiRequest.ResponseListener<UserInfo> listener, Response.ErrorListener errorListener) {
        RequestUrl url = endpoints.getBindOAuthApi();
        Logger.log(TAG, "构造第三方登陆请求");
        Map<String, Object> params = new HashMap<>();
        params.put("PlatformType", platform);
        params.put("AccessToken", token);
        params.put("AccessTokenType", tokenType);
        params.put("ExtraDatas", extraData);
        JsonRequestBody requestBody = new JsonRequestBody<>(url, params);

        return new ApiRequest<UserInfo>(requestBody, UserInfo.class, listener, errorListener, endpoints);
    }

    public ApiRequest getSocialBindings(ApiRequest.ResponseListener<List<SocialBindingInfo>> listener, Response.ErrorListener errorListener) {
        RequestUrl url = endpoints.getGetOAuthsApi();
        Logger.log(TAG, "构造获取社交绑定信息请求");
        // The body is built from the URL alone, with no params.
        JsonRequestBody requestBody = new JsonRequestBody<>(url);
        // A raw ApiResponseDeserializer is assigned to a typed variable, so only the TypeToken
        // inside parse fixes the element type.
        ApiRequest.ApiResponseDeserializer<List<SocialBindingInfo>> deserializer = new ApiRequest.ApiResponseDeserializer() {
            @Override
            public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                return parse(json, typeOfT, context);
            }

            // The whole response must be a JSON array, because it is mapped straight to
            // List<SocialBindingInfo>.
            public Payload<List<SocialBindingInfo>> parse(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                Type type = new TypeToken<List<SocialBindingInfo>>() {
                }.getType();
                List<SocialBindingInfo> data = new Gson().fromJson(json, type);
                return Payload.of(data);
            }
        };
        return new ApiRequest<List<SocialBindingInfo>>(requestBody, deserializer, listener, errorListener, endpoints);
    }

    /**
     * Uses the ApiRequest constructor with neither a target class nor a deserializer, as
     * verifyEmail, changeNickname and setLanguage do.
     */
    public ApiRequest deleteSocialBinding(int platform, ApiRequest.ObjectResponseListener listener, Response.ErrorListener errorListener) {
        RequestUrl url = endpoints.getUnbindOAuthApi();
        Logger.log(TAG, "构造删除社交绑定信息请求");
        Map<String, Object> params = new HashMap<>();
        params.put("PlatformType", platform);
        JsonRequestBody requestBody = new JsonRequestBody<>(url, params);
        return new ApiRequest<>(requestBody, listener, errorListener, endpoints);
    }

    /**
     * Sends no params, and the response is mapped straight to UserInfo.
     */
    public ApiRequest getAccountInfo(ApiRequest.ResponseListener<UserInfo> listener, Response.ErrorListener errorListener) {
        RequestUrl url = endpoints.getGetUserApi();
        Logger.log(TAG, "构造获得账户信息请求");
        JsonRequestBody requestBody = new JsonRequestBody<>(url);
        return new ApiRequest<UserInfo>(requestBody, UserInfo.class, listener, errorListener, endpoints);
    }

    public ApiRequest submitUserInfo(ApiRequest.ResponseListener<Map> listener, Response.ErrorListener errorListener) {
        Map<String, Object> params = new HashMap<>();
        // Example: on the default OS type, pushType is 0 and FOSType is 20; on any other type,
        // pushType is 1 and FOSType is 21.
        int pushType = AppContext.isDefaultOsType() ? 0 : 1;
        int osType = 20 + pushType;

        params.put("FDeviceId", preferences.getDeviceId());
        params.put("FDeviceModel", android.os.Build.MODEL);
        // FPushProvider stays fixed whichever branch above is taken.
        params.put("FPushProvider", 2);
        params.put("FOSType", osType);
        // The SDK level is sent as a string, for instance "29" rather than the number 29.
        params.put("FOSVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));
        params.put("FAppVersion", AppContext.getAppVersion());
        // This is true when no value was ever stored, because of the default in
        // UserPreferences.isPushActive.
        params.put("FIsPush", preferences.isPushActive());
        String token = preferences.getPushToken();
        // Only tokens longer than ten characters are sent
        if (!TextUtils.isEmpty(token) && token.length() > 10)
            params.put("FPushToken", preferences.getPushToken());

        // The device id and push token are logged in full.
        Logger.log(TAG, "构造注册用户信息请求,参数:%s", params.toString());

        RequestUrl url = endpoints.getUpdateDeviceApi();
        JsonRequestBody requestBody = new JsonRequestBody(url, params);
        return new ApiRequest<Map>(requestBody, Map.class, listener, errorListener, endpoints);
    }

    public ApiRequest<Bitmap> getCaptcha(int type, ApiRequest.ResponseListener<Bitmap> listener, Response.ErrorListener errorListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("CodeType", type);

        RequestUrl url = endpoints.getGetCodeImgApi();
        Logger.log(TAG, "构造获取用户系统设定请求");
        ApiRequest.ApiResponseDeserializer<Bitmap> deserializer = new ApiRequest.ApiResponseDeserializer() {
            @Override
            public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                return parse(json, typeOfT, context);
            }

            public Payload<Bitmap> parse(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                // parse expects a JSON object holding a Base64 string; if the field is absent, get
                // returns null and getAsString then throws NullPointerException. Unlike login,
                // this parse has no branch for a missing field.
                String captcha = json.getAsJsonObject().get("Base64").getAsString();
                byte[] decode = Base64.decode(captcha, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                return Payload.of(bitmap);
            }
        };
        // Here the deserializer is registered on a GsonBuilder for Payload.class, and the builder,
        // not the deserializer itself, is passed to ApiRequest.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Payload.class, deserializer);
        JsonRequestBody requestBody = new JsonRequestBody<>(url, params);
        return new ApiRequest<Bitmap>(requestBody, gsonBuilder, listener, errorListener, endpoints);
    }

    /**
     * type is sent as CodeType, the same field that getCaptcha sends.
     */
    public ApiRequest verifyEmail(String email, String code, int type, ApiRequest.ObjectResponseListener listener, Response.ErrorListener errorListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("Email", email);
        params.put("Code", code);
        params.put("CodeType", type);
        Logger.log(TAG, "构造邮箱验证请求,参数:%s", params.toString());
        RequestUrl url = endpoints.getCheckCodeApi();
        JsonRequestBody requestBody = new JsonRequestBody(url, params);
        return new ApiRequest<Object>(requestBody, listener, errorListener, endpoints);
    }

    public ApiRequest changePassword(String oldPassword, String newPassword, String confirmPassword, ApiRequest.ObjectResponseListener listener, Response.ErrorListener errorListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("OldPassword", oldPassword);
        params.put("NewPassword", newPassword);
        params.put("ConfirmPassword", confirmPassword);
        // All three password fields are masked in the log.
        Logger.log(TAG, "构造修改密码请求,参数:%s", paramsForLog(params, "OldPassword", "NewPassword", "ConfirmPassword"));
        RequestUrl url = endpoints.getModifyPwdApi();
        JsonRequestBody requestBody = new JsonRequestBody(url, params);
        return new ApiRequest<Object>(requestBody, Object.class, listener, errorListener, endpoints);
    }

    /**
     * Nickname and country are sent together to the set-user-info endpoint, with country as an
     * int.
     */
    public ApiRequest changeNickname(String nickname, int country, ApiRequest.ObjectResponseListener listener, Response.ErrorListener errorListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("Nickname", nickname);
        params.put("Country", country);
        Logger.log(TAG, "构造修改昵称请求,参数:%s", params.toString());
        RequestUrl url = endpoints.getSetUserInfoApi();
        JsonRequestBody requestBody = new JsonRequestBody(url, params);
        return new ApiRequest<Object>(requestBody, listener, errorListener, endpoints);
    }

    /**
     * Changes the language on the server only; this method does not write to preferences.
     */
    public ApiRequest setLanguage(String language, ApiRequest.ObjectResponseListener listener, Response.ErrorListener errorListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("Language", language);
        Logger.log(TAG, "构造设置语言请求,参数:%s", params.toString());
        RequestUrl url = endpoints.getSetLanguageApi();
        JsonRequestBody requestBody = new JsonRequestBody(url, params);
        return new ApiRequest<Object>(requestBody, listener, errorListener, endpoints);
    }

    /**
     * The keys are the short names e, isnew and isin, and they must match what this endpoint
     * reads. hasNewEmail is sent as isnew and sendOld as isin.
     */
    public ApiRequest changeEmail(String newEmail, boolean hasNewEmail, boolean sendOld, ApiRequest.ResponseListener<Map> listener, Response.ErrorListener errorListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("e", newEmail);
        params.put("isnew", hasNewEmail);
        params.put("isin", sendOld);
        Logger.log(TAG, "构造修改邮箱请求,参数:%s", params.toString());
        RequestUrl url = endpoints.getSendModifyEmailCodeApi();
        JsonRequestBody requestBody = new JsonRequestBody(url, params);
        return new ApiRequest<Map>(requestBody, Map.class, listener, errorListener, endpoints);
    }

    /**
     * Sends the same e and isnew keys as changeEmail, plus the code as c, to the check endpoint.
     */
    public ApiRequest changeEmailWithCode(String newEmail, String code, boolean hasNewEmail, ApiRequest.ObjectResponseListener listener, Response.ErrorListener errorListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("e", newEmail);
        params.put("c", code);
        params.put("isnew", hasNewEmail);
        Logger.log(TAG, "构造修改邮箱请求,参数:%s", params.toString());
        RequestUrl url = endpoints.getCheckModifyEmailCodeApi();
        JsonRequestBody requestBody = new JsonRequestBody(url, params);
        return new ApiRequest<Object>(requestBody, listener, errorListener, endpoints);
    }

    // Renders the parameters for logging with the values of the given keys hidden
    private static String paramsForLog(Map<String, Object> params, String... hiddenKeys) {
        // Masking a copy leaves the caller's map, which is still sent, unchanged. Example:
        // {Email=a@b, Password=pw} with hidden key Password renders as {Email=a@b, Password=***}.
        // Hidden keys that are absent are not added, and HashMap order can vary from one output to
        // the next.
        Map<String, Object> copy = new HashMap<>(params);
        for (String key : hiddenKeys) {
            if (copy.containsKey(key)) {
                copy.put(key, "***");
            }
        }
        return copy.toString();
    }
}
