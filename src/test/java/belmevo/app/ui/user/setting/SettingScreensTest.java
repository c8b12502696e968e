/*
 * Drives the Settings screens under Robolectric against the server that AppTestSupport.server()
 * starts once per class. The tests check that the push toggle, the app language, the translation
 * language and sign-out each reach the shared UserDependencies singleton and the backend. Three of
 * the four tests sign up a fresh account through AppTestSupport.signUp before building
 * SettingActivity. They act through the view model rather than through views, then read the
 * outcome from UserDependencies' providers or from the activity's shadow. The translation test
 * chains two activities: it replays the intent Settings started and feeds the picker's result
 * back.
 */
package belmevo.app.ui.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.backend.account.UserInfo;
import belmevo.app.ui.user.applanguage.AppLanguageActivity;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.translatelanguage.TranslateLanguageActivity;
import belmevo.app.ui.user.translatelanguage.TranslateLanguageViewModel;

/** Push on/off, app language, translation language and sign out, from Settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class SettingScreensTest {
    /** A device with Google Play services, on which push is offered. */
    @Implements(GoogleApiAvailability.class)
    public static class ShadowPlayServicesPresent {
        /**
         * Robolectric calls this in place of the real method only in tests that list this class in
         * their shadows config. Returning 0, the Play services success result, for any context
         * lets the app treat push as available.
         */
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return 0;
        }
    }

    /**
     * Runs once before the class's tests, so the server is up before any activity makes a request;
     * the returned server is not kept here.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    /**
     * Looks for the push row by type among the settings items and returns the first match. If no
     * item is a PushItem, the test fails with an AssertionError.
     */
    private static PushItem pushItem(SettingActivity settings) {
        for (Object item : settings.viewModel.items) if (item instanceof PushItem) return (PushItem) item;
        throw new AssertionError("no push row");
    }

    /**
     * The shadow takes effect only when its package is instrumented, hence instrumentedPackages
     * naming GoogleApiAvailability's package. The other tests in the class run without this
     * shadow.
     */
    @Test
    @Config(shadows = ShadowPlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
    public void pushTurnsOnAndOff() throws Exception {
        AppTestSupport.signUp("u16@example.com", "secret-16");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        PushItem push = pushItem(settings);
        assertTrue(push.enabled.get());   // on by default for a signed-in device with Play services

        // Each toggle is checked against the backend provider's push flag: the first turns push
        // off, the second turns it back on, and at the end the row's own flag agrees.
        push.toggle();
        assertFalse(UserDependencies.getInstance().getBackendProvider().isPushActive());
        push.toggle();
        assertTrue(UserDependencies.getInstance().getBackendProvider().isPushActive());
        assertTrue(push.enabled.get());
    }

    @Test
    public void appLanguageGoesToTheAccount() throws Exception {
        // The language pick is verified twice: locally, in the logger's language code, and
        // remotely, in account data fetched afresh from the server.
        AppTestSupport.signUp("u17@example.com", "secret-17");
        AppLanguageActivity languages = Robolectric.buildActivity(AppLanguageActivity.class).setup().get();
        assertEquals("en", languages.viewModel.items.get(0).languageCode);   // the current one first

        languages.viewModel.onLanguageSelected("de");
        // The screen finishes once the language is saved, so isFinishing serves as the signal that
        // the save completed.
        AppTestSupport.await("language saved", languages::isFinishing);
        assertEquals("de", UserDependencies.getInstance().getLogger().getLanguageCode());
        // The same Reply is passed as both the success and the failure callback of getAccountInfo;
        // get() then yields the server's answer, whose data carries the account's language.
        AppTestSupport.Reply<UserInfo> account = new AppTestSupport.Reply<>();
        UserDependencies deps = UserDependencies.getInstance();
        deps.getBackendLoader().addRequest(deps.getBackendNotifier().getAccountInfo(account, account));
        assertEquals("de", account.get().getData().getLanguage());
    }

    @Test
    public void translationLanguageIsKept() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Choosing the row starts the picker for a result. The started intent is replayed to build
        // the picker, and the same intent is later handed back to Settings with RESULT_OK.
        settings.viewModel.onItemSelected(SettingViewModel.SettingItemEnum.translateLanguage);
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        TranslateLanguageActivity languages = Robolectric.buildActivity(TranslateLanguageActivity.class, pick).setup().get();

        ((TranslateLanguageViewModel) languages.getViewModel()).saveLanguage("fr");
        // The result code and the translator's language are asserted right after saveLanguage with
        // no wait, so the save is expected to complete synchronously.
        assertEquals(Activity.RESULT_OK, shadowOf(languages).getResultCode());
        assertEquals("fr", UserDependencies.getInstance().getTranslator().getLanguage());
        // Only after the result reaches Settings does its row show the display name, French for
        // the code fr.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals("French", settings.viewModel.translateItem.summary.get());
    }

    @Test
    public void signOutAfterConfirming() throws Exception {
        AppTestSupport.signUp("u19@example.com", "secret-19");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Selecting sign out only asks for confirmation; the onChoice(true, null) call below plays
        // the positive answer.
        settings.viewModel.onItemSelected(SettingViewModel.SettingItemEnum.signOut);
        // the confirm dialog's "sign out" answer (UserDependencies keeps the first test application's
        // ActivityTracker, so the dialog helper does not see this test's activity as resumed)
        settings.onChoice(true, null);

        // Once confirmed, the dispatcher reports no login, and the next started activity is the
        // home link, checked by its data string.
        assertFalse(UserDependencies.getInstance().getBackendDispatcher().isLoggedIn());
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals("parcelapp://m.parcelapp.example/", home.getDataString());
    }
}
