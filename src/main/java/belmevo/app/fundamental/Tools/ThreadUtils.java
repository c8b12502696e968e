package belmevo.app.fundamental.Tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 线程工具: running code on the main thread (now or later), on the background thread, and a few
 * facts about the running process.
 */
public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicBoolean firstRun = new AtomicBoolean(true);

    /**
     * Queues the runnable on the main thread.
     */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /**
     * Runs the runnable at once when called on the main thread, otherwise queues it there.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /**
     * Drops the runnable if it is still waiting on the main thread.
     */
    public static void removeCallbacks(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    public static void remove(Runnable runnable) {
        removeCallbacks(runnable);
    }

    public static void cancel(Runnable runnable) {
        removeCallbacks(runnable);
    }

    /**
     * Runs the runnable on the app's background thread.
     */
    public static void execute(Runnable runnable) {
        AppThreadPool.getInstance().post(runnable);
    }

    public static int getPid() {
        return Process.myPid();
    }

    /**
     * True for the first call in this process only.
     */
    public static boolean isFirstRun() {
        return firstRun.getAndSet(false);
    }
}
