/*
 * Holds server-tunable feature settings parsed by Gson; the field initializers supply 5 and 20
 * when a JSON key is absent.
 */
package belmevo.app.commonbusinesslayer.VersionControl;

import com.google.gson.annotations.SerializedName;

public class FeatureConfig {
    @SerializedName("GA_SAMPLE_RATE")
    private int gaSampleRate = 5;

    @SerializedName("MAX_REFRESH_COUNT")
    private int maxRefreshCount = 20;

    public int getMaxRefreshCount() {
        return maxRefreshCount;
    }

    public int getGaSampleRate() {
        return gaSampleRate;
    }
}
