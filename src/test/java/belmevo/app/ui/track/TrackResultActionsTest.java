/*
 * Drives TrackResultActivity for a stored number against the server started once per class,
 * checking the share, copy, help, carrier-contact and QR code actions. Each test first calls
 * openResult, which inserts the record, launches the activity with the number as the "trackNo"
 * extra, refreshes the view model of the pager's first page and polls until a TrackInfoItem
 * appears among its items. openResult also sets the activity and page fields that action,
 * pickMenuRow's callers and the view lookups read, so it has to run before any of them. Toolbar
 * actions are clicked through their action views, and overflow rows through the latest popup
 * window Robolectric recorded.
 */
package belmevo.app.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.resource.ResourceUtils;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.track.binding.TrackResultItemBinding;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.trackcarrierselect.phone.CarrierSelectActivity;
import belmevo.app.ui.track.trackcode.QRCodeActivity;
import belmevo.app.ui.track.trackresult.common.TrackResultActivity;
import belmevo.app.ui.track.trackresult.item.TrackInfoItem;
import belmevo.app.ui.track.trackresult.item.TrackResultViewModel;
import belmevo.app.uikit.activityandfragment.webview.WebViewActivity;

/** The actions on the result page of a number the server stand-in knows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class TrackResultActionsTest {
    /**
     * The number that the no-argument openResult stores and queries; the shared text and the
     * copied clipboard text are checked against it.
     */
    private static final String NO = "RR123456789CN";

    /**
     * Both fields are set by openResult and stay null until it runs, so action() and every page
     * lookup depend on that call.
     */
    private TrackResultActivity activity;
    private TrackResultItemBinding page;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test of the class; every refresh and query in the tests below goes
        // to this server.
        AppTestSupport.server();
    }

    /** Stores the number, opens its result page, pulls to refresh and waits until the stand-in's result is shown. */
    private TrackInfoItem openResult() throws Exception {
        return openResult(NO);
    }

    private TrackInfoItem openResult(String no) throws Exception {
        TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordManager();
        TrackRecord record = new TrackRecord();
        record.setTrackNo(no);
        // resetToDefaults fills the record's remaining fields after the number is set, so the
        // insert stores a complete record.
        dal.resetToDefaults(record);
        dal.insertRecord(record);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackResultActivity.class);
        intent.putExtra("trackNo", no);
        // setup() takes the activity through create, start and resume, so the pager and its first
        // page's binding exist when they are read below.
        activity = Robolectric.buildActivity(TrackResultActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The binding of the pager's first child view is taken as the page under test; its view
        // model and toolbars are read from it.
        page = DataBindingUtil.getBinding(pager.getChildAt(0));
        final TrackResultViewModel model = page.getViewModel();
        // The query only starts with this manual refresh; await then polls until the item exists,
        // and the item is found again by a fresh scan before it is returned.
        model.onRefresh(page.refreshLayout);
        AppTestSupport.await("the queried result", () -> infoItem(model) != null);
        return infoItem(model);
    }

    /**
     * Scans model.items in order and returns the first TrackInfoItem, or null when there is none
     * yet, which is the condition await polls on.
     */
    private static TrackInfoItem infoItem(TrackResultViewModel model) {
        for (Object item : model.items) {
            if (item instanceof TrackInfoItem) {
                return (TrackInfoItem) item;
            }
        }
        return null;
    }

    private View action(int menuId) {
        // The clickable view is the menu item's action view; a menu id the toolbar does not have
        // makes findItem return null and the test fails there.
        return page.secondaryToolbar.getMenu().findItem(menuId).getActionView();
    }

    /** Clicks the row of the last overflow menu whose position is given. */
    private static void pickMenuRow(int position) {
        // Robolectric keeps the last popup window shown, which is the overflow just opened, so
        // this must follow a click on the menu_more action.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        // getView with a null convertView makes the adapter build a new row view for the position,
        // and that view is clicked directly.
        list.getAdapter().getView(position, null, list).performClick();
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void shareOrCopyTheNumber() throws Exception {
        openResult();
        action(R.id.menu_share).performClick();
        // Sharing starts a chooser; the ACTION_SEND intent inside it carries text ending in
        // "?nums=" plus the number.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?nums=" + NO));

        // More menu: edit alias, archive, copy number, copy details, delete.
        action(R.id.menu_more).performClick();
        // Positions count from zero, so 2 and 3 are the third and fourth rows of the order listed
        // above.
        pickMenuRow(2);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(NO, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The menu is clicked again so that pickMenuRow reads a newly shown popup.
        action(R.id.menu_more).performClick();
        pickMenuRow(3);
        String details = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied details have to contain both the number and an event location from the
        // server's result.
        assertTrue(details, details.contains(NO) && details.contains("DENVER, CO"));
    }

    @Test
    public void statusHelpOpensTheHelpPage() throws Exception {
        // A second number is opened, one the server answers with an undelivered state, so that its
        // tips row is present.
        openResult("EE000000001CN");
        page.getRoot().findViewById(R.id.rl_package_icon).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        // The pattern accepts any two digits after '#', so the test does not fix which anchor the
        // help link uses.
        assertTrue(help.getStringExtra("url"), help.getStringExtra("url").matches("https://www.parcels.example/v5/en/app/help/package-status#\\d\\d"));

        // An undelivered number's tips row, tapped where it shows, opens the help of that state.
        AppTestSupport.tap(TrackViews.text(page.getRoot().findViewById(R.id.recycler_view), "Delivery was attempted but did not succeed."));
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").endsWith("package-status#35"));
    }

    @Test
    public void contactTheCarrier() throws Exception {
        TrackInfoItem info = openResult();
        // The first carrier's website, help icon and name are tapped where they show.
        View rows = page.getRoot().findViewById(R.id.recycler_view);
        AppTestSupport.tap(TrackViews.text(rows, "Website"));
        AppTestSupport.await("website dialog", () -> ShadowDialog.getLatestDialog() != null);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posted, before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // The expected address comes from the navigator for the carrier code in the result, so the
        // check follows whichever carrier the server returned.
        assertEquals(TrackDependencies.getInstance().getNavigator().getWebsite(info.fromCode), site.getDataString());

        // The row's text is descText passed through ResourceUtils.hexToChar, so the lookup
        // converts it the same way before searching.
        AppTestSupport.tap(TrackViews.text(rows, ResourceUtils.hexToChar(info.descText.get())));
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").contains("tracking-status#"));

        AppTestSupport.tap(TrackViews.text(rows, info.statusText.get()));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarrierSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is told whether the first carrier is being changed; tapping the first
        // carrier's name sets isFirstCarrier to true.
        assertTrue(pick.getBundleExtra("BUNDLE").getBoolean("isFirstCarrier"));
        // The second carrier's name changes the second carrier.
        AppTestSupport.tap(TrackViews.text(rows, info.locationText.get()));
        assertFalse(shadowOf(activity).getNextStartedActivity().getBundleExtra("BUNDLE").getBoolean("isFirstCarrier"));
    }

    @Test
    public void qrCodeShowsAnImage() throws Exception {
        openResult();
        action(R.id.menu_code).performClick();
        Intent code = shadowOf(activity).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), code.getComponent().getClassName());
        // Robolectric only records started activities, so the test builds QRCodeActivity itself
        // from the recorded intent.
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class, code).setup().get();
        final ImageView image = qr.findViewById(R.id.qr_code);
        // The image is set asynchronously, so the test waits until the drawable is a
        // BitmapDrawable before it reads the bitmap.
        AppTestSupport.await("QR image", () -> image.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
    }
}
