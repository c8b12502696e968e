package belmevo.app.application;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.UUID;

import belmevo.app.AppTestSupport;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.fundamental.settings.AppSettings;
import belmevo.app.ui.main.YQMainActivity;

/** What YQApplication and its lifecycle handler set up when the program starts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class, qualifiers = "zh-rCN")
public class YQApplicationTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void startUpStoresDeviceIdLanguageAndPicksTheSampledTracker() {
        AppSettings settings = YQApplication.getComponent().getAppSettings();
        String deviceId = settings.getDeviceId();
        assertEquals(deviceId, UUID.fromString(deviceId).toString());
        // The system language zh_CN is mapped to the supported "zh-CN" and applied.
        assertEquals("zh-CN", settings.getUserLanguage());
        assertEquals("zh-CN", YQApplication.getComponent().getLanguageManager().getLanguage());

        // The first activity builds the managers and reports the custom dimensions to the tracker
        // chosen by sampling the device id (default rate 5 on a first start).
        Robolectric.buildActivity(YQMainActivity.class).setup();
        Analytics2.trackEvent("test", "start");
        boolean sampled = Math.abs(deviceId.hashCode() % 100) < 5;
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleTracker")) {
            reported |= item.msg.contains("ea=start") && item.msg.contains("1=手机") && item.msg.contains("2=");
        }
        assertEquals(sampled, reported);
    }
}
