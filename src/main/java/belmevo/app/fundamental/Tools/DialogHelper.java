/*
 * Shows and dismisses DialogFragments by tag on a FragmentActivity, acting only while the
 * ActivityTracker reports that activity as resumed. Because the tracker records only ToolMarker
 * activities, both methods return early for any other activity. Showing reuses a fragment already
 * registered under the tag or creates one reflectively from the given class with the bundle as its
 * arguments. It does nothing if that fragment is already added. Dismissing only acts on a dialog
 * that is currently showing.
 */
package belmevo.app.fundamental.Tools;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import belmevo.app.fundamental.log.Logger;

@Deprecated
public class DialogHelper {
    public static final String TAG = "belmevo.app.fundamental.Tools.d";
    private final ActivityTracker tracker;

    public DialogHelper(ActivityTracker tracker) {
        this.tracker=tracker;
    }

    /**
     * 默认的生成弹窗方法,只在Activity处于前台时显示
     * @param classType
     * @param param
     * @param fragmentTag
     */
    public void showDialog(FragmentActivity activity, Class classType, Bundle param, String fragmentTag){
        //Activity不在前台时不处理
        if(!tracker.isResumed(activity))
            return;
        // Looking up by tag first lets repeated calls reuse the same fragment rather than stacking
        // new ones.
        DialogFragment fragment=(DialogFragment)activity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if( fragment== null){
            try {
                // newInstance needs an accessible no-argument constructor; a class that is not a
                // DialogFragment fails the cast with a ClassCastException, which is not caught
                // here.
                fragment=(DialogFragment)classType.newInstance();
                fragment.setArguments(param);
            } catch (InstantiationException e) {
                String error=String.format("Fragment构造异常:%s",e.getMessage());
                Logger.error(TAG,error);
                e.printStackTrace();
                return;
            } catch (IllegalAccessException e){
                String error=String.format("Fragment构造异常:%s",e.getMessage());
                Logger.error(TAG,error);
                e.printStackTrace();
                return;
            }
        }
//        避免绑定多个Dialog
        if(fragment.isAdded()) return;
        // show registers the fragment under fragmentTag, which is what the lookup above finds on
        // the next call.
        fragment.show(activity.getSupportFragmentManager(),fragmentTag);
    }

    public void dismissDialog(FragmentActivity activity, String fragmentTag){
        //Activity不在前台时不处理
        if(!tracker.isResumed(activity))
            return;
        DialogFragment fragment=(DialogFragment)activity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if(fragment==null) return;
        // getDialog is null before the fragment has created its dialog, so that case is skipped.
        if(fragment.getDialog()!=null&&fragment.getDialog().isShowing()){
            fragment.dismiss();
        }
    }
}
