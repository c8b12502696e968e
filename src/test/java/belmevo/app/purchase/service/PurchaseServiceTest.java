package belmevo.app.purchase.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import dagger.internal.MembersInjectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.ServerTestSupport;
import belmevo.app.pay.PayConfiguration;
import belmevo.app.pay.network.PayHttpClient;
import belmevo.app.pay.network.PayHttpClientFactory;
import belmevo.app.pay.network.PayRequestFactory;
import belmevo.app.payment.PaymentManager;

/** Issue 7: a membership purchase gets its order from the server but is never paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PurchaseServiceTest {
    private ServerTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new ServerTestSupport(1);
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void purchaseEndsUnpaid() throws Exception {
        support.signUp("linus@example.com", "secret-3");
        Context context = support.app;
        PayHttpClient client = PayHttpClientFactory.create(MembersInjectors.<PayHttpClient>noOp(),
                ServerTestSupport.provider(context), ServerTestSupport.provider(support.hub)).get();
        PayRequestFactory requests = new PayRequestFactory(support.config.get(PayConfiguration.class));
        PaymentManager payments = new PaymentManager(context, client, requests, support.hub, support.userManager());
        PurchaseService purchases = new PurchaseService(context, client, requests, payments);
        final AtomicReference<PurchaseResult> result = new AtomicReference<>();

        // as PayActivity: product name, sku, currency (2 = USD), service type
        purchases.purchase("Pro, 1 year", "member_pro_1y", 2, 1, result::set);
        ServerTestSupport.await("purchase result", () -> result.get() != null);

        // The server made a valid order (else -21030001 or its own code), but no payment channel can pay it.
        assertEquals(-21030102, result.get().code);
    }
}
