package belmevo.app.fundamental.Tools;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 后台工作线程: one background thread, shared by the app, for work that must not run on the main
 * thread; its Handler takes the work.
 */
public class AppThreadPool {
    private static Handler handler;

    public static synchronized Handler getInstance() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("AppThreadPool");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
