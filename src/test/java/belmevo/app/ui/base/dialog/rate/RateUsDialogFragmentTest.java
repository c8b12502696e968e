package belmevo.app.ui.base.dialog.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.R;
import belmevo.app.application.YQApplication;
import belmevo.app.ui.main.YQMainActivity;
import belmevo.app.ui.track.binding.RateDialogBinding;
import belmevo.app.ui.track.page.main.TrackMainFragment;

/** M6: the rate banner of the track page opens the rate dialog; low ratings give feedback, high ones the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class RateUsDialogFragmentTest {
    private YQMainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    /** Taps the track page's rate banner and returns the dialog it shows. */
    private RateUsDialogFragment openFromBanner() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TrackMainFragment) {
                f.getView().findViewById(R.id.ll_rate_us_content).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RateUsDialogFragment && f.isAdded()) {
                return (RateUsDialogFragment) f;
            }
        }
        throw new AssertionError("rate dialog not shown");
    }

    @Test
    public void highRatingOpensTheStoreAndGuestFeedbackGoesByMail() {
        main = Robolectric.buildActivity(YQMainActivity.class).setup().get();
        RateUsDialogFragment rate = openFromBanner();
        RateDialogBinding binding = DataBindingUtil.getBinding(rate.getView());
        binding.ratingBar.setRating(5f);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertClosed(rate);

        rate = openFromBanner();
        binding = DataBindingUtil.getBinding(rate.getView());
        binding.ratingBar.setRating(3f);
        binding.feedbackInput.setText("Too slow");
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) rate.getView()).getChildAt(4).performClick();   // submit
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@parcelio.example", mail.getDataString());
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Too slow"));
        assertClosed(rate);
    }

    private static void assertClosed(RateUsDialogFragment rate) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rate.getDialog() == null || !rate.getDialog().isShowing());
    }
}
