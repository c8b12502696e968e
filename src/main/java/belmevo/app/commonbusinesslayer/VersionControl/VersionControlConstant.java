package belmevo.app.commonbusinesslayer.VersionControl;

/**
 * 版本控制的常量
 */
public class VersionControlConstant {
    /**
     * VersionController turns this into a String for each check.
     */
    public static final char[] VERSION_CHECK_URL = "https://www.parcel.example/v5/app/version".toCharArray();

    /**
     * UNKNOWN until the current version and the server limits are known.
     */
    public enum VersionState {
        UNKNOWN, NO_UPDATE, CAN_UPDATE, MUST_UPDATE
    }
}
