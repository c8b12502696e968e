/*
 * Keeps a map from each live tracked activity to whether it is currently resumed, fed by
 * application-wide lifecycle callbacks registered in the constructor. Only activities that
 * implement ToolMarker are recorded; every callback skips all others, so they always read as not
 * resumed. An entry is added on create, set to true on resume and to false on pause, and removed
 * on destroy.
 */
package belmevo.app.fundamental.Tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.fundamental.lifecycle.ActivityLifecycleAdapter;

public class ActivityTracker extends ActivityLifecycleAdapter {
    private Map<Activity, Boolean> activityStates = new HashMap<>();

    /**
     * The context must be the Application itself; any other Context fails the cast.
     */
    public ActivityTracker(Context appContext) {
        ((Application)appContext).registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // isTrackable returns true for activities that are not ToolMarker, so those return here
        // and never enter the map.
        if(isTrackable(activity)) return;
        activityStates.put(activity,false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if(isTrackable(activity)) return;
        activityStates.put(activity,true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if(isTrackable(activity)) return;
        activityStates.put(activity,false);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if(isTrackable(activity)) return;
        // Removing on destroy keeps the map from holding destroyed activities.
        activityStates.remove(activity);
    }

    public boolean hasResumedActivity(){
        return getResumedActivity()!=null;
    }

    @Nullable
    public Activity getResumedActivity(){
        // HashMap iteration order is unspecified, so if several tracked activities are resumed at
        // once, any one of them may be returned.
        for(Activity activity : activityStates.keySet()){
            if(isResumed(activity)) return activity;
        }
        return null;
    }

    public boolean isResumed(Activity activity){
        Boolean isResumed=activityStates.get(activity);
        // Null for an untracked or destroyed activity, which counts as not resumed.
        return isResumed==null?false:isResumed;
    }

    // 返回true时该Activity不被记录
    private boolean isTrackable(Activity activity){
        return !(activity instanceof ToolMarker);
    }
}
