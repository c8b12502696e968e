/*
 * Follows a deal from the deals tab's "Go to store" button through to the merchant's page, and
 * checks that the visit is recorded. A newly signed-up user taps the button, and the dialog
 * activity it starts opens the link with ACTION_VIEW intents. The visit then appears in that
 * user's history. Each started activity is read from Robolectric's record of started intents and
 * built by hand, since nothing launches it here.
 */
package belmevo.app.ui.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.api.model.HistoryItem;
import belmevo.app.application.YQApplication;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.ui.deal.page.gotolink.DealGoToLinkDialogActivity;
import belmevo.app.ui.deal.page.main.DealMainFragment;
import belmevo.app.ui.main.YQMainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class, qualifiers = "w360dp-h3000dp")
public class DealGoToLinkTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void goToStoreOpensTheMerchantLinkAndRecordsTheVisit() throws Exception {
        Robolectric.buildActivity(YQMainActivity.class).setup();
        DealViews.freshGraph();
        // System.nanoTime() gives each run its own address, so sign-up never meets an account left
        // by an earlier run.
        AppTestSupport.signUp("visitor" + System.nanoTime() + "@mail.example", "Secret123");
        DealMainFragment deals = DealViews.openDealsTab();
        // Waits until primary deals have loaded; the tap below searches the view tree for the
        // button's text.
        AppTestSupport.await("home deals", () -> !deals.getViewModel().primaryDeals.items.get().isEmpty());
        DealViews.idle();
        // The "Go to store" button of the deals tab's first card (20% off backpacks, l201).
        DealViews.tap(deals.getView(), "Go to store");
        Intent goTo = DealViews.nextStarted(deals.getActivity());
        assertEquals(DealGoToLinkDialogActivity.class.getName(), goTo.getComponent().getClassName());
        // The dialog receives the link id in the "id" extra, and l201 is the first card's link.
        assertEquals("l201", goTo.getStringExtra("id"));

        DealGoToLinkDialogActivity page = Robolectric.buildActivity(DealGoToLinkDialogActivity.class, goTo).setup().get();
        // The dialog starts the browser asynchronously, so the test waits until some started
        // activity is recorded.
        AppTestSupport.await("browser", () -> org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null);
        DealViews.idle();
        // The browser opens the merchant's link; the dialog page then goes back (here: to the main page).
        List<Uri> opened = new ArrayList<>();
        // Drains every recorded intent, each of which must be a view intent, and collects their
        // URIs so the check below depends on neither order nor count.
        for (Intent i; (i = DealViews.nextStarted(page)) != null; ) {
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            opened.add(i.getData());
        }
        assertTrue(opened.toString(), opened.contains(Uri.parse("https://shop.example/alder?ld=l201")));

        // Reply is passed as both listeners of the history request, and get() returns what it
        // received.
        AppTestSupport.Reply<List<HistoryItem>> history = new AppTestSupport.Reply<>();
        // Queues the page-1 history request on the deal context's queue directly, without opening
        // the history page.
        DealContext.getInstance().getResources().addRequest(DealContext.getInstance().getSettings().getHistory(1, history, history));
        // The account is new, so the visit just made is its first history entry.
        assertEquals("20% off backpacks", history.get().getData().get(0).getTitle());
    }
}
