/*
 * Two tests run against the server's payment endpoints, each with its own newly signed-up user.
 * The first calls PurchaseService.purchase and waits for the PurchaseResult passed to the
 * callback. The second builds the order and verify requests itself through PayRequestFactory,
 * queues them on the data helper and reads each Reply, putting the order id from the first reply
 * into the verify payload. An overall code of 0 together with a non-zero item code tells a request
 * that was handled apart from a receipt that was refused.
 */
package belmevo.app.purchase.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.pay.network.PayRequestFactory;
import belmevo.app.payment.google.PurchaseInfo;
import belmevo.app.purchase.model.OrderResponse;
import belmevo.app.purchase.model.PaymentQueryResponse;
import belmevo.app.purchase.model.PaymentResponse;
import belmevo.app.ui.user.di.UserDependencies;

/** A membership purchase gets its order from the server but is never paid (nor validated). */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class PurchaseServiceTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void purchaseEndsUnpaid() throws Exception {
        // Signing up first gives the purchase call a logged-in session; each test uses its own
        // address.
        AppTestSupport.signUp("linus.pay@example.com", "secret-3");
        PurchaseService purchases = UserDependencies.getInstance().getTrackStore();
        final AtomicReference<PurchaseResult> result = new AtomicReference<>();

        // as PayActivity: product name, sku, currency (2 = USD), service type
        purchases.purchase("Pro, 1 year", "member_pro_1y", 2, 1, result::set);
        // The result arrives through the callback, so the test polls until the reference is set.
        AppTestSupport.await("purchase result", () -> result.get() != null);

        // The server made a valid order (else -21030001 or its own code), but no payment channel can pay it.
        assertEquals(-21030102, result.get().code);
    }

    @Test
    public void receiptOfAnOrderIsNeverValidated() throws Exception {
        AppTestSupport.signUp("linus.receipt@example.com", "secret-4");
        UserDependencies deps = UserDependencies.getInstance();
        PayRequestFactory requests = deps.getDataAccess();
        AppTestSupport.Reply<OrderResponse> order = new AppTestSupport.Reply<>();
        // The same Reply object is passed as both the success and the error listener, so it
        // receives the outcome whichever way the request ends.
        deps.getDataHelper().addRequest(requests.createPaymentRecordRequest("Pro, 1 year", "member_pro_1y", 2, 1, order, order));
        String orderId = order.get().getData().getOrder().getId();

        // as PaymentManager.verify: the order id with a Play receipt, Google Play's provider id 5
        PaymentResponse payment = new PaymentResponse(5);
        // The receipt's developerPayload repeats the server's order id, which links the Play
        // receipt to that order.
        payment.setPayments(Collections.singletonList(new PaymentResponse.PaymentRecord(orderId,
                new PurchaseInfo("{\"developerPayload\":\"" + orderId + "\"}", "signature"), null)));
        AppTestSupport.Reply<PaymentQueryResponse> verified = new AppTestSupport.Reply<>();
        deps.getDataHelper().addRequest(requests.createVerifyDataRequest(payment, verified, verified));

        // This is the request's overall code; the verdict for the order is the item's own code,
        // checked below.
        assertEquals(0, verified.get().getCode());
        PaymentQueryResponse.PaymentItem item = verified.get().getData().getPayments().get(0);
        assertEquals(orderId, item.getOrderId());
        assertNotEquals(0, item.getCode());
    }
}
