/*
 * Application entry point that builds the shared AppComponent and then configures language and
 * start-up work. The order in onCreate matters: AppContext.init and initComponent must come before
 * LocaleSetup and AppLifecycleHandler, which read the component statically. Inside initComponent
 * the device id is ensured before the tracker is chosen, because the choice hashes that id.
 */
package belmevo.app.application;

import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

import belmevo.app.R;
import belmevo.app.application.dagger.ApplicationComponent;
import belmevo.app.application.dagger.AppComponent;
import belmevo.app.application.dagger.ServiceModule;
import belmevo.app.fundamental.log.GoogleTracker;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.fundamental.log.NoopTracker;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.fundamental.context.ComponentHolder;
import belmevo.app.fundamental.module.AppModule;
import belmevo.app.fundamental.settings.AppSettings;

public class YQApplication extends MultiDexApplication {
    /**
     * Null until initComponent runs; it is set through setComponent, so ComponentHolder holds the
     * same instance.
     */
    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this, "3.1.2183", 4683);
        initComponent();
        LocaleSetup localeSetup = new LocaleSetup();
        localeSetup.setupLocale(this, appComponent.getAppSettings(), appComponent.getLanguageManager());
        new AppLifecycleHandler(this);
    }

    private void initComponent() {
        AppModule androidModule = new AppModule(this);
        // 初始化设备ID（Google Analytics采样需要）
        ensureDeviceId(androidModule);
        // The sample rate read here is whatever AppSettings already holds, since startCoreServices
        // stores the new rate only after the component is built.
        configureTracker(androidModule);

        ServiceModule serviceModule = new ServiceModule(this);
        appComponent = ApplicationComponent.builder()
                .appModule(androidModule)
                .serviceModule(serviceModule)
                .build();
        setComponent(appComponent);
        startCoreServices(appComponent);
    }

    private void ensureDeviceId(AppModule androidModule) {
        // 若未生成ID则生成一个随机Id（Google Analytics采样需要）
        AppSettings appSettings = new AppSettings(androidModule.getContext());
        // A random UUID is stored only when no id exists, so an existing id and its sampling
        // bucket are kept.
        if (TextUtils.isEmpty(appSettings.getDeviceId())) {
            appSettings.setDeviceId(UUID.randomUUID().toString());
        }
    }

    private void configureTracker(AppModule androidModule) {
        AppSettings appSettings = new AppSettings(androidModule.getContext());
        // Math.abs(hashCode() % 100) lies in 0..99, and the device is tracked when that value is below the
        // sample rate. With rate 30, remainder 12 picks GoogleTracker and 57 picks NoopTracker.
        Logger.setTracker(Math.abs(appSettings.getDeviceId().hashCode() % 100) < appSettings.getSampleRate() ? new GoogleTracker(this, R.xml.google_tracker, appSettings.getDeviceId()) : new NoopTracker(), false);
        Log.e(YQApplication.class.getName(), "Release模式");
    }

    private void startCoreServices(AppComponent component) {
        // Copies the GA sample rate from the version-control features into AppSettings; this
        // launch's tracker is already chosen, so a changed rate only affects later
        // configureTracker calls.
        component.getAppSettings().setSampleRate(component.getVersionControl().getFeatures().getGaSampleRate());
    }


    public static AppComponent getComponent() {
        return appComponent;
    }

    public static void setComponent(AppComponent component) {
        appComponent = component;
        ComponentHolder.set(component);
    }
}
