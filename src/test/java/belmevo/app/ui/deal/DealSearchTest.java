/*
 * Covers both ways of searching for deals: the deal search input page, and the deal section of the
 * app-wide search results. The input page's view model has three sources, in order: hot words,
 * saved history and hints. Setting a keyword empties the first two and fills the hints, and
 * tapping a hint starts the deal results page. On the app-wide results page the deal section model
 * is picked out by type and checked for an OrderSummary holding stores, links and products.
 */
package belmevo.app.ui.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.api.model.OrderSummary;
import belmevo.app.application.YQApplication;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.ui.deal.page.searchinput.DealSearchInputActivity;
import belmevo.app.ui.deal.page.searchinput.viewmodel.DealSearchInputViewModel;
import belmevo.app.ui.deal.page.searchresult.DealSearchResultActivity;
import belmevo.app.ui.deal.search2.DealSearchViewModel;
import belmevo.app.uikit.activityandfragment.searchresult.YQSearchResultActivity;
import belmevo.app.uikit.activityandfragment.searchresult.viewmodel.YQSearchResultViewModel;
import belmevo.app.uikit.framework.model.PageViewModel;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;

@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class, qualifiers = "w360dp-h3000dp")
public class DealSearchTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void searchInputShowsHotWordsHistoryAndHints() throws Exception {
        // Saved before the page opens so the history source has an entry to show.
        DealContext.getInstance().getUiKit().saveSearch("delta watch");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealSearchInputActivity.class);
        DealSearchInputActivity page = Robolectric.buildActivity(DealSearchInputActivity.class, intent).setup().get();
        DealSearchInputViewModel model = page.getViewModel();
        // Sources by index: 0 holds hot words, 1 the history and 2 the hints.
        PageViewModel hot = model.sources.get(0), history = model.sources.get(1), prompt = model.sources.get(2);
        View root = page.getWindow().getDecorView();
        AppTestSupport.await("hot words", () -> hot.items.get() != null && !hot.items.get().isEmpty());
        DealViews.idle();
        assertNotNull("hot word", DealViews.findText(root, "sneakers"));
        assertNotNull("history", DealViews.findText(root, "delta watch"));

        // Setting the bound keyword field acts like typing, and hints then load for it.
        model.keyword.set("phone");
        AppTestSupport.await("hints", () -> prompt.items.get() != null && !prompt.items.get().isEmpty());
        // With a keyword set, the hot-word and history lists are empty, so only hints show.
        assertTrue(hot.items.get().isEmpty() && history.items.get().isEmpty());
        DealViews.idle();
        assertNotNull("hint", DealViews.findText(root, "Clear phone case"));
        assertNotNull("hints title", DealViews.findText(root, "Suggestions"));

        // A tapped hint opens the deal results for it.
        DealViews.tap(root, "Clear phone case");
        Intent next = DealViews.nextStarted(page);
        assertEquals(DealSearchResultActivity.class.getName(), next.getComponent().getClassName());
        // The tapped hint's text, not the typed keyword, becomes the query.
        assertEquals("Clear phone case", next.getStringExtra("text"));
    }

    @Test
    public void universalSearchResultsHoldTheDealSection() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YQSearchResultActivity.class).putExtra("text", "headphones");
        YQSearchResultActivity page = Robolectric.buildActivity(YQSearchResultActivity.class, intent).setup().get();
        // Scans the section models for the deal one: if several match the last wins, and if none
        // matches it stays null.
        DealSearchViewModel deals = null;
        for (PageViewModel m : ((YQSearchResultViewModel) page.getViewModel()).searchResults) {
            if (m instanceof DealSearchViewModel) {
                deals = (DealSearchViewModel) m;
            }
        }
        // Copied into a final local so the lambda below can read it.
        DealSearchViewModel section = deals;
        // Waits until the first item pairs an OrderSummary with its view.
        AppTestSupport.await("deal results", () -> section.items.get() != null && !section.items.get().isEmpty()
                && ((ViewModelPair) section.items.get().get(0)).getModel() instanceof OrderSummary);
        OrderSummary found = (OrderSummary) ((ViewModelPair) section.items.get().get(0)).getModel();
        // For "headphones": one store, m102, with first link l204 and first product p303.
        assertEquals(1, found.getMerchantCount());
        assertEquals("m102", found.getMerchants().get(0).getMerchantId());
        assertEquals("l204", found.getLinks().get(0).getLinkId());
        assertEquals("p303", found.getProducts().get(0).getProductId());
        DealViews.idle();
        // Bright Gadgets is the name shown for store m102.
        assertNotNull("store shown", DealViews.findText(page.getWindow().getDecorView(), "Bright Gadgets"));
    }
}
