/*
 * Robolectric tests of how the app's links resolve. Navigation targets sent through
 * UserCenterNavigator must each start one expected activity, and each view link in a table must
 * resolve to exactly one activity. Three Firebase actions must each find one service in the app's
 * package. A web link handled by the main screen must start the add prompt for an unknown number
 * and the result page for a stored one, and the prompt's positive button must store the number
 * with its memo, open its result and finish. resolve() asks the package manager for matches, and
 * openMain() builds the main activity from a resolved link.
 */
package belmevo.app.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.businesslayer.appindexing.AppIndexingService;
import belmevo.app.businesslayer.fcm.FCMInstanceIDService;
import belmevo.app.businesslayer.fcm.FCMMessagingService;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.base.dialog.copyNo.CopyTrackNoActivity;
import belmevo.app.ui.base.dialog.copyNo.CopyTrackNoDialogFragment;
import belmevo.app.ui.deal.page.accesshistory.DealAccessHistoryActivity;
import belmevo.app.ui.deal.page.myfavorites.DealMyFavoritesActivity;
import belmevo.app.ui.donate.DonateActivity;
import belmevo.app.ui.main.YQMainActivity;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.trackcarrierselect.phone.CarrierSelectActivity;
import belmevo.app.ui.track.trackinput.viewmodel.TrackInputActivity;
import belmevo.app.ui.track.trackresult.common.TrackResultActivity;
import belmevo.app.ui.user.help.HelpActivity;
import belmevo.app.ui.user.msg.main.common.MessageMainActivity;
import belmevo.app.ui.user.pay.PayActivity;
import belmevo.app.ui.user.usercenter.presenter.UserCenterNavigator;
import belmevo.app.ui.user.userentrance.UserEntranceActivity;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/** Each in-app link opens its one screen; a web link opened in the app, and the add prompt it leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class TrackLinkTest {
    /**
     * This is started once for the class, because the prompt test waits for a query answer to be
     * stored.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void eachLinkResolvesToTheOneScreenItIsMeantFor() {
        // The Me page's links: messages, deals, carrier list, favourites, history.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The navigator listens to the event from construction, so setting a target on the event
        // is enough to make it start an activity; the instance itself is never kept.
        SingleUIEvent<NavigationTarget> event = new SingleUIEvent<>();
        new UserCenterNavigator(host, event);
        // codes and meant are parallel arrays: the target with the code at each index must start
        // the class at the same index, so 20004, for example, must start the main screen.
        int[] codes = {20001, 20004, 20005, 20009, 20010};
        Class<?>[] meant = {MessageMainActivity.class, YQMainActivity.class, CarrierSelectActivity.class,
                DealMyFavoritesActivity.class, DealAccessHistoryActivity.class};
        for (int i = 0; i < codes.length; i++) {
            event.setValue(new NavigationTarget(codes[i]));
            // Each started intent goes through resolve, so it must match exactly one activity.
            assertEquals(meant[i].getName(), resolve(shadowOf(host).getNextStartedActivity()));
        }
        String main = YQMainActivity.class.getName();
        // Each pair is a link and the activity it must resolve to. The bare links all land on the
        // main screen, while particular hosts and paths go to their own pages.
        String[][] links = {
                {"belmevo://m.parcel.example/", main}, {"belmevo://m.parcels.example/", main},
                {"apptrack://m.parcel.example/", main}, {"appscheme://m.parcels.example/", main},
                {"exampleapp://m.tracker.example/", main}, {"parcelapp://m.parcelapp.example/", main},
                {"belmevo://m.shipments.example/", main}, {"tracker://m.tracker.example/", main},
                {"belmevo://m.shipment-status.example/", main},
                {"belmevo://m.shipment-status.example/result?nums=RR123456789CN", TrackResultActivity.class.getName()},
                {"belmevo://m.parcels.example/input", TrackInputActivity.class.getName()},
                {"parcelapp://help.shipment.example/", HelpActivity.class.getName()},
                {"parcelapp://donate.parcel.example/", DonateActivity.class.getName()},
                {"parcelapp://donate.parcelapp.example/", DonateActivity.class.getName()},
                {"exampleapp://user.service.example/login", UserEntranceActivity.class.getName()},
                {"parcelapp://user.parcelapp.example/login", UserEntranceActivity.class.getName()},
                {"belmevo://pay/create?sku=donate_5&cur=usd", PayActivity.class.getName()},
                {"http://www.tracker.example?nums=RR123456789CN", main},
        };
        for (String[] link : links) {
            // The link itself is the assertion message, so a failure names the link that resolved
            // wrongly.
            assertEquals(link[0], link[1], resolve(new Intent(Intent.ACTION_VIEW, Uri.parse(link[0]))));
        }
        String[][] services = {{"com.google.firebase.MESSAGING_EVENT", FCMMessagingService.class.getName()},
                {"com.google.firebase.INSTANCE_ID_EVENT", FCMInstanceIDService.class.getName()},
                {"com.google.firebase.appindexing.UPDATE_INDEX", AppIndexingService.class.getName()}};
        for (String[] service : services) {
            // setPackage limits the query to this app, so each action must match exactly one of
            // its declared services.
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentServices(new Intent(service[0]).setPackage("belmevo.app"), 0);
            assertEquals(service[0], 1, found.size());
            assertEquals(service[1], found.get(0).serviceInfo.name);
        }
    }

    @Test
    public void webLinkOpensThePromptForANewNumberAndTheResultForAKnownOne() {
        // With no stored record, the main screen starts the copy prompt and passes the nums value
        // as trackNo.
        Intent prompt = openMain("https://www.tracker.example/?nums=LX123456785CN");
        assertEquals(CopyTrackNoActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("LX123456785CN", prompt.getStringExtra("trackNo"));

        TrackRecordDALManager dal = TrackDependencies.getInstance().getTrackRecordManager();
        TrackRecord record = new TrackRecord();
        // Here the number is set after resetToDefaults, and the record is then inserted as built.
        dal.resetToDefaults(record);
        record.setTrackNo("LX123456785CN");
        dal.insertRecord(record);
        // Once the number is stored, the same link starts the result page instead, still passing
        // trackNo.
        Intent result = openMain("https://www.tracker.example/?nums=LX123456785CN");
        assertEquals(TrackResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("LX123456785CN", result.getStringExtra("trackNo"));
    }

    @Test
    public void promptAddsTheNumberWithItsMemoAndOpensItsResult() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CopyTrackNoActivity.class);
        intent.putExtra("trackNo", "RR123456789CN");
        CopyTrackNoActivity host = Robolectric.buildActivity(CopyTrackNoActivity.class, intent).setup().get();
        // The prompt is a dialog fragment added by the host, and idling lets its transaction run
        // before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        CopyTrackNoDialogFragment prompt = (CopyTrackNoDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(CopyTrackNoDialogFragment.TAG);
        AlertDialog dialog = (AlertDialog) prompt.getDialog();
        // The number field must be prefilled from the intent's trackNo.
        assertEquals("RR123456789CN", ((TextInputLayout) dialog.findViewById(R.id.track_no_input_layout)).getEditText().getText().toString());
        ((TextInputLayout) dialog.findViewById(R.id.memo_input_layout)).getEditText().setText("Camera");

        // The asserts below read state right after this click, so storing the record, starting the
        // result page and finishing the host all happen within it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TrackRecord record = TrackDependencies.getInstance().getTrackRecordManager().findRecord("RR123456789CN");
        assertNotNull(record);
        assertEquals("Camera", record.getTrackNoAlias());
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(TrackResultActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(host.isFinishing());
        // The number is queried at once: the stand-in's answer is stored with it.
        AppTestSupport.await("query result", () -> {
            // The null check guards the unboxing in the comparison, and the await ends once the
            // stored value equals 1.
            Integer ret = TrackDependencies.getInstance().getTrackRecordManager().findRecord("RR123456789CN").getTrackRet();
            return ret != null && ret == 1;
        });
    }

    /** The one activity the package manager finds for the link. */
    private static String resolve(Intent intent) {
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        // The data string and the matches found form the failure message, so a link that resolves
        // to zero or several activities shows which ones.
        assertEquals(intent.getDataString() + found, 1, found.size());
        return found.get(0).activityInfo.name;
    }

    /** Opens the screen the link resolves to, the main one; returns the page the track tab opened for it. */
    private static Intent openMain(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The resolved class is set on the intent, so Robolectric builds that activity while
        // keeping the link's own data.
        intent.setClassName(RuntimeEnvironment.getApplication(), resolve(intent));
        YQMainActivity main = Robolectric.buildActivity(YQMainActivity.class, intent).setup().get();
        // Idling runs the work posted while the link is handled, so the page it starts can be read
        // as the next started activity.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }
}
