/*
 * Opens the deal search results page for a query and checks its three sources (stores, deals and
 * products). It also checks that the query joins the search history, the tab strip, and copying a
 * coupon code from the deals tab. The query arrives in the "text" extra. A second page, for a
 * query with no store, shows that the pager starts on the first tab that has results.
 */
package belmevo.app.ui.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.ui.deal.page.searchresult.DealSearchResultActivity;
import belmevo.app.ui.deal.page.searchresult.viewmodel.DealSearchResultViewModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class, qualifiers = "w360dp-h3000dp")
public class DealSearchResultActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void resultsListStoresDealsAndProductsAndCopyCodes() throws Exception {
        // The query is passed in the "text" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealSearchResultActivity.class).putExtra("text", "phone");
        DealSearchResultActivity page = Robolectric.buildActivity(DealSearchResultActivity.class, intent).setup().get();
        DealSearchResultViewModel model = (DealSearchResultViewModel) page.getViewModel();
        // result is set when the search answers, and the deal and product lists are awaited too
        // because they fill after it.
        AppTestSupport.await("results", () -> model.result.get() != null
                && !((List<?>) model.dealsSource.items.get()).isEmpty() && !((List<?>) model.productsSource.items.get()).isEmpty());
        // For "phone": one store, two deals and two products.
        assertEquals(1, ((List<?>) model.storesSource.items.get()).size());
        assertEquals(2, ((List<?>) model.dealsSource.items.get()).size());
        assertEquals(2, ((List<?>) model.productsSource.items.get()).size());
        // The search is kept in the history the search page offers.
        assertEquals("phone", DealContext.getInstance().getUiKit().loadHistory().get(0));

        View root = page.getWindow().getDecorView();
        TabLayout tabs = DealViews.find(root, TabLayout.class);
        assertEquals(3, tabs.getTabCount());
        DealViews.idle();
        assertNotNull("store tab opens first", DealViews.findText(root, "Bright Gadgets"));
        // Page 1 is the deals tab; idling after the switch lets its cards lay out before TWOCASE
        // is tapped.
        DealViews.find(root, ViewPager.class).setCurrentItem(1);
        DealViews.idle();
        DealViews.tap(root, "TWOCASE");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("TWOCASE", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));

        // With no store found, the first tab that has results opens: deals, before products.
        Intent wireless = new Intent(RuntimeEnvironment.getApplication(), DealSearchResultActivity.class).putExtra("text", "wireless");
        DealSearchResultActivity second = Robolectric.buildActivity(DealSearchResultActivity.class, wireless).setup().get();
        DealSearchResultViewModel secondModel = (DealSearchResultViewModel) second.getViewModel();
        AppTestSupport.await("wireless results", () -> secondModel.result.get() != null);
        DealViews.idle();
        // Index 1 is deals: with no store for "wireless", the store tab at index 0 is skipped.
        assertEquals(1, DealViews.find(second.getWindow().getDecorView(), ViewPager.class).getCurrentItem());
    }
}
