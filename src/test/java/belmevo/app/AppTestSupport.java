package belmevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import belmevo.app.backend.account.AccountRequests;
import belmevo.app.backend.account.UserInfo;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.configuration.ConfigLoader;
import belmevo.app.stubs.server.StandInServer;
import belmevo.app.ui.user.di.UserDependencies;

/**
 * For tests that run the program as it starts: one server stand-in for the whole test run, which
 * every configured base URL points at (set before any YQApplication is built), and waiting for
 * replies on the main looper, where Volley delivers them.
 */
public final class AppTestSupport {
    private static StandInServer server;

    private AppTestSupport() {
    }

    /** Starts the stand-in once; call it from a @BeforeClass method. */
    public static synchronized StandInServer server() throws java.io.IOException {
        if (server == null) {
            server = new StandInServer().start();
            System.setProperty(ConfigLoader.SERVER_URL_PROPERTY, server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper and its delayed tasks until done holds. */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** The first view of the type under root (root included) that matches, or null. */
    public static <T extends View> T find(View root, Class<T> type, Predicate<T> match) {
        if (type.isInstance(root) && match.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view (a page's toolbar) shows at the top of its page's content. */
    public static void assertAtTop(View view) {
        assertTrue("not shown: " + view, view.isShown());
        int[] at = new int[2], top = new int[2];
        view.getLocationInWindow(at);
        view.getRootView().findViewById(android.R.id.content).getLocationInWindow(top);
        assertEquals("top of " + view, top[1], at[1]);
    }

    /** A finger's tap at the middle of the view where it shows (scrolled into sight first), given to its window. */
    public static void tap(View view) {
        tap(view, 0.5f);
    }

    /** A finger's tap on the view, at the share across of its width, given to its window. */
    public static void tap(View view, float across) {
        assertTrue("not shown: " + view, view.isShown());
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * across, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Listener pair that keeps the reply or the error of one request. */
    public static class Reply<T> implements ApiRequest.ResponseListener<T>, Response.ErrorListener {
        private volatile ApiResponse<T> response;
        private volatile VolleyError error;

        @Override
        public void onResponse(ApiResponse<T> response) {
            this.response = response;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            this.error = error;
        }

        /** Waits for the delivery; a transport error fails the test. */
        public ApiResponse<T> get() throws InterruptedException {
            await("server reply", () -> response != null || error != null);
            assertNull("request failed: " + error, error);
            return response;
        }
    }

    public static class ObjectReply extends Reply<Object> implements ApiRequest.ObjectResponseListener {
    }

    /** Signs up through the app's AccountRequests with the code the stand-in mailed; the reply signs the user in. */
    public static UserInfo signUp(String email, String password) throws Exception {
        UserDependencies deps = UserDependencies.getInstance();
        AccountRequests requests = deps.getBackendNotifier();
        Reply<Map> registered = new Reply<>();
        deps.getBackendLoader().addRequest(requests.register(email, "", false, false, registered, registered));
        assertEquals(0, registered.get().getCode());
        String code = server().lastMailTo(email).code;
        ObjectReply verified = new ObjectReply();
        deps.getBackendLoader().addRequest(requests.verifyEmail(email, code, 1, verified, verified));
        assertEquals(0, verified.get().getCode());
        Reply<UserInfo> created = new Reply<>();
        deps.getBackendLoader().addRequest(requests.completeProfile(email, code, password, password, created, created));
        assertEquals(0, created.get().getCode());
        await("sign-in after sign-up", () -> deps.getBackendDispatcher().isLoggedIn());
        return created.get().getData();
    }
}
