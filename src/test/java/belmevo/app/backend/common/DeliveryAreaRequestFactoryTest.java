package belmevo.app.backend.common;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.ServerTestSupport;
import belmevo.app.backend.common.model.DeliveryArea;

/** Issue 4: a request of the app reaches the server stand-in and its reply is read by the app's classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeliveryAreaRequestFactoryTest {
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
    public void countryByIpComesFromTheServer() throws Exception {
        DeliveryAreaRequestFactory factory = new DeliveryAreaRequestFactory(support.config.get(CommonConfiguration.class));
        CommonRequestManager queue = new CommonRequestManager(support.app, support.hub);
        ServerTestSupport.Reply<DeliveryArea> reply = new ServerTestSupport.Reply<>();

        queue.addRequest(factory.createDeliveryAreaRequest(reply, reply));

        assertEquals(0, reply.get().getCode());
        // deals.json of the stand-in maps 127.0.0.1 to country 1
        assertEquals(1, reply.get().getData().getCode());
    }
}
