/*
 * Opens the search, search-result and web pages with real intents and checks their layouts and
 * outgoing intents. The search page is prefilled from the text extra, and the search key starts
 * the result page with the same text and finishes the search page. The result page shows the query
 * as its toolbar title, and a toolbar click reopens the search with it. The web page loads the
 * given URL, keeps same-site links inside its WebView and sends mailto links out as ACTION_SENDTO.
 * The pages' views are located with a helper that searches the view tree by type.
 */
package belmevo.app.uikit.activityandfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.uikit.R;
import belmevo.app.uikit.activityandfragment.search.YQSearchActivity;
import belmevo.app.uikit.activityandfragment.searchresult.YQSearchResultActivity;
import belmevo.app.uikit.activityandfragment.webview.WebViewActivity;

/** The search, search result and web pages open with their layouts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class SearchAndWebPagesTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    /**
     * Searches the view tree depth first and returns the first view of the given type in
     * pre-order, which is the root itself when the root matches. It returns null when nothing
     * matches, so a caller that dereferences the result fails with a NullPointerException instead
     * of a failed assertion.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void searchKeyOpensTheResultPageForTheKeyword() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YQSearchActivity.class).putExtra("text", "RR123456789CN");
        YQSearchActivity page = Robolectric.buildActivity(YQSearchActivity.class, intent).setup().get();
        EditText edit = page.findViewById(R.id.search_edit);
        assertEquals("RR123456789CN", edit.getText().toString());
        // The page's list must have its adapter set by the time setup finishes.
        assertNotNull(find(page.findViewById(android.R.id.content), RecyclerView.class).getAdapter());

        // Firing the search IME action on the box must start the result page with the box's text
        // and finish the search page.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(YQSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("RR123456789CN", result.getStringExtra("text"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void resultPageIsTitledWithTheQueryAndReopensTheSearch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YQSearchResultActivity.class).putExtra("text", "shoes");
        YQSearchResultActivity page = Robolectric.buildActivity(YQSearchResultActivity.class, intent).setup().get();
        View root = page.findViewById(android.R.id.content);
        Toolbar toolbar = find(root, Toolbar.class);
        assertEquals("shoes", toolbar.getTitle().toString());
        assertNotNull(find(root, RecyclerView.class).getAdapter());

        // A click on the toolbar must start the search page again, carrying the current query in
        // the text extra.
        toolbar.performClick();
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(YQSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("shoes", search.getStringExtra("text"));
    }

    @Test
    public void webPageKeepsLinksInPlaceAndSendsMailLinksToTheMailApp() {
        // createIntent takes the page title and the URL to load.
        Intent intent = WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "Help", "https://help.shipment-site.example/hc/en-us?from=app");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://help.shipment-site.example/hc/en-us?from=app", shadowOf(web).getLastLoadedUrl());
        // The error view must not be visible after a normal load has started.
        assertTrue(page.findViewById(R.id.error_view).getVisibility() != View.VISIBLE);

        // A link on the same site is loaded inside the WebView, so it becomes the last loaded URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://help.shipment-site.example/hc/en-us/articles/1");
        assertEquals("https://help.shipment-site.example/hc/en-us/articles/1", shadowOf(web).getLastLoadedUrl());
        // A mailto link is not loaded in the WebView but handed to the mail app as an
        // ACTION_SENDTO intent carrying the same data.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:support@shipment-site.example");
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@shipment-site.example", mail.getDataString());
    }
}
