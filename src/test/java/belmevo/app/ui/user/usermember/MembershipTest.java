/*
 * Drives the membership flow under Robolectric against the test server that AppTestSupport
 * provides. A freshly signed-up account has no membership, so the member page hands it on to the
 * plans page. Buying the first offered plan then runs from the plans view model through
 * PayActivity and back to the plans activity, which shows a dialog reporting that nothing changed.
 * Each test signs up with its own address. The purchase test checks both the level cached by the
 * user manager and the level the server reports.
 */
package belmevo.app.ui.user.usermember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.backend.account.UserInfo;
import belmevo.app.pay.product.SkuPrice;
import belmevo.app.ui.user.UserScreens;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.pay.PayActivity;
import belmevo.app.ui.user.usermember.viewmodel.UserMemberActivity;
import belmevo.app.ui.user.userplan.viewmodel.UserPlanActivity;
import belmevo.app.ui.user.userplan.viewmodel.UserPlanViewModel;
import belmevo.app.uikit.activityandfragment.YQFragmentActivity;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/** Membership status, plans and buying, paying: the purchase stays unpaid, membership off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class MembershipTest {
    /**
     * Runs AppTestSupport.server() once before the class's tests, since every sign-up and backend
     * request below goes to that server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    /**
     * Reads the level from the server rather than from the cached user. The request is queued on
     * the backend loader with one Reply as both of its listeners, the test reads the answer
     * through get(), and the level is taken from the type40 item of the returned data.
     */
    private static int serverMemberLevel() throws Exception {
        UserDependencies deps = UserDependencies.getInstance();
        AppTestSupport.Reply<UserInfo> account = new AppTestSupport.Reply<>();
        deps.getBackendLoader().addRequest(deps.getBackendNotifier().getAccountInfo(account, account));
        return account.get().getData().findItemByType40().getLevel();
    }

    /**
     * A new account has no membership, so during setup the member page must finish itself and
     * start the plans page; getNextStartedActivity gives the intent Robolectric recorded.
     */
    @Test
    public void memberPageSendsANonMemberToThePlans() throws Exception {
        AppTestSupport.signUp("u21@example.com", "secret-21");
        UserMemberActivity member = Robolectric.buildActivity(UserMemberActivity.class).setup().get();
        assertTrue(member.isFinishing());
        assertEquals(UserPlanActivity.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyingAPlanEndsUnpaid() throws Exception {
        AppTestSupport.signUp("u22@example.com", "secret-22");
        UserPlanActivity plans = Robolectric.buildActivity(UserPlanActivity.class).setup().get();
        UserPlanViewModel model = (UserPlanViewModel) plans.getViewModel();
        // Plans load asynchronously, so the test polls until the observable list is set before it
        // reads the first entry.
        AppTestSupport.await("plans", () -> model.plans.get() != null);
        List<SkuPrice> offered = model.plans.get();
        assertEquals("member_pro_1y", offered.get(0).getSku());

        // Setting the navigation event directly must make the plans activity start the pay screen
        // for a result, with the plan's sku as an extra.
        model.navigationEvent.setValue(new NavigationTarget(20001, offered.get(0)));   // the plan row's click
        Intent pay = shadowOf(plans).getNextStartedActivityForResult().intent;
        assertEquals("member_pro_1y", pay.getStringExtra("sku"));

        // The server makes the order; no payment channel can pay it (billing stand-in: unpaid)
        PayActivity payment = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        // PayActivity finishes once the order attempt ends. The code is read with a default of 0,
        // so an absent extra fails the check instead of passing by accident.
        AppTestSupport.await("payment result", payment::isFinishing);
        Intent result = shadowOf(payment).getResultIntent();
        assertEquals(-21030102, result.getIntExtra("code", 0));

        // Delivering the pay result back makes the plans activity start a YQFragmentActivity for a
        // result, and that activity hosts the result dialog.
        shadowOf(plans).receiveResult(pay, Activity.RESULT_OK, result);
        Intent callback = shadowOf(plans).getNextStartedActivityForResult().intent;
        assertEquals(YQFragmentActivity.class.getName(), callback.getComponent().getClassName());
        YQFragmentActivity shown = Robolectric.buildActivity(YQFragmentActivity.class, callback).setup().get();
        // Pending transactions are run so that the dialog fragment exists before its window's
        // texts are collected from the decor view.
        shown.getSupportFragmentManager().executePendingTransactions();
        List<String> texts = UserScreens.texts(((DialogFragment) shown.getSupportFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Your membership has not changed.") && !texts.contains("Your membership is now active."));
        // Both the cached user and a fresh server read must show no membership level, so a change
        // on either side is caught.
        assertFalse(UserDependencies.getInstance().getBackendDispatcher().getCurrentUser().findItemByType40().getLevel() > 0);
        assertEquals(0, serverMemberLevel());
    }
}
