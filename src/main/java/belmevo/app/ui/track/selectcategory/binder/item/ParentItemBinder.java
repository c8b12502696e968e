/*
 * Binds one parent category row as a checkable label whose check state shows whether the row is
 * expanded. A click writes the row's item into the view model's category field, which makes
 * CategoryListBinder rebuild the list with that row toggled.
 */
package belmevo.app.ui.track.selectcategory.binder.item;

import android.view.View;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.TrackNoFormatter;
import belmevo.app.ui.track.binding.CheckLabelBaseBinding;
import belmevo.app.ui.track.selectcategory.viewmodel.TrackSelectCategoryViewModel;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;

public class ParentItemBinder extends ViewBinder<CategoryItem, CheckLabelBaseBinding> {
	private final TrackSelectCategoryViewModel viewModel;

	public ParentItemBinder(TrackSelectCategoryViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	protected void onBind(FieldBinding fieldBinding, final CategoryItem item, CheckLabelBaseBinding b) {
		//如果当前项的名字为#则展示未分类
		String id = item.getName();
		b.setLabel(id.equals("#") ? AppStrings.uncategorized.getValue() : TrackNoFormatter.textUtils.lookup(item.getName()));
		b.setChecked(item.isSelected());
		b.setOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stored item still carries the selected flag it was drawn with, and
				// populateItems inverts that flag, so the same click both expands and collapses
				// the row.
				viewModel.category.set(item);
			}
		});
	}
}
