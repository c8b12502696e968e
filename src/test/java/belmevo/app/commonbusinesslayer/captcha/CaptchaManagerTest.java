/*
 * Drives CaptchaManager through two rounds against the server. Each round asks for an image, waits
 * for the image callback, then submits a text and waits for the result listener. The first round
 * submits text that differs from the one the server last issued and expects -1; the second
 * requests a fresh image and submits its exact text, expecting 1. The callbacks append to lists,
 * so the list sizes count the replies received so far.
 */
package belmevo.app.commonbusinesslayer.captcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.ui.track.di.TrackDependencies;

/** The firewall captcha's image and validation calls (CaptchaManager, as CaptchaDialogFragment builds it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class CaptchaManagerTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void wrongTextIsRefusedAndTheShownTextPasses() throws Exception {
        TrackDependencies deps = TrackDependencies.getInstance();
        CaptchaManager captcha = new CaptchaManager(deps.getNetwork(), deps.getUserManager());
        final List<Bitmap> images = new ArrayList<>();
        final List<Integer> results = new ArrayList<>();
        captcha.setImageCallback(images::add);
        captcha.setResultListener(results::add);

        assertTrue(captcha.requestImage());
        AppTestSupport.await("captcha image", () -> images.size() == 1);
        assertNotNull(images.get(0));
        String shown = AppTestSupport.server().lastCaptchaText();
        // Choosing 1111 when the shown text is 0000, and 0000 otherwise, gives a wrong answer
        // whatever text the server generated.
        assertTrue(captcha.validateCaptcha(shown.equals("0000") ? "1111" : "0000"));
        AppTestSupport.await("refusal", () -> results.size() == 1);
        assertEquals(Integer.valueOf(-1), results.get(0));

        // the token is single-use: a new image, then its text
        assertTrue(captcha.requestImage());
        AppTestSupport.await("second image", () -> images.size() == 2);
        // lastCaptchaText now returns the text of the second image, the one the new token belongs
        // to.
        assertTrue(captcha.validateCaptcha(AppTestSupport.server().lastCaptchaText()));
        AppTestSupport.await("validation", () -> results.size() == 2);
        assertEquals(Integer.valueOf(1), results.get(1));
    }
}
