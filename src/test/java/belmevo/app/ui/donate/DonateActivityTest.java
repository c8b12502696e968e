/*
 * Drives the donate page end to end: it checks the address the web view first loads, feeds the
 * page's pay link to the web view client, builds the pay screen that link resolves to, and hands
 * each result back to the same donate activity by hand. The outcome of each result is then read
 * from what the activity does next, either starting a message dialog in a separate fragment host
 * or loading another page in its web view. All steps share one activity controller and one pay
 * intent, so the order of the receiveResult and pause/resume calls matters.
 */
package belmevo.app.ui.donate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import belmevo.app.AppTestSupport;
import belmevo.app.R;
import belmevo.app.application.YQApplication;
import belmevo.app.ui.user.pay.PayActivity;
import belmevo.app.uikit.activityandfragment.YQFragmentActivity;
import belmevo.app.uikit.activityandfragment.dialog.MessageDialogFragment;

/** The donate page in the user's language, its pay link and the pay flow's answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class DonateActivityTest {
    /**
     * Runs once before the class's tests, so the sign-up and the pay order below have the server
     * in place.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void payLinkResultsLeadToThanksOrNevermindPage() throws Exception {
        AppTestSupport.signUp("donor@example.com", "secret-m5");
        ActivityController<DonateActivity> controller = Robolectric.buildActivity(DonateActivity.class).setup();
        DonateActivity donate = controller.get();
        WebView web = donate.findViewById(R.id.webView);
        // The path segment shows the page follows the test's English locale.
        assertEquals("https://donate.app.example/en/index?platform=android&version=v2", shadowOf(web).getLastLoadedUrl());

        // The page's pay link starts the pay flow for a result: it opens the pay screen, which has
        // the stand-in make the order; no payment channel can pay it (billing stand-in: unpaid).
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "belmevo://pay/create?sku=donate_5&cur=usd&name=Donation");
        // The link is started for a result, so it is read with its request code; this same
        // pay.intent is passed back in every receiveResult below so the activity can match the
        // answers to this request.
        ShadowActivity.IntentForResult pay = shadowOf(donate).getNextStartedActivityForResult();
        assertEquals(10086, pay.requestCode);
        // Resolving the intent through the package manager proves exactly one activity answers it;
        // setClassName then makes it explicit so Robolectric can build that activity.
        List<ResolveInfo> found = donate.getPackageManager().queryIntentActivities(pay.intent, 0);
        assertEquals(1, found.size());
        assertEquals(PayActivity.class.getName(), found.get(0).activityInfo.name);
        PayActivity payment = Robolectric.buildActivity(PayActivity.class, new Intent(pay.intent).setClassName(donate, found.get(0).activityInfo.name)).setup().get();
        // The pay screen finishes by itself once its order call answers; await polls isFinishing
        // before the result intent is read.
        AppTestSupport.await("payment result", payment::isFinishing);
        Intent unpaid = shadowOf(payment).getResultIntent();
        assertEquals(-21030102, unpaid.getIntExtra("code", 0));

        // The unpaid donation: its message is shown in a dialog when the page resumes.
        shadowOf(donate).receiveResult(pay.intent, shadowOf(payment).getResultCode(), unpaid);
        // The dialog is started on resume, not inside receiveResult, so the pause and resume are
        // needed before the started intent can be read.
        controller.pause().resume();
        ShadowActivity.IntentForResult message = shadowOf(donate).getNextStartedActivityForResult();
        assertEquals(10087, message.requestCode);
        assertEquals(YQFragmentActivity.class.getName(), message.intent.getComponent().getClassName());
        YQFragmentActivity host = Robolectric.buildActivity(YQFragmentActivity.class, message.intent).setup().get();
        // The host shows the message fragment under a tag equal to its class name.
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(MessageDialogFragment.class.getName());
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        assertEquals(unpaid.getStringExtra("message"), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the click's posted work run, so the host has set its result before that
        // result is forwarded to the donate page.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(donate).receiveResult(message.intent, shadowOf(host).getResultCode(), shadowOf(host).getResultIntent());
        assertEquals("https://donate.app.example/en/nevermind", shadowOf(web).getLastLoadedUrl());

        // A paid donation shows the thanks page.
        shadowOf(donate).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("code", 0));
        // A RESULT_OK answer with code 0 switches the page at once, with no resume needed.
        assertEquals("https://donate.app.example/en/thanks", shadowOf(web).getLastLoadedUrl());

        // Back from the pay page gives no result: the page stays and shows no message.
        shadowOf(donate).receiveResult(pay.intent, Activity.RESULT_CANCELED, null);
        controller.pause().resume();
        // A cancelled answer with no intent starts nothing, even after a resume.
        assertEquals(null, shadowOf(donate).getNextStartedActivityForResult());
    }
}
