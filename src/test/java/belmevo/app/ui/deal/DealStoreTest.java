/*
 * Exercises the store pages: a category's store list opened from the deals tab, and the store
 * detail with its coupons and follow toggle for a signed-up user. It also covers the description
 * page opened from the toolbar and sharing a deal from a card's menu. openStore builds the detail
 * page for a merchant id and returns only once its deal has loaded. tapMenu clicks a toolbar
 * action by position, so each test has to know which actions are present at that moment.
 */
package belmevo.app.ui.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.ui.deal.page.main.DealMainFragment;
import belmevo.app.ui.deal.page.storedescription.DealStoreDescriptionActivity;
import belmevo.app.ui.deal.page.storedetail.DealStoreDetailActivity;
import belmevo.app.ui.deal.page.storedetail.viewmodel.DealStoreDetailViewModel;
import belmevo.app.ui.deal.page.storelist.DealStoreListActivity;
import belmevo.app.ui.deal.page.storelist.viewmodel.DealStoreListViewModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class, qualifiers = "w360dp-h3000dp")
public class DealStoreTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    /**
     * Builds the detail page for the id in the "mid" extra, waits for the deal, then idles so
     * callers can search the laid-out views at once.
     */
    private static DealStoreDetailActivity openStore(String mid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealStoreDetailActivity.class).putExtra("mid", mid);
        DealStoreDetailActivity page = Robolectric.buildActivity(DealStoreDetailActivity.class, intent).setup().get();
        DealStoreDetailViewModel model = (DealStoreDetailViewModel) page.getViewModel();
        AppTestSupport.await("store detail", () -> model.deal.get() != null);
        DealViews.idle();
        return page;
    }

    /** Taps the toolbar action at the position (follow, then description; description alone before the follow state is known). */
    private static void tapMenu(DealStoreDetailActivity page, int position) {
        // Clicks the action view rather than the menu item, so the view's own click handler runs;
        // idle() then runs the work it posts.
        DealViews.find(page.getWindow().getDecorView(), Toolbar.class).getMenu().getItem(position).getActionView().performClick();
        DealViews.idle();
    }

    @Test
    public void categoryListsItsStores() throws Exception {
        DealMainFragment deals = DealViews.openDealsTab();
        // Moves the deals tab's pager to page 1, where the Electronics category is tapped.
        DealViews.find(deals.getView(), ViewPager.class).setCurrentItem(1);
        DealViews.idle();
        DealViews.tap(deals.getView(), "Electronics");
        Intent intent = DealViews.nextStarted(deals.getActivity());
        assertEquals(DealStoreListActivity.class.getName(), intent.getComponent().getClassName());

        DealStoreListActivity list = Robolectric.buildActivity(DealStoreListActivity.class, intent).setup().get();
        DealStoreListViewModel model = (DealStoreListViewModel) list.getViewModel();
        AppTestSupport.await("stores", () -> !model.stores.get().items.get().isEmpty());
        // Electronics lists two stores, Delta Time and Bright Gadgets, and Bright Gadgets opens as
        // m102.
        assertEquals(2, model.stores.get().items.get().size());
        DealViews.idle();
        View root = list.getWindow().getDecorView();
        assertNotNull(DealViews.findText(root, "Delta Time"));
        DealViews.tap(root, "Bright Gadgets");
        Intent store = DealViews.nextStarted(list);
        assertEquals(DealStoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("m102", store.getStringExtra("mid"));
    }

    @Test
    public void storeDetailShowsDealsAndFollowsWhenSignedIn() throws Exception {
        // Built first so freshGraph and signUp have a running app, as in the other signed-in
        // tests.
        Robolectric.buildActivity(belmevo.app.ui.main.YQMainActivity.class).setup();
        DealViews.freshGraph();
        AppTestSupport.signUp("follower" + System.nanoTime() + "@mail.example", "Secret123");
        DealStoreDetailActivity page = openStore("m101");
        DealStoreDetailViewModel model = (DealStoreDetailViewModel) page.getViewModel();
        View root = page.getWindow().getDecorView();
        assertEquals("Alder Outfitters", DealViews.find(root, Toolbar.class).getTitle().toString());
        assertNotNull("coupon code", DealViews.findText(root, "TRAIL20"));
        assertNotNull("go-to button", DealViews.findText(root, "Go to store"));
        // following stays null until the follow state is fetched, and a new account starts out not
        // following.
        AppTestSupport.await("follow state", () -> model.following.get() != null);
        assertFalse(model.following.get());

        // With the follow state known, position 0 is the follow action; two taps turn it on and
        // then off.
        tapMenu(page, 0);
        AppTestSupport.await("followed", () -> Boolean.TRUE.equals(model.following.get()));
        tapMenu(page, 0);
        AppTestSupport.await("unfollowed", () -> Boolean.FALSE.equals(model.following.get()));
    }

    @Test
    public void descriptionMenuOpensTheFullText() throws Exception {
        // No sign-in and no wait for the follow state here, so position 0 is the description
        // action.
        DealStoreDetailActivity page = openStore("m105");
        tapMenu(page, 0);
        Intent intent = DealViews.nextStarted(page);
        assertEquals(DealStoreDescriptionActivity.class.getName(), intent.getComponent().getClassName());
        DealStoreDescriptionActivity description = Robolectric.buildActivity(DealStoreDescriptionActivity.class, intent).setup().get();
        View root = description.getWindow().getDecorView();
        // The description page shows the store's name and its full text.
        assertNotNull(DealViews.findText(root, "Ember Home"));
        assertNotNull(DealViews.findText(root, "Kitchen and home goods"));
    }

    @Test
    public void shareSendsTheDealAsText() throws Exception {
        DealStoreDetailActivity page = openStore("m104");
        // Finds the BAND30 coupon's card by climbing from the text to the enclosing CardView.
        View card = DealViews.findText(page.getWindow().getDecorView(), "BAND30");
        while (!(card instanceof android.support.v7.widget.CardView)) {
            card = (View) card.getParent();
        }
        // The card's more icon opens a menu holding Share.
        DealViews.find(card, belmevo.app.uikit.widget.IconFontTextView.class).performClick();
        // Robolectric keeps the latest popup, and its content is the menu's ListView.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = (ListView) popup.getContentView();
        // Item 0 is rendered through the adapter so its Share text can be tapped.
        DealViews.tap(menu.getAdapter().getView(0, null, menu), "Share");
        // Share starts a chooser, and the chooser wraps an ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = DealViews.nextStarted(page);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must contain the deal's title, and passing it as the message shows it on
        // failure.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("Smart band"));
    }
}
