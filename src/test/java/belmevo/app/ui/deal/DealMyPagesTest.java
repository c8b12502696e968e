/*
 * Checks two of the user's own deal pages: favourite stores, which can be followed, reopened from
 * another country and removed, and the visit history. Before each test the main activity is built,
 * the area is detected and a new user signs up. Both tests then move the area through the deal
 * context and tap a store. They answer the confirm dialog this raises with receiveResult, then
 * expect a store detail intent for that store. Lists are read from the view model's observable
 * fields and awaited, since they load asynchronously.
 */
package belmevo.app.ui.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.api.model.UrlResponse;
import belmevo.app.api.preferences.AreaPreferences;
import belmevo.app.application.YQApplication;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.ui.deal.page.accesshistory.DealAccessHistoryActivity;
import belmevo.app.ui.deal.page.accesshistory.viewmodel.DealAccessHistoryViewModel;
import belmevo.app.ui.deal.page.myfavorites.DealMyFavoritesActivity;
import belmevo.app.ui.deal.page.myfavorites.viewmodel.DealMyFavoritesViewModel;
import belmevo.app.ui.deal.page.storedetail.DealStoreDetailActivity;
import belmevo.app.ui.main.YQMainActivity;
import belmevo.app.ui.user.UserScreens;

@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class, qualifiers = "w360dp-h3000dp")
public class DealMyPagesTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    /**
     * Runs before each test, so every test starts signed in with the area known; the assertions
     * below expect that area to be country 1.
     */
    @Before
    public void signedIn() throws Exception {
        Robolectric.buildActivity(YQMainActivity.class).setup();
        DealViews.freshGraph();
        AreaPreferences area = DealContext.getInstance().getRepository();
        AppTestSupport.await("area by IP", () -> area.getArea() != null);
        // The nanoTime suffix keeps each test's address unique, so each test signs up a new
        // account with nothing followed or visited.
        AppTestSupport.signUp("deals" + System.nanoTime() + "@mail.example", "Secret123");
    }

    /** Taps the remove/follow label of the store card that shows the text. */
    private static void tapLabel(View root, String text) {
        // The text must lie inside a CardView, because the loop climbs parents until it reaches
        // one.
        View card = DealViews.findText(root, text);
        while (!(card instanceof CardView)) {
            card = (View) card.getParent();
        }
        // findClickable picks the card's clickable view, which is the follow or remove label.
        View label = DealViews.findClickable(card);
        label.performClick();
    }

    @Test
    public void favouritesFollowOpenInTheirCountryAndRemove() throws Exception {
        // The controller is kept so the same activity can be paused and resumed later.
        ActivityController<DealMyFavoritesActivity> open = Robolectric.buildActivity(DealMyFavoritesActivity.class).setup();
        DealMyFavoritesActivity page = open.get();
        DealMyFavoritesViewModel model = (DealMyFavoritesViewModel) page.getViewModel();
        View root = page.getWindow().getDecorView();
        // Both the current and the archived lists must be loaded before counting, and the new
        // account has no favourites.
        AppTestSupport.await("lists", () -> model.favorites.get() != null && model.archivedFavorites.get() != null);
        assertEquals(0, model.favorites.get().size());
        DealViews.idle();
        assertNotNull(DealViews.findText(root, "Recommended stores"));
        // A recommended store's label follows it.
        tapLabel(root, "Outdoor clothing and backpacks");
        // One favourite once the follow request has answered and the list has been reloaded.
        AppTestSupport.await("followed", () -> model.favorites.get() != null && model.favorites.get().size() == 1);
        DealViews.idle();

        // Followed in country 1. The area changes while the page is covered: it is built again.
        open.pause();
        // getUtils().setCount(86) moves the area to 86 while the page is paused.
        DealContext.getInstance().getUtils().setCount(86);
        open.resume();
        DealViews.idle();
        // On resume the activity is recreated, so the controller returns a new instance; the old
        // view model and root are stale.
        assertNotSame(page, open.get());
        page = open.get();
        root = page.getWindow().getDecorView();
        // The new page's view model is held in a final local so the lambda below can read it.
        DealMyFavoritesViewModel shown = (DealMyFavoritesViewModel) page.getViewModel();
        AppTestSupport.await("lists again", () -> shown.favorites.get() != null && shown.favorites.get().size() == 1);
        DealViews.idle();
        // In another area, opening it asks to switch back first.
        DealViews.tap(root, "Outdoor clothing and backpacks");
        Intent confirm = DealViews.nextStarted(page);
        // The confirm intent carries the store's data in the CONTEXT bundle; m101 is the store
        // just followed.
        Bundle context = confirm.getBundleExtra("CONTEXT");
        assertEquals("m101", context.getString("mid"));
        // The confirm dialog's positive answer.
        shadowOf(page).receiveResult(confirm, Activity.RESULT_OK, new Intent().putExtra("ACTION_TYPE", 1).putExtra("CONTEXT", context));
        DealViews.idle();
        assertEquals(Integer.valueOf(1), DealContext.getInstance().getRepository().getArea());
        // The store page starts only after the switch, so its intent is the next one recorded.
        Intent store = DealViews.nextStarted(page);
        assertEquals(DealStoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("m101", store.getStringExtra("mid"));

        // Tapping the same label again removes the favourite; root now points to the recreated
        // page.
        tapLabel(root, "Outdoor clothing and backpacks");
        AppTestSupport.await("removed", () -> shown.favorites.get() != null && shown.favorites.get().isEmpty());
    }

    @Test
    public void visitHistoryListsTheStoresVisited() throws Exception {
        // Asking for the ad link of l207 records a visit for this account, and the reply's code
        // must be 0.
        AppTestSupport.Reply<UrlResponse> visit = new AppTestSupport.Reply<>();
        DealContext.getInstance().getResources().addRequest(DealContext.getInstance().getSettings().getAdLink(2, "l207", visit, visit));
        assertEquals(0, visit.get().getCode());

        DealAccessHistoryActivity page = Robolectric.buildActivity(DealAccessHistoryActivity.class).setup().get();
        DealAccessHistoryViewModel model = page.getViewModel();
        // history holds a paged source, and its items list is what the test awaits.
        AppTestSupport.await("history", () -> model.history.get() != null && !model.history.get().items.get().isEmpty());
        DealViews.idle();
        View root = page.getWindow().getDecorView();
        Toolbar bar = page.findViewById(R.id.toolbar);
        // Checks that the toolbar sits at the top of the window.
        AppTestSupport.assertAtTop(bar);
        // Visited in country 1; from another area, opening it asks to switch back first.
        DealContext.getInstance().getUtils().setCount(86);
        DealViews.tap(root, "Smart band deal");
        Intent confirm = DealViews.nextStarted(page);
        // The confirm page gets its title in the "TITLE" extra.
        assertEquals("Switch country", confirm.getStringExtra("TITLE"));
        shadowOf(page).receiveResult(confirm, Activity.RESULT_OK, new Intent().putExtra("ACTION_TYPE", 1).putExtra("CONTEXT", confirm.getBundleExtra("CONTEXT")));
        DealViews.idle();
        Intent store = DealViews.nextStarted(page);
        assertEquals(DealStoreDetailActivity.class.getName(), store.getComponent().getClassName());
        // The visited link belongs to store m104, so the detail page opens for it.
        assertEquals("m104", store.getStringExtra("mid"));
        // Opened from the Me tab, the page stands above the main screen: its arrow goes back to it.
        shadowOf(page).setIsTaskRoot(false);
        // UserScreens.up(bar) returns the toolbar's up control to tap.
        AppTestSupport.tap(UserScreens.up(bar));
        assertTrue(page.isFinishing());
    }
}
