/*
 * Holds the tunable settings for backend track queries, each bound to a property name for the
 * module configuration loader, with the defaults used when nothing overrides them.
 * BackendTrackQuery reads the timeouts, retry count, factor and request class while it polls.
 */
package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core;

import belmevo.app.fundamental.NetworkCommunication.request.JsonRequest;
import belmevo.app.fundamental.configuration.ModuleConfiguration;
import belmevo.app.fundamental.configuration.ModuleName;
import belmevo.app.fundamental.configuration.PropertyName;

@ModuleName("BackendTrackConfiguration")
public class BackendTrackConfiguration extends ModuleConfiguration{
    /**
     * Per-request timeout in milliseconds handed to the Volley retry policy; 1000*150 is 150
     * seconds.
     */
    @PropertyName("requestTimeout")
    private int requestTimeout = 1000*150;
    /**
     * Limit in milliseconds on a whole polling session, counted from startQuery.
     */
    @PropertyName("totalTimeout")
    private int totalTimeout = 1000*150;
    @PropertyName("requestRetryCount")
    private int requestRetryCount = 1;
    /**
     * Multiplier on the server's suggested wait in seconds; 0.5 turns a suggestion of 10 into 5
     * seconds.
     */
    @PropertyName("factor")
    private float factor = 0.5f;
    @PropertyName("className")
    private String className = FallbackQueryRequest.class.getName();
    @PropertyName("maxTrackCount")
    private int maxTrackCount = 40;

    public  static final String CLASS_NAME = "belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.a";

    private Class<? extends JsonRequest> requestClass;

    public float getFactor() {
        return factor;
    }

    public int getRequestTimeout() {
        return requestTimeout;
    }

    public int getTotalTimeout() {
        return totalTimeout;
    }

    public int getRequestRetryCount() {
        return requestRetryCount;
    }

    /**
     * Loads the class named by className on the first call and caches it. The cast is not checked
     * here. A ClassNotFoundException reaches the caller, and BackendTrackQuery handles it by
     * falling back to FallbackQueryRequest.
     */
    public Class<? extends JsonRequest> getRequestClass() throws ClassNotFoundException {
        if(requestClass == null) {
            Class<?> targetClass = Class.forName(className);
            requestClass = (Class<? extends JsonRequest>) targetClass;
        }
        return requestClass;
    }
}
