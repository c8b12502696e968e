/*
 * Binds one child category row. The icon and label come from the category id string. A click
 * records the id as a latest category and then emits navigation code 20001 with the id as an
 * Integer, which CategoryActivityHandler returns as the activity result.
 */
package belmevo.app.ui.track.selectcategory.binder.item;

import android.view.View;

import belmevo.app.globals.keys.TrackNoFormatter;
import belmevo.app.ui.track.binding.IconLabelBaseBinding;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.category.CategoryHelper;
import belmevo.app.ui.track.selectcategory.viewmodel.TrackSelectCategoryViewModel;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * 分类列表中子分类项的绑定,点击后记录并返回所选分类
 *
 */
public class ChildItemBinder extends ViewBinder<String, IconLabelBaseBinding> {
	private final TrackSelectCategoryViewModel viewModel;

	public ChildItemBinder(TrackSelectCategoryViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	protected void onBind(FieldBinding fieldBinding, final String item, IconLabelBaseBinding b) {
		b.setIcon(CategoryHelper.loadCategoryIcon(item));
		b.setLabel(TrackNoFormatter.textUtils.lookup(item));
		b.setOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The id is recorded before the event is sent, so it is stored even though
				// handling 20001 finishes the activity.
				TrackDependencies.getInstance().getTrackFormatter().addLatestCategory(item);
				// The row's string must be a decimal integer, or Integer.parseInt throws
				// NumberFormatException.
				viewModel.navigationEvent.setValue(new NavigationTarget(20001, Integer.parseInt(item)));
			}
		});
	}
}
