/*
 * Copies text to the system clipboard when a bound SingleUIEvent fires: UIEventBinder checks that
 * the activity is still alive, then calls onEvent with the event's string value.
 */
package belmevo.app.uikit.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;

/**
 * 复制剪贴板
 */

public class ClipboardCopier extends UIEventBinder<String> {

    public ClipboardCopier(AppCompatActivity activity, SingleUIEvent<String> event) {
        super(activity, event);
    }


    @Override
    protected void onEvent(AppCompatActivity activity, String content) {
        // The service can come back null, so the copy is skipped rather than crashing; the clip
        // label is always the fixed string "label", and only the text is used.
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("label", content));
        }
    }
}
