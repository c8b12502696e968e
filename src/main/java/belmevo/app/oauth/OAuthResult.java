package belmevo.app.oauth;

/**
 * 第三方登录成功后得到的凭证,按登录接口的参数顺序: 平台类型, 令牌, 令牌类型, 附加数据
 */
public class OAuthResult {
    /**
     * Server platform type: 0 Facebook, 2 Google, 7 QQ, 9 VK.
     */
    public final int providerType;
    /**
     * The token the platform issued, sent as AccessToken.
     */
    public final String openId;
    /**
     * The kind of openId, sent as AccessTokenType: 1 an access token, 2 an ID token.
     */
    public final int accessToken;
    /**
     * Sent as ExtraDatas, for example the platform's user id.
     */
    public final Object extraData;

    public OAuthResult(int providerType, String openId, int accessToken, Object extraData) {
        this.providerType = providerType;
        this.openId = openId;
        this.accessToken = accessToken;
        this.extraData = extraData;
    }
}
