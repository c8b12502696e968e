package belmevo.app.commonbusinesslayer.VersionControl;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.ServerTestSupport;
import belmevo.app.fundamental.NetworkCommunication.RequestManager2;

/** Issue 7: the version check reads MIN_VERSION and NEW_VERSION from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VersionControllerTest {
    private ServerTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new ServerTestSupport(7);
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void newerVersionOnTheServerCanBeInstalled() throws Exception {
        support.server.setVersions(5, 9);
        final AtomicBoolean answered = new AtomicBoolean();

        // the constructor sends the check, as when ApplicationComponent builds it
        VersionController controller = VersionControllerFactory.create(
                ServerTestSupport.provider(new RequestManager2(support.hub)),
                ServerTestSupport.provider(support.preferences)).get();
        controller.addCallback(() -> answered.set(true));
        ServerTestSupport.await("version check", answered::get);

        // version 7 is at least MIN_VERSION 5 and below NEW_VERSION 9
        assertEquals(VersionControlConstant.VersionState.CAN_UPDATE, controller.getVersionState());
    }
}
