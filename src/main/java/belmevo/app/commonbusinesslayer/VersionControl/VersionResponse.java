/*
 * Gson model of the version-check reply, holding the minimum and newest version numbers plus
 * optional feature settings.
 */
package belmevo.app.commonbusinesslayer.VersionControl;

import com.google.gson.annotations.SerializedName;

public class VersionResponse {

    @SerializedName("MIN_VERSION")
    private int minVersion;
    @SerializedName("NEW_VERSION")
    private int newVersion;
    @SerializedName("FEATURES")
    private FeatureConfig features;


    public int getMinVersion() {
        return minVersion;
    }

    public int getNewVersion() {
        return newVersion;
    }

    public FeatureConfig getFeatures() {
        // Stays null when the reply has no FEATURES key.
        return features;
    }
}
