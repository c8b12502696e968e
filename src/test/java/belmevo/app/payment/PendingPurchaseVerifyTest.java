package belmevo.app.payment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;

import com.android.vending.billing.UnpaidBillingService;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.backend.account.UserInfo;
import belmevo.app.ui.user.di.UserDependencies;

/** An unfinished Play purchase is sent for verification after the first network request; the server refuses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class PendingPurchaseVerifyTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    /** Hears the status PaymentManager publishes for each verified payment id. */
    public static class StatusListener {
        final AtomicReference<PaymentStatus> status = new AtomicReference<>();

        public void onEvent(PaymentStatus event) {
            status.set(event);
        }
    }

    @Test
    public void unfinishedPurchaseIsRefused() throws Exception {
        // Play's billing service answers the app's bind intent and still lists one purchase
        Application app = RuntimeEnvironment.getApplication();
        ComponentName play = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        UnpaidBillingService billing = new UnpaidBillingService();
        billing.addPurchase("inapp", "member_pro_1y",
                "{\"orderId\":\"GPA.1234-5678\",\"developerPayload\":\"PO-never-paid\",\"purchaseToken\":\"tok-1\"}", "sig", "tok-1");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(play);
        shadowOf(app.getPackageManager()).addIntentFilterForService(play, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(app).setComponentNameAndServiceForBindService(play, billing);
        // connect at bind time, before the graph's first request finishes
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);

        // the user graph builds PaymentManager (bind + listener); its status events go to a private bus
        PaymentManager payments = UserDependencies.getInstance().getContactsStore();
        Field bus = PaymentManager.class.getDeclaredField("eventBus");
        bus.setAccessible(true);
        StatusListener listener = new StatusListener();
        ((EventBus) bus.get(payments)).register(listener);

        AppTestSupport.signUp("ada.pending@example.com", "secret-24");
        AppTestSupport.await("verification of the pending purchase", () -> listener.status.get() != null);

        // the server knows no paid order for it (-21030203), and the signed-in user has no membership
        assertEquals("PO-never-paid", listener.status.get().paymentId);
        assertEquals(-21030203, listener.status.get().code);
        UserInfo user = UserDependencies.getInstance().getBackendDispatcher().getCurrentUser();
        assertEquals(0, user.findItemByType40().getLevel());
    }
}
