package belmevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.GoogleApiAvailability;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.internal.MembersInjectors;
import org.robolectric.RuntimeEnvironment;

import belmevo.app.api.DealConfiguration;
import belmevo.app.backend.account.AccountRequests;
import belmevo.app.backend.account.AccountRequestsFactory;
import belmevo.app.backend.account.DeviceUpdaterFactory;
import belmevo.app.backend.account.UserConfiguration;
import belmevo.app.backend.account.UserInfo;
import belmevo.app.backend.account.UserInfoManagerFactory;
import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.account.UserManagerFactory;
import belmevo.app.backend.account.UserModule;
import belmevo.app.backend.account.UserModuleFactory;
import belmevo.app.backend.account.UserPreferences;
import belmevo.app.backend.account.UserPreferencesFactory;
import belmevo.app.backend.buyer.BuyerConfiguration;
import belmevo.app.backend.common.CommonConfiguration;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.backend.msg.MessageConfiguration;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.BackendTrackConfiguration;
import belmevo.app.commonbusinesslayer.Translate.core.TranslateConfig;
import belmevo.app.commonbusinesslayer.captcha.CaptchaConfig;
import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;
import belmevo.app.fundamental.NetworkCommunication.cookie.EventIdStore;
import belmevo.app.fundamental.configuration.ConfigLoader;
import belmevo.app.fundamental.configuration.ModuleName;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.pay.PayConfiguration;
import belmevo.app.stubs.server.StandInServer;

/**
 * Starts the server stand-in and builds the app's objects the way application.dagger's
 * ApplicationComponent and ServiceModule do: one request hub, the configurations loaded from
 * SystemConfiguration.xml by ConfigLoader (redirected to the stand-in by belmevo.server.url),
 * and the account objects from their factories.
 */
public final class ServerTestSupport {
    private static final Class[] MODULES = {CommonConfiguration.class, BackendTrackConfiguration.class,
            TranslateConfig.class, UserConfiguration.class, BuyerConfiguration.class, DealConfiguration.class,
            MessageConfiguration.class, PayConfiguration.class, CaptchaConfig.class};

    public final StandInServer server;
    public final Application app;
    public final SharedPreferences preferences;
    public final RequestFinishedHub hub = new RequestFinishedHub();
    public final ConfigLoader.Modules config;
    private UserModule userModule;
    private UserPreferences userPreferences;
    private AccountRequests accountRequests;
    private UserManager userManager;

    public ServerTestSupport(int versionCode) throws Exception {
        server = new StandInServer().start();
        System.setProperty(ConfigLoader.SERVER_URL_PROPERTY, server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // What the play-services AAR manifest adds in a merged manifest (the build doesn't merge
        // AAR manifests); GoogleApiAvailability refuses to answer without it.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putInt("com.google.android.gms.version", GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        AppContext.init(app, "test", versionCode);
        EventIdStore.init(app);
        preferences = PreferenceManager.getDefaultSharedPreferences(app);
        Map<String, Class> modules = new HashMap<>();
        for (Class c : MODULES) {
            modules.put(((ModuleName) c.getAnnotation(ModuleName.class)).value(), c);
        }
        // ServiceModule also passes its feature class; the file's Features section is empty.
        config = new ConfigLoader(app, "SystemConfiguration.xml", modules, null).getConfig();
    }

    public void stop() {
        System.clearProperty(ConfigLoader.SERVER_URL_PROPERTY);
        server.stop();
    }

    public static <T> Provider<T> provider(final T value) {
        return new Provider<T>() {
            @Override
            public T get() {
                return value;
            }
        };
    }

    /** Runs the main looper (where Volley delivers) and its delayed tasks until done holds. */
    public static void await(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    public UserModule userModule() {
        if (userModule == null) {
            userModule = UserModuleFactory.create(MembersInjectors.<UserModule>noOp(), provider((Context) app), provider(hub)).get();
        }
        return userModule;
    }

    public UserPreferences userPreferences() {
        if (userPreferences == null) {
            userPreferences = UserPreferencesFactory.create(MembersInjectors.<UserPreferences>noOp(), provider(preferences)).get();
        }
        return userPreferences;
    }

    public AccountRequests accountRequests() {
        if (accountRequests == null) {
            accountRequests = AccountRequestsFactory.create(provider(userPreferences()),
                    provider(config.get(UserConfiguration.class))).get();
        }
        return accountRequests;
    }

    public UserManager userManager() {
        if (userManager == null) {
            Provider<UserModule> module = provider(userModule());
            Provider<AccountRequests> requests = provider(accountRequests());
            userManager = UserManagerFactory.create(DeviceUpdaterFactory.create(module, requests),
                    UserInfoManagerFactory.create(module, requests, provider(userPreferences())), provider(hub)).get();
        }
        return userManager;
    }

    /** Listener pair that keeps the reply or the error of one request. */
    public static class Reply<T> implements ApiRequest.ResponseListener<T>, Response.ErrorListener {
        private volatile ApiResponse<T> response;
        private volatile VolleyError error;

        @Override
        public void onResponse(ApiResponse<T> response) {
            this.response = response;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            this.error = error;
        }

        /** Waits for the delivery; a transport error fails the test. */
        public ApiResponse<T> get() throws InterruptedException {
            await("server reply", () -> response != null || error != null);
            assertNull("request failed: " + error, error);
            return response;
        }
    }

    public static class ObjectReply extends Reply<Object> implements ApiRequest.ObjectResponseListener {
    }

    /** Signs up through AccountRequests with the code the stand-in mailed; the uid cookie then signs in. */
    public UserInfo signUp(String email, String password) throws InterruptedException {
        userManager();
        AccountRequests requests = accountRequests();
        Reply<Map> registered = new Reply<>();
        userModule().addRequest(requests.register(email, "", false, false, registered, registered));
        assertEquals(0, registered.get().getCode());
        String code = server.lastMailTo(email).code;
        ObjectReply verified = new ObjectReply();
        userModule().addRequest(requests.verifyEmail(email, code, 1, verified, verified));
        assertEquals(0, verified.get().getCode());
        Reply<UserInfo> created = new Reply<>();
        userModule().addRequest(requests.completeProfile(email, code, password, password, created, created));
        assertEquals(0, created.get().getCode());
        return created.get().getData();
    }
}
