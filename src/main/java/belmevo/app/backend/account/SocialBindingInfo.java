/*
 * Gson fills platformType from the PlatformType key; when absent it stays 0.
 */
package belmevo.app.backend.account;

import com.google.gson.annotations.SerializedName;

/**
 * 账户已绑定的一个社交平台。
 */
public class SocialBindingInfo {
    @SerializedName("PlatformType")
    private int platformType;

    public int getPlatformType() {
        return platformType;
    }
}
