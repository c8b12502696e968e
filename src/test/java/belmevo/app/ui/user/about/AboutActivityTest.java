/*
 * Opens the about page under Robolectric and walks its toolbar menu. The test checks the title and
 * the URL the WebView last loaded before and after the privacy item is chosen. It then closes the
 * page with the up button.
 */
package belmevo.app.ui.user.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.globals.keys.GlobalNavigationKeys;
import belmevo.app.globals.keys.GlobalNavigationMenuKeys;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.UserScreens;

/** The about page and its menu of copyright, licensing and privacy pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class AboutActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started before YQApplication is built, so the app's configuration points
        // at it.
        AppTestSupport.server();
    }

    @Test
    public void menuSwitchesThePageShown() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Toolbar toolbar = about.findViewById(R.id.toolbar);
        WebView web = about.findViewById(R.id.webView);
        // The expected title is read from the same key table the app uses, so the test does not
        // depend on the language.
        assertEquals(GlobalNavigationMenuKeys.name.lookup("04"), toolbar.getTitle().toString());
        assertEquals("https://www.shipment-site.example/v5/en/app/about", shadowOf(web).getLastLoadedUrl());

        // The menu action is fired directly on the toolbar menu, without any touch.
        toolbar.getMenu().performIdentifierAction(R.id.menu_about_privacy, 0);
        assertEquals(GlobalNavigationKeys.menuPrivacyPolicy.getValue(), toolbar.getTitle().toString());
        // The same WebView is reused: the title and the URL change, but no new page is started.
        assertEquals("https://www.shipment-site.example/v5/en/app/privacy", shadowOf(web).getLastLoadedUrl());

        // up() returns null when no arrow is shown, and the click would then throw.
        UserScreens.up(toolbar).performClick();
        assertTrue(about.isFinishing());
    }
}
