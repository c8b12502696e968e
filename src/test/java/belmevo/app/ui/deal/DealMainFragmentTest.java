/*
 * Opens the deals tab and checks what its view model loads: primary deals, the shuffled hot
 * products, the paged deal list and the secondary items. It then checks what the fragment shows,
 * the tab strip and a section title. Finally it taps a coupon code and checks that the code lands
 * on the clipboard and that a toast confirms it. Every check first waits on the view model's
 * observable fields, because the loads finish asynchronously.
 */
package belmevo.app.ui.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.design.widget.TabLayout;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.ui.deal.page.main.DealMainFragment;
import belmevo.app.ui.deal.page.main.viewmodel.DealMainViewModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class, qualifiers = "w360dp-h3000dp")
public class DealMainFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void dealsTabShowsTheCatalogueAndCopiesACode() throws Exception {
        DealMainFragment fragment = DealViews.openDealsTab();
        DealMainViewModel model = fragment.getViewModel();
        // All sources are awaited together; reading sizes before each is filled would meet null or
        // empty lists.
        AppTestSupport.await("home deals", () -> !model.primaryDeals.items.get().isEmpty()
                && model.primaryDeals.pagedDeals.items.get() != null && model.primaryDeals.shuffledDeals.deals.get() != null
                && !((List<?>) model.dealList.items.get()).isEmpty() && !model.secondaryDeals.items.get().isEmpty());
        // Featured links first (tab 1), then every link (tab 2); the hot products; the banners; the coupon list.
        assertEquals("l201", model.primaryDeals.items.get().get(0).getLinkId());
        // Twelve entries: three featured links first, then nine, the same count the deal list
        // holds.
        assertEquals(3 + 9, model.primaryDeals.items.get().size());
        assertEquals(3, model.primaryDeals.shuffledDeals.deals.get().size());
        assertEquals(9, ((List<?>) model.dealList.items.get()).size());
        assertEquals(7, model.secondaryDeals.items.get().size());

        TabLayout tabs = DealViews.find(fragment.getView(), TabLayout.class);
        // The TabLayout is found by type in the fragment's view tree; it has four tabs and the
        // first is Home.
        assertEquals(4, tabs.getTabCount());
        assertEquals("Home", String.valueOf(tabs.getTabAt(0).getText()));
        assertNotNull("products title", DealViews.findText(fragment.getView(), "Popular products"));

        // Lets layout finish so the coupon list is drawn before tap() searches it for TRAIL20.
        DealViews.idle();
        DealViews.tap(fragment.getView(), "TRAIL20");
        ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text sits in the first item of the primary clip; String.valueOf turns the
        // CharSequence into a String.
        assertEquals("TRAIL20", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
        assertEquals("Code copied", ShadowToast.getTextOfLatestToast());
    }
}
