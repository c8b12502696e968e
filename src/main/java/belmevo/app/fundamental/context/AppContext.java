package belmevo.app.fundamental.context;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * 应用级上下文: the application Context, the app version and the device traits the screens ask
 * about. init must run first, in Application.onCreate.
 */
public class AppContext {
    private static Context context;
    private static String versionName;
    private static int versionCode;

    public static void init(Context appContext, String appVersionName, int appVersionCode) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        versionName = appVersionName;
        versionCode = appVersionCode;
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return getContext();
    }

    public static Context getInstance() {
        return getContext();
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    public static int getVersionCode() {
        return versionCode;
    }

    private static Configuration configuration() {
        return context.getResources().getConfiguration();
    }

    /**
     * Tablet means a smallest width of at least 600dp.
     */
    public static boolean isTablet() {
        return configuration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLargeScreen() {
        int size = configuration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isSmallScreen() {
        return !isLargeScreen();
    }

    public static boolean isPortrait() {
        return configuration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Lists use one column on phones and on tablets held upright.
     */
    public static boolean isSingleColumn() {
        return !isTablet() || isPortrait();
    }

    /**
     * Only tablets may leave portrait orientation.
     */
    public static boolean isRotationAllowed() {
        return isTablet();
    }

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasElevationSupport() {
        return isLollipop();
    }

    public static boolean isTranslucentStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isGoogleAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Push messages come through Google's service.
     */
    public static boolean isPushSupported() {
        return isGoogleAvailable();
    }

    /**
     * The default OS type is an Android device with Google services; push type 0 is sent for it.
     */
    public static boolean isDefaultOsType() {
        return isGoogleAvailable();
    }
}
