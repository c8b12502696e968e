/*
 * Exercises the carrier picker from three entry points: a direct intent shaped like the input
 * page's, the input page's own navigation event, and a view link like the user centre's, plus the
 * search screen the picker starts. Each test builds its activities itself and passes results
 * between them by hand with receiveResult, reusing the request intent the starting screen
 * produced. With onlyReadable false a tapped name finishes with a CarrierId result and becomes the
 * latest carrier; in the directory form (view link, onlyReadable true) there is one page fewer and
 * a tapped name first asks to open the carrier's website. Two local view-tree searches find the
 * sticky header list and the text in built rows.
 */
package belmevo.app.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.ui.track.binding.TrackEditFragmentBinding;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.trackcarriersearch.CarrierSearchActivity;
import belmevo.app.ui.track.trackcarrierselect.phone.CarrierSelectActivity;
import belmevo.app.ui.track.trackinput.viewmodel.TrackInputActivity;
import belmevo.app.ui.track.trackinput.viewmodel.TrackInputViewModel;
import belmevo.app.ui.user.UserScreens;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.IconFontTextView;

/** Pick or search a carrier; the carrier directory opens a carrier's website. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class CarrierSelectActivityTest {
    @Test
    public void carrierListIsShown() {
        // A recent carrier that the tables don't list.
        TrackDependencies.getInstance().getTrackFormatter().addLatestCarrier(99999);
        // As the input page opens it (nav 10002).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarrierSelectActivity.class);
        intent.putExtra("isFirstCarrier", true);
        intent.putExtra("onlyReadable", false);
        intent.putExtra("hasResult", 0);
        // setup runs create through resume; the idle that follows lets the pager and its list
        // adapters fill.
        CarrierSelectActivity activity = Robolectric.buildActivity(CarrierSelectActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Pages: recent carriers, then the A-Z list of all carriers, then the sections.
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Six here against five in the directory test: the recent page is the only difference, so
        // both show the same section pages.
        assertEquals(6, pager.getAdapter().getCount());
        StickyListHeadersListView all = findList(activity.getWindow().getDecorView());
        // Rows are built from the wrapped list's adapter with getView, so rows that are not on
        // screen are checked too.
        ListAdapter rows = all.getWrappedList().getAdapter();
        boolean chinaPost = false;
        for (int i = 0; i < rows.getCount(); i++) {
            // The or-assignment keeps a true once found; the loop always runs to the last row.
            chinaPost |= hasText(rows.getView(i, null, all.getWrappedList()), "China Post");
        }
        assertTrue(chinaPost);

        // Its row on the recent page: the grey icon explains, it picks nothing.
        View hint = (View) TrackViews.text(pager, "Cannot find the carrier?").getParent();
        // The predicate accepts any icon view, so the first one under the row is tapped.
        AppTestSupport.tap(TrackViews.find(hint, IconFontTextView.class, v -> true));
        assertEquals("Choose a carrier from the list, or search for it by name.", ShadowToast.getTextOfLatestToast());
        // The picker is still open: the hint row returns no carrier.
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void carrierPickedInTheListGoesBackToTheInputPage() throws Exception {
        // The 3000dp-tall screen set by the qualifiers gives the A-Z list room to lay out many
        // rows as real views, which the text search walks.
        TrackInputActivity input = Robolectric.buildActivity(TrackInputActivity.class).setup().get();
        TrackInputViewModel model = (TrackInputViewModel) input.getViewModel();
        // What the input page's carrier button sends.
        model.navigationEvent.setValue(new NavigationTarget(10002));
        // The navigation event makes the input page start the picker for a result; the picker is
        // built from that request intent, which is passed back again with receiveResult below.
        ShadowActivity.IntentForResult request = shadowOf(input).getNextStartedActivityForResult();
        CarrierSelectActivity select = Robolectric.buildActivity(CarrierSelectActivity.class, request.intent).setup().get();

        ViewPager pager = select.findViewById(R.id.view_pager);
        // Page 1 is the A-Z list because page 0 is the recent page here; false switches without
        // smooth scrolling.
        pager.setCurrentItem(1, false);
        // The rows are bound after the page switch, so the test polls until the name appears.
        AppTestSupport.await("letter rows", () -> TrackViews.text(pager, "China Post") != null);
        // The name is the row's title, right under the logo; the country comes below it.
        TextView name = TrackViews.text(pager, "China Post");
        assertEquals(1, ((ViewGroup) name.getParent()).indexOfChild(name));
        iconThenName(select, name, ImageView.class);

        Intent picked = shadowOf(select).getResultIntent();
        // The result carries the carrier id as an int, while the latest-carriers list holds it as
        // a string with the newest at index 0.
        assertEquals(1011, picked.getIntExtra("CarrierId", 0));
        assertEquals("1011", TrackDependencies.getInstance().getTrackFormatter().getLatestCarriers().get(0));
        // The answer goes back to the input page with the original request intent; the view
        // model's carrierId is updated from it.
        shadowOf(input).receiveResult(request.intent, Activity.RESULT_OK, picked);
        assertEquals(Integer.valueOf(1011), model.carrierId.get());
        // Idling lets the binding push the new carrier onto the input page before its logo is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The postal carrier's logo on the input page.
        EditText number = TrackViews.find(input.getWindow().getDecorView(), EditText.class,
                v -> DataBindingUtil.getBinding((View) v.getParent()) instanceof TrackEditFragmentBinding);
        // The binding is taken from the edit text's parent; a drawable in its closeButton is the
        // sign the logo was set.
        TrackEditFragmentBinding page = DataBindingUtil.getBinding((View) number.getParent());
        assertNotNull(page.closeButton.getDrawable());
    }

    /** Taps a carrier row's icon, which offers the website and picks nothing, then its name, which picks it. */
    private static <T extends View> void iconThenName(Activity page, TextView name, Class<T> icon) {
        // The first view of the given class under the row is the icon: an ImageView in the list,
        // an IconFontTextView on the search screen.
        AppTestSupport.tap(TrackViews.find((View) name.getParent(), icon, v -> true));
        // The icon opens a dialog; it is dismissed so the name tap that follows reaches the row.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(page.isFinishing());
        AppTestSupport.tap(name);
        // The name tap finishes the screen with its result.
        assertTrue(page.isFinishing());
    }

    @Test
    public void carrierFoundBySearchIsPicked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarrierSelectActivity.class);
        intent.putExtra("onlyReadable", false);
        // Neither isFirstCarrier nor hasResult is set here, unlike the first test.
        CarrierSelectActivity select = Robolectric.buildActivity(CarrierSelectActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) select.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search).getActionView().performClick();
        // The search action starts the search screen for a result; the request intent is reused to
        // build that screen and to return its answer.
        ShadowActivity.IntentForResult request = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(10054, request.requestCode);

        CarrierSearchActivity search = Robolectric.buildActivity(CarrierSearchActivity.class, request.intent).setup().get();
        View screen = search.getWindow().getDecorView();
        // The query is lower case while the row found is cased differently, so the search ignores
        // case.
        TrackViews.find(screen, EditText.class, v -> true).setText("fedex");
        AppTestSupport.await("search result", () -> TrackViews.text(screen, "FedEx") != null);
        AppTestSupport.assertAtTop(search.findViewById(R.id.toolbar));
        iconThenName(search, TrackViews.text(screen, "FedEx"), IconFontTextView.class);

        // The picker closes with the carrier found and remembers it.
        shadowOf(select).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // Receiving the search answer closes the picker too, passing the carrier id on and saving
        // it as the latest carrier.
        assertTrue(select.isFinishing());
        assertEquals(100003, shadowOf(select).getResultIntent().getIntExtra("CarrierId", 0));
        assertEquals("100003", TrackDependencies.getInstance().getTrackFormatter().getLatestCarriers().get(0));

        // Searched again, the back arrow closes the search.
        search = Robolectric.buildActivity(CarrierSearchActivity.class, request.intent).setup().get();
        // A second search screen built from the same request intent; tapping the toolbar's up view
        // finishes it.
        AppTestSupport.tap(UserScreens.up(search.findViewById(R.id.toolbar)));
        assertTrue(search.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void directoryOpensACarriersWebsite() throws Exception {
        // As the user centre opens the directory (nav 20005).
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("belmevo://carrierlist"));
        intent.putExtra("onlyReadable", true);
        CarrierSelectActivity select = Robolectric.buildActivity(CarrierSelectActivity.class, intent).setup().get();
        ViewPager pager = select.findViewById(R.id.view_pager);
        // No recent page: the A-Z list comes first, then the sections.
        assertEquals(5, pager.getAdapter().getCount());

        // Rows bind after the activity starts, so the test polls before tapping.
        AppTestSupport.await("letter rows", () -> TrackViews.text(pager, "China Post") != null);
        // In the directory form the name tap asks before leaving the app instead of finishing.
        AppTestSupport.tap(TrackViews.text(pager, "China Post"));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You are leaving the app to open the website of China Post.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the positive button's posted work so the browser intent has been started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(select).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.ems.com.cn", browser.getDataString());
        // The directory stays open behind the browser.
        assertFalse(select.isFinishing());
    }

    /**
     * Depth-first search in child order; it returns the first list met, or null when none is under
     * the view.
     */
    private static StickyListHeadersListView findList(View view) {
        if (view instanceof StickyListHeadersListView) {
            return (StickyListHeadersListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                StickyListHeadersListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches the text whatever the view's visibility, since row views built by getView are never
     * attached or laid out.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
