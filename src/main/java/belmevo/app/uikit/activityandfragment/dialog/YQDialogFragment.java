/*
 * Base for the dialog fragments that turns a button press or a cancel into an activity-style
 * result. sendResult writes the result code as ACTION_TYPE, plus any CONTEXT bundle from the
 * fragment arguments, into the host activity's own intent. When the host is a YQFragmentActivity,
 * that intent becomes the activity's result and the activity finishes. For any other host, the
 * fragment tag is split into a parent tag and a numeric request code and passed to the configured
 * helper's dispatchActivityResult.
 */
package belmevo.app.uikit.activityandfragment.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import belmevo.app.fundamental.log.Logger;
import belmevo.app.uikit.activityandfragment.YQFragmentActivity;
import belmevo.app.uikit.di.UiKitConfig;
import belmevo.app.uikit.utils.fragment.FragmentTags;

/**
 * 对话框基类
 */

public class YQDialogFragment extends DialogFragment {
    public static final String TAG = YQDialogFragment.class.getName();

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // -1 marks a cancel, kept apart from the 1 and 2 that subclasses send for their buttons.
        sendResult(-1);
    }

    protected void sendResult(int result) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Logger.error(TAG, "获得 Activity 为空");
            return;
        }
        // The host's launch intent is reused as the result data, so extras already on it travel
        // back together with the ones added here.
        Intent dataIntent = activity.getIntent();
        dataIntent.putExtra("ACTION_TYPE", result);
        // When no CONTEXT bundle was given, getBundle returns null and the extra is stored as
        // null.
        dataIntent.putExtra("CONTEXT", getArguments().getBundle("CONTEXT"));
        String tag = getTag();
        if (activity instanceof YQFragmentActivity) {
            activity.setResult(Activity.RESULT_OK, dataIntent);
            activity.finish();
        } else {
            // The last tag part must be the request code, as ProgressDialogController builds it
            // from its int request code; the rest of the tag names the receiver of the dispatched
            // result.
            String fatherTag = FragmentTags.removeLastTag(tag);
            String requestCodeString = FragmentTags.getLastTag(tag);
            try {
                int requestCode = Integer.parseInt(requestCodeString);
                UiKitConfig.instance.getHelper().dispatchActivityResult(activity, requestCode, Activity.RESULT_OK, fatherTag, dataIntent);
            } catch (Exception e) {
                // 无法解析请求码时不分发结果
            }
        }
    }
}
