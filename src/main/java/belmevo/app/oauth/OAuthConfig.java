package belmevo.app.oauth;

import java.util.HashSet;
import java.util.Set;

import belmevo.app.oauth.providers.FacebookProvider;
import belmevo.app.oauth.providers.GoogleProvider;
import belmevo.app.oauth.providers.QqProvider;
import belmevo.app.oauth.providers.VkProvider;

/**
 * 第三方登录的开关与各平台的应用标识
 */
public class OAuthConfig {
    private final Set<Class> enabledProviders = new HashSet<>();
    private final String googleClientId;
    private final String qqAppId;

    /**
     * Facebook and VK are enabled. Google (its ID token is asked for this web client id) and QQ
     * (its SDK is created for this app id) are enabled only when their id is given.
     */
    public OAuthConfig(String googleClientId, String qqAppId) {
        this.googleClientId = googleClientId;
        this.qqAppId = qqAppId;
        if (!googleClientId.isEmpty()) {
            enabledProviders.add(GoogleProvider.class);
        }
        enabledProviders.add(FacebookProvider.class);
        enabledProviders.add(VkProvider.class);
        if (!qqAppId.isEmpty()) {
            enabledProviders.add(QqProvider.class);
        }
    }

    public boolean isEnabled(Class providerClass) {
        return enabledProviders.contains(providerClass);
    }

    public String getGoogleClientId() {
        return googleClientId;
    }

    public String getQqAppId() {
        return qqAppId;
    }
}
