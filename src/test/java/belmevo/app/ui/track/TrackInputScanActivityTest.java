/*
 * Robolectric tests of the scan page. One test draws a QR code into a PNG with ZXing and the JDK
 * image APIs, then walks from the main screen's menu to the input page and on to the scan page,
 * which is started for a result. It feeds the picture back as a gallery pick and checks that the
 * decoded number is appended to the typed one. The other tests check that the flashlight icon
 * shows only when the package manager reports a camera flash and that it turns the torch on, and
 * that shown texts do not overlap and the back arrow finishes the page.
 */
package belmevo.app.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.ui.main.YQMainActivity;
import belmevo.app.ui.track.binding.ScanInputBinding;
import belmevo.app.ui.track.page.main.TrackMainFragment;
import belmevo.app.ui.track.trackinput.viewmodel.TrackInputActivity;
import belmevo.app.ui.track.trackinput.viewmodel.TrackInputViewModel;
import belmevo.app.ui.track.trackinputscan.TrackInputScanActivity;
import belmevo.app.ui.user.UserScreens;

/** Scan from the main screen opens the scan page, which decodes a QR picture picked from the gallery; the input page appends the number. The page's flashlight. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class TrackInputScanActivityTest {
    /**
     * A fresh folder is made for each test to hold the generated picture.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void qrPictureFromTheGalleryIsAppendedToTheInput() throws Exception {
        File picture = folder.newFile("qr.png");
        // The 300 by 300 size asked for here must match both the image and the loop bounds below.
        BitMatrix matrix = new QRCodeWriter().encode("LX987654321DE", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // The matrix is copied pixel by pixel into an RGB image, black where a module is set and
        // white elsewhere, because ImageIO writes only images and not a BitMatrix.
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", picture);

        // The main screen's overflow menu: Edit, Scan. Scan opens the input page, which opens the scan page.
        YQMainActivity main = Robolectric.buildActivity(YQMainActivity.class).setup().get();
        // The track tab is found among the main activity's fragments by its type; get() throws if
        // no such fragment exists.
        Fragment track = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrackMainFragment).findFirst().get();
        ((Toolbar) track.getView().findViewById(R.id.toolbar)).getMenu().getItem(2).getActionView().performClick();
        ListView overflow = TrackViews.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                ListView.class, v -> true);
        // The popup's list is the first ListView in its content, and the row at index 1 is built
        // from its adapter and clicked.
        overflow.getAdapter().getView(1, null, overflow).performClick();
        // The intent the main screen started is replayed to build the input page, and setup makes
        // that page start the scan page for a result.
        TrackInputActivity input = Robolectric.buildActivity(TrackInputActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TrackInputViewModel model = (TrackInputViewModel) input.getViewModel();
        // A number is typed first, so the scan result has something to be appended to.
        model.trackNoText.set("RR123456789CN");
        ShadowActivity.IntentForResult scanRequest = shadowOf(input).getNextStartedActivityForResult();
        assertEquals(TrackInputScanActivity.class.getName(), scanRequest.intent.getComponent().getClassName());

        // Without the camera permission the page asks for it; its toolbar item picks a picture instead.
        TrackInputScanActivity scan = Robolectric.buildActivity(TrackInputScanActivity.class, scanRequest.intent).setup().get();
        Toolbar bar = scan.findViewById(R.id.toolbar);
        AppTestSupport.assertAtTop(bar);
        // Item 0 of the scan page's toolbar menu is the one that starts the picture pick.
        AppTestSupport.tap(bar.getMenu().getItem(0).getActionView());
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        // The pick goes through a chooser, so only the intent's action is checked.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // The file's URI is delivered as the pick's data, in the same form a gallery result would
        // carry it.
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Decoding the picture finishes the page with RESULT_OK and puts the text under
        // SCAN_RESULT.
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        Intent scanned = shadowOf(scan).getResultIntent();
        assertEquals("LX987654321DE", scanned.getStringExtra("SCAN_RESULT"));

        // Handing that intent back to the input page adds the number on a new line after the typed
        // one and turns appendMode on.
        shadowOf(input).receiveResult(scanRequest.intent, Activity.RESULT_OK, scanned);
        assertEquals("RR123456789CN\nLX987654321DE", model.trackNoText.get());
        assertTrue(model.appendMode.get());
    }

    @Test
    public void flashlightShowsOnlyWithAFlashAndSwitchesTheTorch() {
        // Before the flash feature is set, the icon must not be shown.
        assertFalse(flashlight(scanPage()).isShown());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        // A new page is built after the feature is set, because the icon is checked against a
        // freshly built page.
        ScanInputBinding scan = scanPage();
        AppTestSupport.tap(flashlight(scan));
        assertTrue(scan.isFlashlightOn());
    }

    /** No two texts overlap, and the back arrow closes the page where it shows. */
    @Test
    public void textsStandApartAndTheBackArrowClosesThePage() {
        TrackInputScanActivity scan = Robolectric.buildActivity(TrackInputScanActivity.class).setup().get();
        List<Rect> texts = new ArrayList<>();
        // find serves only as a walk here: the predicate always returns false, so every TextView
        // is visited. Each shown, non-empty text's window rectangle is tested against every
        // earlier one and then recorded.
        TrackViews.find(scan.getWindow().getDecorView(), TextView.class, text -> {
            if (text.isShown() && text.length() > 0) {
                int[] at = new int[2];
                text.getLocationInWindow(at);
                Rect shown = new Rect(at[0], at[1], at[0] + text.getWidth(), at[1] + text.getHeight());
                texts.forEach(other -> assertFalse(text.getText() + " overlaps another text", Rect.intersects(other, shown)));
                texts.add(shown);
            }
            return false;
        });
        // UserScreens.up gives the toolbar's up view, which is tapped as the back arrow.
        AppTestSupport.tap(UserScreens.up(scan.findViewById(R.id.toolbar)));
        assertTrue(scan.isFinishing());
    }

    private static ScanInputBinding scanPage() {
        // The decor view is searched for the view that carries a ScanInputBinding, and that
        // binding is returned, so tests can read state such as isFlashlightOn.
        View window = Robolectric.buildActivity(TrackInputScanActivity.class).setup().get().getWindow().getDecorView();
        return DataBindingUtil.getBinding(TrackViews.find(window, View.class, v -> DataBindingUtil.getBinding(v) instanceof ScanInputBinding));
    }

    /** The flashlight icon, the one picture of the scan page's content that takes a tap. */
    private static ImageView flashlight(ScanInputBinding scan) {
        // The first ImageView under the binding's root that has a click listener is taken.
        return TrackViews.find(scan.getRoot(), ImageView.class, View::hasOnClickListeners);
    }
}
