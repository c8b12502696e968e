/*
 * Exercises the deal requests of a signed-in user: each request is built by the ApiRequestBuilder
 * from DealContext and queued on its DealCommunication. The same Reply is passed for both listener
 * arguments, so each assertion reads whatever came back through either one. The steps depend on
 * server state left by earlier steps. Following a store makes it show as followed and listed among
 * favourites, and keeps it out of the recommendations. Removing it empties the list again, and
 * opening a coupon link leaves one history entry for that store.
 */
package belmevo.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.api.model.HistoryItem;
import belmevo.app.api.model.OrderRef;
import belmevo.app.api.model.ResponseStatus;
import belmevo.app.api.model.UrlResponse;
import belmevo.app.application.YQApplication;
import belmevo.app.ui.deal.common.di.DealContext;

/**
 * The deals calls of a signed-in user sent by the app's ApiRequestBuilder: Favorite, GetFavoriteHasList,
 * GetFavoriteMerchant, GetRecommendFavoriteMerchant, DelFavorite, GetGotoLink and GetAccessHistory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class DealAccountRequestsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void followedStoresAndVisitsBelongToTheAccount() throws Exception {
        // Signing up first creates the account that every favourite and history call below acts
        // on.
        AppTestSupport.signUp("dora.deals@example.com", "secret-8");
        ApiRequestBuilder deals = DealContext.getInstance().getSettings();
        DealCommunication queue = DealContext.getInstance().getResources();

        // follow a store from its detail page, which then shows it as followed
        AppTestSupport.Reply<Map> followed = new AppTestSupport.Reply<>();
        queue.addRequest(deals.getFavoriteDetail("m102", followed, followed));
        assertEquals(0, followed.get().getCode());
        AppTestSupport.Reply<List<OrderRef>> has = new AppTestSupport.Reply<>();
        // The flags come back in the order of the ids asked for: index 0 is m101, which was never
        // followed, and index 1 is m102.
        queue.addRequest(deals.checkFavorited(Arrays.asList("m101", "m102"), has, has));
        assertFalse(has.get().getData().get(0).getFlag());
        assertTrue(has.get().getData().get(1).getFlag());

        // my favourites list it; the recommendations leave it out
        AppTestSupport.Reply<List<ResponseStatus>> mine = new AppTestSupport.Reply<>();
        queue.addRequest(deals.getFavorites(mine, mine));
        assertEquals(1, mine.get().getData().size());
        ResponseStatus store = mine.get().getData().get(0);
        // On this favourite model the merchant id is read through getMessage; the same entry's
        // result code and last check date feed the removal further down.
        assertEquals("m102", store.getMessage());
        AppTestSupport.Reply<List<ResponseStatus>> recommended = new AppTestSupport.Reply<>();
        queue.addRequest(deals.getRecommendedFavorites(recommended, recommended));
        // This also holds when the recommendation list is empty, since the loop then asserts
        // nothing.
        for (ResponseStatus other : recommended.get().getData()) assertFalse("m102".equals(other.getMessage()));

        // unfollow with the item's own country and language, as DealMyFavoritesViewModel does
        AppTestSupport.Reply<Object> removed = new AppTestSupport.Reply<>();
        queue.addRequest(deals.cancelFavoriteWithLocale("m102", store.getResultCode(), store.getLastCheckDate(), removed, removed));
        assertEquals(0, removed.get().getCode());
        AppTestSupport.Reply<List<ResponseStatus>> none = new AppTestSupport.Reply<>();
        queue.addRequest(deals.getFavorites(none, none));
        assertEquals(0, none.get().getData().size());

        // going to a coupon link gives its merchant URL and leaves a visit in the history
        AppTestSupport.Reply<UrlResponse> link = new AppTestSupport.Reply<>();
        queue.addRequest(deals.getAdLink(2, "l203", link, link));
        assertTrue(link.get().getData().getUrl().startsWith("https://shop.example/bright"));
        AppTestSupport.Reply<List<HistoryItem>> history = new AppTestSupport.Reply<>();
        // Page 1 of the history: the visit left by the link call above is its only entry, tied to
        // store m102 and titled after the coupon.
        queue.addRequest(deals.getHistory(1, history, history));
        assertEquals(1, history.get().getData().size());
        assertEquals("m102", history.get().getData().get(0).getMid());
        assertEquals("Phone case 2 for 1", history.get().getData().get(0).getTitle());
    }
}
