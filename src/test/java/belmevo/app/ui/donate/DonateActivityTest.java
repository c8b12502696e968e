package belmevo.app.ui.donate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;
import android.widget.TextView;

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
import belmevo.app.uikit.activityandfragment.YQFragmentActivity;
import belmevo.app.uikit.activityandfragment.dialog.MessageDialogFragment;

/** M5: the donate page in the user's language, its pay link and the pay flow's answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class DonateActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void payLinkResultsLeadToThanksOrNevermindPage() {
        ActivityController<DonateActivity> controller = Robolectric.buildActivity(DonateActivity.class).setup();
        DonateActivity donate = controller.get();
        WebView web = donate.findViewById(R.id.webView);
        assertEquals("https://donate.app.example/en/index?platform=android&version=v2", shadowOf(web).getLastLoadedUrl());

        // The page's pay link starts the pay flow for a result.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "belmevo://pay/create?amount=5");
        ShadowActivity.IntentForResult pay = shadowOf(donate).getNextStartedActivityForResult();
        assertEquals(10086, pay.requestCode);
        assertEquals("belmevo://pay/create?amount=5", pay.intent.getDataString());

        // A refused payment: its message is shown in a dialog when the page resumes.
        shadowOf(donate).receiveResult(pay.intent, Activity.RESULT_CANCELED, new Intent().putExtra("code", -1).putExtra("message", "Payment refused"));
        controller.pause().resume();
        ShadowActivity.IntentForResult message = shadowOf(donate).getNextStartedActivityForResult();
        assertEquals(10087, message.requestCode);
        assertEquals(YQFragmentActivity.class.getName(), message.intent.getComponent().getClassName());
        YQFragmentActivity host = Robolectric.buildActivity(YQFragmentActivity.class, message.intent).setup().get();
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(MessageDialogFragment.class.getName());
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        assertEquals("Payment refused", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(donate).receiveResult(message.intent, shadowOf(host).getResultCode(), shadowOf(host).getResultIntent());
        assertEquals("https://donate.app.example/en/nevermind", shadowOf(web).getLastLoadedUrl());

        // A paid donation shows the thanks page.
        shadowOf(donate).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("code", 0));
        assertEquals("https://donate.app.example/en/thanks", shadowOf(web).getLastLoadedUrl());
    }
}
