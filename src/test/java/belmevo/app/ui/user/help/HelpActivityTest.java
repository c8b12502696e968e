/*
 * Opens the help centre and checks its title and its rows. A tap on the first row must start
 * WebViewActivity with a help URL. That intent is then built into a real WebViewActivity, which
 * must load the URL and take the row's text as its title. Its up button must close it.
 */
package belmevo.app.ui.user.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.GlobalNavigationMenuKeys;
import belmevo.app.ui.user.UserScreens;
import belmevo.app.ui.user.binding.ActivityHelpBinding;
import belmevo.app.ui.user.R;
import belmevo.app.uikit.activityandfragment.webview.WebViewActivity;

/** The help centre lists its pages; a row opens its page in WebViewActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class HelpActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // The server has to be running before YQApplication is created.
        AppTestSupport.server();
    }

    @Test
    public void rowOpensItsHelpPage() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Pending main-looper work is run so the title and the rows are in place before they are
        // read.
        shadowOf(help.getMainLooper()).idle();
        assertEquals(GlobalNavigationMenuKeys.name.lookup("03"), ((ActivityHelpBinding) UserScreens.binding(help)).toolbar.getTitle());
        RecyclerView list = help.findViewById(R.id.recycler_view);
        // The list is expected to hold exactly two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        // The first row's first child is taken as its title text, which relies on the row layout's
        // order.
        TextView first = (TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals(AppStrings.HELP.getValue(), first.getText().toString());

        list.getChildAt(0).performClick();
        // Only the intent is recorded; Robolectric does not start the page on its own.
        Intent open = shadowOf(help).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        String url = open.getStringExtra("url");
        // The URL is passed as the message, so a failure prints it; only its prefix and suffix are
        // checked.
        assertTrue(url, url.startsWith("https://help.shipment-site.example/hc/") && url.endsWith("?from=app"));

        // The recorded intent is used as is, so the page receives exactly the extras the row sent.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // The title is read only after the looper has run, because it is set from queued work.
        shadowOf(page.getMainLooper()).idle();
        Toolbar bar = page.findViewById(R.id.toolbar);
        assertEquals(AppStrings.HELP.getValue(), bar.getTitle());
        // The toolbar title matches the row text, which shows the row passed its title along with
        // the URL.
        UserScreens.up(bar).performClick();
        assertTrue(page.isFinishing());
    }
}
