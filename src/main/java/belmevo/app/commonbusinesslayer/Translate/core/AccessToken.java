package belmevo.app.commonbusinesslayer.Translate.core;

import android.text.TextUtils;

/**
 * 翻译服务的访问令牌
 */
public class AccessToken {
    private final String token;
    private final String appId;
    /**
     * Absolute expiry time in milliseconds, -1 when the server sent no TTL.
     */
    private final long expireTime;

    public AccessToken(String token, String appId, long expireTime) {
        this.token = token;
        this.appId = appId;
        this.expireTime = expireTime;
    }

    public String getToken() {
        return token;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Usable while it carries a token or an app id and has not expired.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(token) && TextUtils.isEmpty(appId)) {
            return false;
        }
        return System.currentTimeMillis() < expireTime;
    }

    @Override
    public String toString() {
        return "AccessToken{appId=" + appId + ", expireTime=" + expireTime + "}";
    }
}
