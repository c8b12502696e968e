package belmevo.app.ui.base.util;

import android.os.Looper;

/**
 * Helpers shared by the base screens.
 */
public class BaseUtils {
    /**
     * Makes sure the calling thread has a Looper, so the refresh started next can post its
     * callbacks to it.
     */
    public static void prepare() {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
    }
}
