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
     * Every provider starts enabled.
     */
    public OAuthConfig(String googleClientId, String qqAppId) {
        this.googleClientId = googleClientId;
        this.qqAppId = qqAppId;
        enabledProviders.add(GoogleProvider.class);
        enabledProviders.add(FacebookProvider.class);
        enabledProviders.add(VkProvider.class);
        enabledProviders.add(QqProvider.class);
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
