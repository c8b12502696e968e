package belmevo.app.uikit.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import belmevo.app.fundamental.context.AppContext;
import belmevo.app.uikit.R;

/**
 * Toast显示
 */

public class ToastUtils {

    /**
     * Only the latest toast is kept, so a new message cancels the one still on screen instead of
     * queueing behind it.
     */
    private static Toast toast;

    /**
     * Uses the application context, so no activity is needed.
     */
    public static void show(String text) {
        show(text, 0);
    }


    /**
     * Show toast message
     * @param text Toast message text
     * @param y offset for y axis, 0 for default
     */
    public static void show(String text, int y) {
        showToast(AppContext.getContext(), text, y);

    }


    /**
     * Show Toast message
     * @param context Target context
     * @param msg Toast message
     * @param y offset for y axis, 0 for default
     */
    private static void showToast(Context context, String msg, int y) {
        // Without a context nothing is shown, and the previous toast is neither cancelled nor
        // replaced.
        if (context == null) return;

        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Zero means default placement: bottom, lifted by the list_item_height_48 dimension. Any
        // other value, including a negative one, anchors the toast to the top with that offset.
        if (y != 0) {
            // set top distance by parameter
            toast.setGravity(Gravity.TOP, 0, y);
        } else {
            // default location
            toast.setGravity(Gravity.BOTTOM, 0
                    , context.getResources().getDimensionPixelOffset(R.dimen.list_item_height_48));
        }
        toast.show();
    }

    /**
     * Show Toast message
     * @param context Target context
     * @param msg Toast message
     */
    @Deprecated
    public static void showToast(Context context, String msg) {
        showToast(context, msg, 0);
    }
}
