/*
 * Ends the category-picking activity when a child category is chosen, returning the chosen id to
 * its caller.
 */
package belmevo.app.ui.track.selectcategory.binder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.base.routing.TrackNavigator;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * 选择分类页面事件响应类
 *
 */
public class CategoryActivityHandler extends TrackNavigator {
	/**
	 * 构造函数
	 *
	 * @param activity fragment所在的activity
	 * @param event    事件响应类
	 */
	public CategoryActivityHandler(AppCompatActivity activity, SingleUIEvent<NavigationTarget> event) {
		super(activity, event);

	}

	@Override
	protected boolean onSecondaryNavigation(AppCompatActivity activity, NavigationTarget target) {

		switch (target.code) {
			case 20001:
				Intent intent = activity.getIntent();
				// Code 20001 comes from ChildItemBinder with an Integer id. The id is stored under
				// tagKey in the activity's own launch intent, which becomes the result data for
				// RESULT_OK before the activity finishes.
				intent.putExtra("tagKey", ((int) target.payload));
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
				return true;
			default:
				// Other codes, including the 1 sent by the confirm button, return false here.
				return false;
		}
	}
}
