/*
 * Turns track-module NavigationTarget codes into screen launches from the host activity. Each of
 * the codes 10001 to 10005 starts one screen, and the payload is read according to the code: a
 * track number string, a string map, a tag key, or a map holding a track number and a scan flag.
 * Codes 10002 and 10004 use startActivityForResult with the code itself as the request code. Any
 * other code, and every secondary navigation, returns false as unhandled.
 */
package belmevo.app.ui.base.routing;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import java.util.Map;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.track.editmemo.TrackEditMemoActivity;
import belmevo.app.ui.track.selectcategory.TrackSelectCategoryFragment;
import belmevo.app.ui.track.trackcarrierselect.phone.CarrierSelectActivity;
import belmevo.app.ui.track.trackinput.viewmodel.TrackInputActivity;
import belmevo.app.ui.track.trackresult.common.TrackResultActivity;
import belmevo.app.uikit.activityandfragment.YQFragmentActivity;
import belmevo.app.uikit.utils.navigation.BaseNavigationHandler;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * 处理追踪模块的导航
 */
public class TrackNavigator extends BaseNavigationHandler{
	/**
	 * Convenience constructor for activity-only use; it passes a null fragment.
	 */
	public TrackNavigator(AppCompatActivity host, SingleUIEvent<NavigationTarget> primaryEvent) {
        this(host, null, primaryEvent);
    }

	public TrackNavigator(AppCompatActivity host,
                          @Nullable Fragment fragment,
                          SingleUIEvent<NavigationTarget> primaryEvent) {
        super(host, fragment, primaryEvent);
    }

    @Override
    protected final boolean onHostNavigation(AppCompatActivity activity, NavigationTarget target) {
        // Payload casts depend on the code, so a target carrying the wrong payload type throws
        // ClassCastException here.
        switch (target.code) {
            case 10001: {
                // 查询结果页
                final Intent intent = new Intent(activity, TrackResultActivity.class);
                intent.putExtra("trackNo", (String) target.payload);
                activity.startActivity(intent);
                return true;
            }
            case 10002: {
                //首次选择承运商并且不进行结果跳转
                final Intent intent = new Intent(activity, CarrierSelectActivity.class);
                intent.putExtra("isFirstCarrier", true); //首次选择
                intent.putExtra("onlyReadable", false); //仅可读承运商
                intent.putExtra("hasResult", 0);
                // The request code equals the navigation code, 10002, so the host can match the
                // returned result in onActivityResult.
                activity.startActivityForResult(intent, 10002);
                return true;
            }
            case 10003:{
                // 编辑备注
                final Intent intent = new Intent(activity, TrackEditMemoActivity.class);
                @SuppressWarnings("unchecked")
                final Map<String, String> payload = (Map<String, String>) target.payload;
                intent.putExtra("trackNo", payload.get("trackNo"));
                intent.putExtra("from", payload.get("from"));
                activity.startActivity(intent);
                return true;
            }
            case 10004:{
                // 选择分类
                final Intent intent = new Intent(activity, YQFragmentActivity.class);
                // The fragment is passed by class name in CLASS_NAME rather than launched through
                // an activity of its own.
                intent.putExtra("CLASS_NAME", TrackSelectCategoryFragment.class.getName());
                intent.putExtra("tagKey", (String)target.payload);
                activity.startActivityForResult(intent, 10004);
                return true;
            }
            case 10005:
                // 添加单号
                final Map<String, Object> addInputObj = (Map<String, Object>) target.payload;

                final Intent intent = new Intent(activity, TrackInputActivity.class);
                intent.putExtra("trackNo", (String) addInputObj.get("trackNo"));
                intent.putExtra("startInputScan", (Boolean)addInputObj.get("startInputScan"));
                activity.startActivity(intent);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onSecondaryNavigation(AppCompatActivity activity, NavigationTarget target) {
        // This module handles no secondary navigation; every target is reported as unhandled.
        return false;
    }
}
