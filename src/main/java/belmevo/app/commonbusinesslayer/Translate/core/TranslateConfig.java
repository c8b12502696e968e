/*
 * Holds four translation settings that ModuleConfiguration fills through the @PropertyName names
 * under the module name TranslateConfiguration. The field initialisers give the values held before
 * anything is loaded, and the getters only read them back.
 */
package belmevo.app.commonbusinesslayer.Translate.core;

import belmevo.app.fundamental.configuration.ModuleConfiguration;
import belmevo.app.fundamental.configuration.ModuleName;
import belmevo.app.fundamental.configuration.PropertyName;

/**
 * 翻译请求的超时与重试配置,时间单位为毫秒
 */
@ModuleName("TranslateConfiguration")
public class TranslateConfig extends ModuleConfiguration {
    @PropertyName("tokenTimeout")
    private int tokenTimeoutMs = 5000;

    @PropertyName("tokenRetryCount")
    private int tokenMaxRetries = 1;

    /**
     * Default 5000 ms, that is 5 s, the same as the token timeout.
     */
    @PropertyName("translateTimeout")
    private int translateTimeoutMs = 5000;

    @PropertyName("translateRetryCount")
    private int translateMaxRetries = 2;

    public int getTokenTimeoutMs() {
        return tokenTimeoutMs;
    }

    public int getTokenMaxRetries() {
        return tokenMaxRetries;
    }

    public int getTranslateTimeoutMs() {
        return translateTimeoutMs;
    }

    public int getTranslateMaxRetries() {
        return translateMaxRetries;
    }
}
