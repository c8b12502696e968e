/*
 * Runs the rate banner through three visits to YQMainActivity in one test. openFromBanner builds
 * the activity, taps the banner and finds the added RateUsDialogFragment. Before the second and
 * third visits, updated() stores a show version one below the current version code so the banner
 * is offered again. The first visit rates high and expects the store page, the second rates 3 and
 * sends typed feedback by mail, and the third closes with the icon. Each visit ends with
 * assertClosed.
 */
package belmevo.app.ui.base.dialog.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.R;
import belmevo.app.application.YQApplication;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.ui.main.YQMainActivity;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.binding.RateDialogBinding;
import belmevo.app.ui.user.UserScreens;

/** The track page's rate banner, once for each version, opens the rate dialog; low ratings give feedback, high ones the store, close waits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class RateUsDialogFragmentTest {
    /**
     * Set by openFromBanner and used afterwards to read the activities the dialog started.
     */
    private YQMainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    /** Starts the main screen, taps its rate banner and returns the dialog it shows. */
    private RateUsDialogFragment openFromBanner() {
        main = Robolectric.buildActivity(YQMainActivity.class).setup().get();
        AppTestSupport.tap(main.findViewById(R.id.ll_rate_us_content));
        // The dialog is found by type among all fragments rather than by tag, taking the first
        // RateUsDialogFragment that is added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RateUsDialogFragment && f.isAdded()) {
                return (RateUsDialogFragment) f;
            }
        }
        throw new AssertionError("rate dialog not shown");
    }

    /** The banner was shown for an earlier version, as after an update. */
    private static void updated() {
        TrackDependencies.getInstance().getTrackFormatter().setRateUsShowVersion(AppContext.getVersionCode() - 1);
    }

    @Test
    public void bannerOnceAVersionOpensTheDialog() {
        RateUsDialogFragment rate = openFromBanner();
        RateDialogBinding binding = DataBindingUtil.getBinding(rate.getView());
        AppTestSupport.tap(binding.ratingBar, 0.95f);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertClosed(rate);
        // A new activity built after the store visit must hide the banner, because it was already
        // shown for this version.
        main = Robolectric.buildActivity(YQMainActivity.class).setup().get();
        assertFalse(main.findViewById(R.id.ll_rate_us_content).isShown());

        updated();
        rate = openFromBanner();
        binding = DataBindingUtil.getBinding(rate.getView());
        // A rating of 3 switches the dialog to the feedback form, whose hint is checked next.
        binding.ratingBar.setRating(3f);
        assertEquals("Tell us what we could do better", binding.feedbackInput.getHint().toString());
        binding.feedbackInput.setText("Too slow");
        // Idling the main looper lets queued UI work run before the Submit button is found by its
        // text.
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.tap(UserScreens.withText(rate.getView(), "Submit"));
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@parcelio.example", mail.getDataString());
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Too slow"));
        assertClosed(rate);

        updated();
        rate = openFromBanner();
        // The third visit taps the close icon and starts no store or mail activity.
        AppTestSupport.tap(((RateDialogBinding) DataBindingUtil.getBinding(rate.getView())).icon);   // close: later
        assertClosed(rate);
    }

    private static void assertClosed(RateUsDialogFragment rate) {
        // The looper is idled first so a pending dismissal has run; a dialog that was never
        // created and one that is no longer showing both count as closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rate.getDialog() == null || !rate.getDialog().isShowing());
    }
}
