package belmevo.app.commonbusinesslayer.VersionControl;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.fundamental.context.AppContext;

/** The version check sent at start reads MIN_VERSION and NEW_VERSION from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class VersionControllerTest {
    /** Set before YQApplication starts, whose component sends the check while it is built. */
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server().setVersions(4000, 5000);
    }

    @AfterClass
    public static void resetVersions() throws Exception {
        AppTestSupport.server().setVersions(1, 1);
    }

    @Test
    public void newerVersionOnTheServerCanBeInstalled() throws Exception {
        VersionController controller = YQApplication.getComponent().getVersionControl();
        AppTestSupport.await("version check", () -> controller.getVersionState() != VersionControlConstant.VersionState.UNKNOWN);

        // the running version is at least MIN_VERSION 4000 and below NEW_VERSION 5000
        assertEquals(4683, AppContext.getVersionCode());
        assertEquals(VersionControlConstant.VersionState.CAN_UPDATE, controller.getVersionState());
    }
}
