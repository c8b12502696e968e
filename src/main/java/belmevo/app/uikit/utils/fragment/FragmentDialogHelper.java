/*
 * Opens and closes DialogFragments by tag, and routes activity results to the view model of the
 * activity or fragment a tag names. Every show and dismiss first asks the ActivityTracker whether
 * the activity is resumed and does nothing otherwise. Dialogs are found through the support
 * FragmentManager, so a tag maps to at most one live dialog.
 */
package belmevo.app.uikit.utils.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import belmevo.app.fundamental.Tools.ActivityTracker;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.uikit.framework.toolbox.MVVMActivity;
import belmevo.app.uikit.framework.toolbox.MVVMFragment;

/**
 * 统一的Fragment Dialog的打开关闭行为
 */

public class FragmentDialogHelper {

    public static final String TAG = "belmevo.app.uikit.utils.a.b";
    /**
     * Decides whether fragment transactions may run for a given activity.
     */
    private final ActivityTracker stateChecker;

    public FragmentDialogHelper(ActivityTracker stateChecker) {
        this.stateChecker = stateChecker;
    }


    /**
     * 展示指定tag的Dialog
     * @param activity 当前的activity
     * @param clazz 展示的Dialog对应的DialogFragment的类型
     * @param tag 展示的tag
     */
    public void showDialog(FragmentActivity activity, Class<? extends Fragment> clazz, Bundle args, String tag) {
        // Skipping while the activity is not resumed means a request made in the background is
        // dropped, not queued.
        if (!stateChecker.isResumed(activity)) return;
        // An existing fragment under this tag is reused, and its arguments are left as they are;
        // args only apply to a newly created instance.
        DialogFragment dialogFragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (dialogFragment == null) {
            try {
                // Needs a public no-argument constructor; if construction fails, a warning is
                // logged and nothing is shown.
                dialogFragment = (DialogFragment) clazz.newInstance();
                dialogFragment.setArguments(args);
            } catch (InstantiationException e) {
                Logger.warn(TAG, "Fragment构造异常:%s", e.getMessage());
                return;
            } catch (IllegalAccessException e) {
                Logger.warn(TAG, "Fragment构造异常:%s", e.getMessage());
                return;
            }
        }

        // Already added means already showing or about to show, so calling show again would add a
        // duplicate transaction under the same tag.
        if (dialogFragment.isAdded()) return;
        dialogFragment.show(activity.getSupportFragmentManager(), tag);
    }


    /**
     * 关闭指定tag的Dialog
     * @param activity  当前的activity
     * @param tag 关闭的指定tag
     */
    public void dismissDialog(FragmentActivity activity, String tag) {
        // Like showDialog, a dismiss made while the activity is not resumed is simply dropped.
        if (!stateChecker.isResumed(activity)) return;
        DialogFragment selectDialogFragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (selectDialogFragment == null) return;
        // getDialog is null before the dialog is created or after it is torn down, so there is
        // nothing to dismiss then.
        if (selectDialogFragment.getDialog() == null) return;
        if (selectDialogFragment.getDialog().isShowing()) {
            selectDialogFragment.dismiss();
        }
    }

    /**
     * 分发onActivityResult时的返回
     * @param activity 对应的activity
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param tag tag
     * @param data 附带出去的数据
     * @return true表明事件已经被本函数处理
     */
    public boolean dispatchActivityResult(@Nullable FragmentActivity activity, int requestCode, int resultCode, @NonNull String tag, @Nullable Intent data) {
        // A null activity means nothing could handle the result, so it is reported as unhandled.
        if (activity == null) return false;
        // The literal "TAG_ACTIVITY" is what FragmentTags.removeLastTag returns for a tag with no
        // parent, so that case routes to the activity's own view model.
        if (TextUtils.equals(tag, "TAG_ACTIVITY")) {
            if (activity instanceof MVVMActivity) {
                ((MVVMActivity) activity).getViewModel().onActivityResult(requestCode, resultCode, data);
                return true;
            }
        } else {
            // Any fragment found under the tag counts as handled, even one that is not an
            // MVVMFragment and so gets no call.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null) return false;
            if (fragment instanceof MVVMFragment) {
                ((MVVMFragment) fragment).getViewModel().onActivityResult(requestCode, resultCode, data);
            }
            return true;
        }
        return false;
    }
}
