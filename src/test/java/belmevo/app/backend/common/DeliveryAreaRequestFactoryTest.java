package belmevo.app.backend.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.api.preferences.AreaPreferences;
import belmevo.app.application.YQApplication;

/** Issue 4: the app's GetCountryByIp request reaches the server stand-in and its reply is stored as the deals area. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class DeliveryAreaRequestFactoryTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void countryByIpComesFromTheServer() throws Exception {
        AreaPreferences area = YQApplication.getComponent().getUnreadCounter();
        assertNull(area.getArea());

        // as AppLifecycleHandler: with no area stored, DealCountRefresher asks the common server
        YQApplication.getComponent().getDealUtils();
        AppTestSupport.await("country by IP", () -> area.getArea() != null);

        // deals.json of the stand-in maps 127.0.0.1 to country 1 ("0001" in the country list)
        assertEquals(Integer.valueOf(1), area.getArea());
    }
}
