package belmevo.app.oauth;

import android.app.Activity;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;
import belmevo.app.oauth.providers.FacebookProvider;
import belmevo.app.oauth.providers.GoogleProvider;
import belmevo.app.oauth.providers.QqProvider;
import belmevo.app.oauth.providers.VkProvider;

/**
 * 管理第三方登录: 启动所选平台的登录,把结果以OAuthEvent发给注册的接收者
 */
public class OAuthManager {
    private final EventBus eventBus = new EventBus();
    private final OAuthConfig config;
    private final Map<Class, OAuthProvider> providers = new LinkedHashMap<>();
    /**
     * The provider whose login is running, null when none is.
     */
    private OAuthProvider current;

    private final OAuthProvider.Listener listener = new OAuthProvider.Listener() {
        @Override
        public void onFinished(int status, OAuthResult result) {
            current = null;
            eventBus.post(new OAuthEvent(status, result, true));
        }
    };

    public OAuthManager(OAuthConfig config) {
        this.config = config;
        providers.put(GoogleProvider.class, new GoogleProvider());
        providers.put(FacebookProvider.class, new FacebookProvider());
        providers.put(VkProvider.class, new VkProvider());
        providers.put(QqProvider.class, new QqProvider());
    }

    /**
     * Prepares every enabled provider for the activity that will receive the login results.
     */
    public void init(Activity activity) {
        for (Map.Entry<Class, OAuthProvider> entry : providers.entrySet()) {
            if (config.isEnabled(entry.getKey())) {
                entry.getValue().init(activity, config);
            }
        }
    }

    /**
     * Posts an incomplete event, then opens the sign-in of the given provider class.
     */
    public void login(Activity activity, Class providerClass) {
        current = providers.get(providerClass);
        eventBus.post(new OAuthEvent(-1, null, false));
        current.login(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data, listener);
        }
    }

    /**
     * Forgets the running login; its result is ignored if it still arrives.
     */
    public void cancel() {
        current = null;
    }

    /**
     * Signs out of every platform.
     */
    public void reset(Activity activity) {
        current = null;
        for (OAuthProvider provider : providers.values()) {
            provider.logout(activity);
        }
    }

    public boolean isRegistered(Object receiver) {
        return eventBus.isRegistered(receiver);
    }

    public void register(Object receiver) {
        eventBus.register(receiver);
    }

    public void unregister(Object receiver) {
        eventBus.unregister(receiver);
    }
}
