/*
 * Checks how the deals area (country) gets set: once by detection from the device's IP when the
 * app starts, and once by a tap on the switch-area page. Both tests read the area from the
 * AreaPreferences held by the DealContext graph. They wait on that value with
 * AppTestSupport.await, because it arrives asynchronously. The second test drives navigation
 * through the deals fragment's view model, checks the started intent, and then builds the target
 * activity from that intent.
 */
package belmevo.app.ui.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.api.preferences.AreaPreferences;
import belmevo.app.application.YQApplication;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.ui.deal.common.di.DealComponent;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.ui.deal.page.main.DealMainFragment;
import belmevo.app.ui.deal.page.switcharea.DealSwitchAreaActivity;
import belmevo.app.ui.main.YQMainActivity;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class, qualifiers = "w360dp-h3000dp")
public class DealAreaTest {
    /**
     * Runs once before any test of the class, so AppTestSupport.server() is up before the first
     * activity makes requests.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void startDetectsTheAreaByIp() throws Exception {
        // setup() takes the main activity through create, start and resume.
        Robolectric.buildActivity(YQMainActivity.class).setup();
        // The graph of this start (the first activity creates its area detector).
        DealContext deals = ((DealComponent) YQApplication.getComponent()).getDealContext();
        // getArea() stays null until detection answers, which is why the next line waits.
        AreaPreferences area = deals.getRepository();
        AppTestSupport.await("area by IP", () -> area.getArea() != null);
        // The stand-in places 127.0.0.1 in country 1; deal requests then carry it and the app language.
        assertEquals(Integer.valueOf(1), area.getArea());
        // Both listeners are null because only the built request's URL is inspected; the request
        // is never queued here.
        ApiRequest request = deals.getSettings().getHotSearchWords(null, null);
        // Passing the URL as the assertion message shows the actual query when the substring is
        // missing.
        assertTrue(request.getUrl(), request.getUrl().contains("countryCode=1&langCode=en"));
    }

    @Test
    public void switchAreaStoresTheTappedCountry() throws Exception {
        DealMainFragment deals = DealViews.openDealsTab();
        AreaPreferences area = DealContext.getInstance().getRepository();
        AppTestSupport.await("area by IP", () -> area.getArea() != null);
        // The deals toolbar's switch-area item.
        deals.getViewModel().navigationEvent.setValue(new NavigationTarget(20002));
        // Nothing launches the switch page in this environment, so the test reads the recorded
        // intent and builds the page from it.
        Intent intent = DealViews.nextStarted(deals.getActivity());
        assertEquals(DealSwitchAreaActivity.class.getName(), intent.getComponent().getClassName());

        DealSwitchAreaActivity page = Robolectric.buildActivity(DealSwitchAreaActivity.class, intent).setup().get();
        // Lets pending layout and loading finish so the country rows exist before tap() searches
        // for the text.
        DealViews.idle();
        DealViews.tap(page.getWindow().getDecorView(), "China");
        // Tapping the China row stores 86, and the page finishes once it has stored it.
        assertEquals(Integer.valueOf(86), area.getArea());
        assertTrue(page.isFinishing());
    }
}
