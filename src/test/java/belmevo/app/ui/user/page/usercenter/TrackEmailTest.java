/*
 * Tests the tracking-email screens against the local server. The first test adds an address
 * through the input screen, which opens the verify screen for a result. It checks that a wrong
 * code is rejected and the mailed code accepted, then passes the OK back to the input screen. The
 * second test stores an address through requests and then works the list screen: delete with
 * confirmation, help, and a reload after the session has ended. serverList reads the stored
 * addresses back through the app's requests so that each test can confirm what the server holds.
 */
package belmevo.app.ui.user.page.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.backend.buyer.request.OrderRequests;
import belmevo.app.backend.sync.model.EmailListRequest;
import belmevo.app.fundamental.NetworkCommunication.cookie.EventIdStore;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.UserScreens;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.page.usercenter.trackemailinput.UserTrackEmailInputActivity;
import belmevo.app.ui.user.page.usercenter.trackemailinput.viewmodel.UserTrackEmailInputViewModel;
import belmevo.app.ui.user.page.usercenter.trackemailmain.UserTrackEmailMainActivity;
import belmevo.app.ui.user.page.usercenter.trackemailverify.UserTrackEmailVerifyActivity;
import belmevo.app.ui.user.page.usercenter.trackemailverify.viewmodel.UserTrackEmailVerifyViewModel;
import belmevo.app.uikit.activityandfragment.webview.WebViewActivity;

/** The tracking emails: list, delete and help; add one with a code, then verify it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class TrackEmailTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // The server must be up before YQApplication is created.
        AppTestSupport.server();
    }

    private static EmailListRequest serverList() throws Exception {
        AppTestSupport.Reply<EmailListRequest> list = new AppTestSupport.Reply<>();
        UserDependencies deps = UserDependencies.getInstance();
        // This request goes through the cache manager and store objects, not the backend loader
        // the account requests use.
        deps.getCacheManager().addRequest(deps.getCacheStore().queryTrackEmail(list, list));
        return list.get().getData();
    }

    @Test
    public void addTrackingEmailWithCode() throws Exception {
        AppTestSupport.signUp("u15@example.com", "secret-15");

        UserTrackEmailInputActivity input = Robolectric.buildActivity(UserTrackEmailInputActivity.class).setup().get();
        // The screen's view model is driven directly; no typing or tapping is simulated.
        UserTrackEmailInputViewModel inputModel = (UserTrackEmailInputViewModel) input.getViewModel();
        inputModel.email.set("orders15@example.com");
        inputModel.sendVerificationCode();
        // Sending the code ends by starting the verify screen for a result, so that recorded start
        // is the signal to wait for.
        AppTestSupport.await("code sent", () -> shadowOf(input).peekNextStartedActivityForResult() != null);
        Intent verifyIntent = shadowOf(input).getNextStartedActivityForResult().intent;
        // The verify screen receives the address as the "email" extra.
        assertEquals("orders15@example.com", verifyIntent.getStringExtra("email"));

        UserTrackEmailVerifyActivity verify = Robolectric.buildActivity(UserTrackEmailVerifyActivity.class, verifyIntent).setup().get();
        UserTrackEmailVerifyViewModel verifyModel = (UserTrackEmailVerifyViewModel) verify.getViewModel();
        verifyModel.verificationCode.set("wrong");
        verifyModel.verifyCode();
        // A failed check clears verifyRequest, so its null value marks the end of the wrong
        // attempt.
        AppTestSupport.await("wrong code", () -> verifyModel.verifyRequest.get() == null);
        assertEquals("The verification code is wrong or has expired.", ShadowToast.getTextOfLatestToast());
        // The right code is the last one mailed to this address by the server.
        verifyModel.verificationCode.set(AppTestSupport.server().lastMailTo("orders15@example.com").code);
        verifyModel.verifyCode();
        AppTestSupport.await("code verified", verify::isFinishing);
        // Success closes the verify screen with RESULT_OK, which is what the input screen waits
        // for.
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        // The verify screen's OK closes the input screen with OK as well.
        shadowOf(input).receiveResult(verifyIntent, Activity.RESULT_OK, null);
        // The input screen finishes as soon as it receives that OK.
        assertTrue(input.isFinishing());
        // Only the first stored address is compared, because this account has just the one.
        assertEquals("orders15@example.com", serverList().getEmails().get(0).getEmail());
    }

    @Test
    public void listDeleteAndHelp() throws Exception {
        AppTestSupport.signUp("u14@example.com", "secret-14");
        UserDependencies deps = UserDependencies.getInstance();
        OrderRequests orders = deps.getCacheStore();
        AppTestSupport.Reply<Map> sent = new AppTestSupport.Reply<>();
        // The address is stored through requests here, with a mailed code, so that the list screen
        // has one row to show.
        deps.getCacheManager().addRequest(orders.sendTrackEmailCode("orders14@example.com", false, sent, sent));
        assertEquals(0, sent.get().getCode());
        AppTestSupport.Reply<Map> saved = new AppTestSupport.Reply<>();
        deps.getCacheManager().addRequest(orders.saveTrackEmail("orders14@example.com",
                AppTestSupport.server().lastMailTo("orders14@example.com").code, saved, saved));
        assertEquals(0, saved.get().getCode());

        UserTrackEmailMainActivity main = Robolectric.buildActivity(UserTrackEmailMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The list loads asynchronously, so this waits for its single row.
        AppTestSupport.await("email list", () -> list.getAdapter().getItemCount() == 1);
        // The limit notice is searched among every text under the root view, not only inside the
        // list.
        assertTrue(UserScreens.texts(list.getRootView()).contains("You can add up to 3 emails."));
        list.measure(0, 0);
        // Without an explicit measure and layout the RecyclerView has no child views, and
        // getChildAt(0) would be null.
        list.layout(0, 0, 480, 800);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        row.getChildAt(1).performClick();   // the row's delete icon asks first
        // The confirmation is a dialog fragment, which can only be found once the pending
        // transaction has run.
        main.getSupportFragmentManager().executePendingTransactions();
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("20003");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming removes the row; serverList then checks that the server's list is empty too.
        AppTestSupport.await("deleted", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, serverList().getEmails().size());

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().getItem(0).getActionView().performClick();   // the toolbar's help icon
        // The help icon is expected to start WebViewActivity.
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());

        // Back from adding an email, the list reloads; the session has ended on the server meanwhile.
        UserScreens.withText(main.getWindow().getDecorView(), "Add email").performClick();
        // Add email is started for a result, and that recorded intent is what the result is
        // matched against.
        Intent add = shadowOf(main).getNextStartedActivityForResult().intent;
        // A uid the server does not accept is stored, so the reload that follows fails.
        EventIdStore.put("uid", "expired-session");
        // The OK result from the add screen is what triggers the list reload.
        shadowOf(main).receiveResult(add, Activity.RESULT_OK, null);
        AppTestSupport.await("signed out", () -> !deps.getBackendDispatcher().isLoggedIn());
        // The sign-out toast is shown by queued main-looper work, so the looper is idled before
        // the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You were signed out. Please sign in again.", ShadowToast.getTextOfLatestToast());
        List<String> texts = UserScreens.texts(main.getWindow().getDecorView());
        // The list reports that loading failed instead of showing stale rows.
        assertTrue(texts.toString(), texts.contains("Failed to load."));
    }
}
