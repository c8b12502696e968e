/*
 * Checks the three support rows of Settings by selecting each through the view model and
 * inspecting the intent that SettingActivity starts next. The share row gives a chooser wrapping
 * an ACTION_SEND text, bug reporting gives a mailto ACTION_SENDTO carrying app details, and help
 * opens WebViewActivity on the translation help page. All three rows run in one test on one
 * activity, so each getNextStartedActivity call takes the intent of the row selected just before
 * it.
 */
package belmevo.app.ui.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.uikit.activityandfragment.webview.WebViewActivity;

/** Settings' support rows: share the app, report a bug by mail, help translate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class SettingSupportItemsTest {
    /**
     * Runs once so the server is up before the activity starts; the returned server is not kept.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void supportRowsOpenShareMailAndTranslateHelp() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.viewModel.onItemSelected(SettingViewModel.SettingItemEnum.share);
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent as its EXTRA_INTENT; that intent's text must
        // end with the download link on a line of its own.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://www.parcelapp.example/v5/appdown"));

        settings.viewModel.onItemSelected(SettingViewModel.SettingItemEnum.reportBug);
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@parcelapp.example", mail.getDataString());
        // The mail body is read as a CharSequence extra and must contain the app version line.
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("App Version:3.1.2183"));

        settings.viewModel.onItemSelected(SettingViewModel.SettingItemEnum.helpTranslate);
        Intent help = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        // The help page is passed to WebViewActivity as a url extra that ends with from=app.
        assertTrue(help.getStringExtra("url").endsWith("/articles/235533167?from=app"));
    }
}
