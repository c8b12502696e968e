/*
 * Loads module configurations from SystemConfiguration.xml through ConfigLoader and hands each one
 * out by class; the factories in this package wrap these provide methods. The constructor maps
 * each listed class's @ModuleName value to the class and passes that map, together with
 * UIFeature.class, to ConfigLoader.
 */
package belmevo.app.application.dagger;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.api.DealConfiguration;
import belmevo.app.backend.buyer.BuyerConfiguration;
import belmevo.app.backend.account.UserConfiguration;
import belmevo.app.backend.common.CommonConfiguration;
import belmevo.app.backend.msg.MessageConfiguration;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.BackendTrackConfiguration;
import belmevo.app.commonbusinesslayer.Translate.core.TranslateConfig;
import belmevo.app.commonbusinesslayer.captcha.CaptchaConfig;
import belmevo.app.fundamental.configuration.ConfigLoader;
import belmevo.app.fundamental.configuration.ModuleName;
import belmevo.app.pay.PayConfiguration;
import belmevo.app.ui.deal.search.SearchConfiguration;
import belmevo.app.ui.track.search.TrackSearchConfiguration;

public class ServiceModule {
    private static final Class[] moduleClasses = new Class[] {
            CommonConfiguration.class, BackendTrackConfiguration.class, TranslateConfig.class,
            UserConfiguration.class, BuyerConfiguration.class, DealConfiguration.class,
            MessageConfiguration.class, PayConfiguration.class, CaptchaConfig.class
            , TrackSearchConfiguration.class, SearchConfiguration.class};
    /**
     * Built once in the constructor and queried by every provide method.
     */
    private final ConfigLoader configuration;

    public ServiceModule(Context context) {
        Map<String, Class> modules = new HashMap<>();
        for (Class c : moduleClasses) {
            modules.put(((ModuleName) c.getAnnotation(ModuleName.class)).value(), c);
        }
        configuration = new ConfigLoader(context, "SystemConfiguration.xml", modules, UIFeature.class);
    }

    /**
     * Each provide method returns what the loaded configuration maps to its class; a null is
     * rejected by the matching factory's checkNotNull, not here.
     */
    CommonConfiguration provideBackendCommon() {
        return configuration.getConfig().get(CommonConfiguration.class);
    }


    BackendTrackConfiguration provideTrackServiceProxy() {
        return configuration.getConfig().get(BackendTrackConfiguration.class);
    }

    TranslateConfig provideTranslateCore() {
        return configuration.getConfig().get(TranslateConfig.class);
    }

    UserConfiguration provideBackendB() {
        return configuration.getConfig().get(UserConfiguration.class);
    }

    BuyerConfiguration provideBackendA() {
        return configuration.getConfig().get(BuyerConfiguration.class);
    }

    MessageConfiguration provideBackendMsg() {
        return configuration.getConfig().get(MessageConfiguration.class);
    }

    DealConfiguration provideAppLayer() {
        return configuration.getConfig().get(DealConfiguration.class);
    }

    PayConfiguration provideAnalytics() {
        return configuration.getConfig().get(PayConfiguration.class);
    }

    CaptchaConfig provideCommonBusiness() {
        return configuration.getConfig().get(CaptchaConfig.class);
    }



}
