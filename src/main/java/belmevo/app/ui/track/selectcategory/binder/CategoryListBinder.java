/*
 * Builds the expandable category list shown in the picker dialog. onBindingCreated sets the title
 * and the confirm button. onBind attaches a RecyclerView adapter with one binder per row layout
 * and subscribes to the view model's category field. Every change to that field rebuilds the row
 * list in populateItems, and CategoryDiffCallback lets DiffUtil turn the old and new lists into
 * row updates. Parent rows hold CategoryItem payloads and child rows hold plain strings.
 */
package belmevo.app.ui.track.selectcategory.binder;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.resource.CountryIndex;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.CategoryStrings;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.binding.PageTrackSelectCategoryBinding;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.selectcategory.binder.item.CategoryDiffCallback;
import belmevo.app.ui.track.selectcategory.binder.item.CategoryItem;
import belmevo.app.ui.track.selectcategory.binder.item.ChildItemBinder;
import belmevo.app.ui.track.selectcategory.binder.item.ParentItemBinder;
import belmevo.app.ui.track.selectcategory.viewmodel.TrackSelectCategoryViewModel;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.adapter.BindingAdapter2;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class CategoryListBinder extends ViewBinder<TrackSelectCategoryViewModel, PageTrackSelectCategoryBinding> {

	/**
	 * Kept from the constructor and used by the click listener, the row binders and the field
	 * subscription, so all of them share this instance's category and navigationEvent.
	 */
	private TrackSelectCategoryViewModel viewModel;

	public CategoryListBinder(TrackSelectCategoryViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	protected void onBindingCreated(PageTrackSelectCategoryBinding b) {
		b.setTitleText(CategoryStrings.title.getValue());
		b.setButtonText(ButtonStrings2.confirm.getValue());
		b.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 1 carries no payload and is not matched by the switch in
				// CategoryActivityHandler.
				viewModel.navigationEvent.setValue(new NavigationTarget(1));
			}
		});


	}

	@Override
	protected void onBind(FieldBinding fieldBinding, TrackSelectCategoryViewModel viewModel, PageTrackSelectCategoryBinding b) {

		final BindingAdapter2 adapter = new BindingAdapter2() {
			@Override
			protected void initBinders(Map<Integer, ViewBinder> binders) {
				// The layout ids used as keys here are the same ones populateItems passes as the
				// first argument of each AdapterItem, so both places must use the same layout
				// constants.
				binders.put(R.layout.item_track_select_category_parent, new ParentItemBinder(CategoryListBinder.this.viewModel));
				binders.put(R.layout.item_track_select_category_child, new ChildItemBinder(CategoryListBinder.this.viewModel));
			}

			@Override
			protected DiffUtil.DiffResult computeDiff(List<AdapterItem> oldItems, List<AdapterItem> newItems) {
				return DiffUtil.calculateDiff(new CategoryDiffCallback(oldItems, newItems));
			}
		};
		b.recyclerView.setAdapter(adapter);
		b.recyclerView.setLayoutManager(new LinearLayoutManager(b.getRoot().getContext()));
		// The resolver rebuilds the whole list each time category changes and returns no nested
		// bindings.
		fieldBinding.bindField(this.viewModel.category, new FieldBinding.ValueResolver<CategoryItem>() {
			@Override
			public FieldBinding[] resolve(@Nullable CategoryItem value) {
				populateItems(adapter, value);
				return new FieldBinding[0];
			}
		});
	}

	private void populateItems(BindingAdapter2 adapter, CategoryItem category) {

		// When no category has been chosen yet, a collapsed "#" item is assumed, and the toggle
		// below turns it into an expanded uncategorized row if that row exists.
		if (category == null)
			category = new CategoryItem(false, "#");

		List<AdapterItem> items = new ArrayList<>();

		//将未分类放到分类列表的第一项
		List<String> uncategorized = TrackDependencies.getInstance().getTrackFormatter().getLatestCategories();

		CountryIndex workspace = TrackDependencies.getInstance().getWorkspace();
		List<String> categories = workspace.getCategories();
		Map<String, List<String>> subCategories = workspace.getSubCategories();

		// The "#" uncategorized parent is put at the top only when the latest-categories list is
		// non-empty; otherwise the list starts with the workspace's first category.
		if (uncategorized.size() != 0)
			categories.add(0, "#");

		for (String s : categories) {
			boolean selected = TextUtils.equals(s, category.getName());
			// Matching the stored item flips its flag, so tapping a row toggles it. Tapping a
			// collapsed "#" (selected false) stores it, the flag becomes true here and its
			// children follow; tapping it again stores selected true, which becomes false and
			// hides them. Rows whose names do not match are built unselected.
			if (selected)
				selected = !category.isSelected();
			CategoryItem categoryItem = new CategoryItem(selected, s);
			items.add(new AdapterItem(R.layout.item_track_select_category_parent, categoryItem));
			if (categoryItem.isSelected()) {
				List<String> userCategories = new ArrayList<>();
				// The "#" row expands into the latest-categories list. Other rows expand into
				// their workspace sub-categories, and a missing or empty entry yields no children.
				if (categoryItem.getName().equals("#")) {
					userCategories.addAll(uncategorized);
				} else {
					List<String> subCategory = subCategories.get(s);
					if (subCategory != null && subCategory.size() != 0)
						userCategories.addAll(subCategory);
				}
				items.addAll(FunctionalUtils.map(userCategories, new FunctionalUtils.Mapper<String, AdapterItem>() {
					@Override
					public AdapterItem apply(String s) {
						return new AdapterItem(R.layout.item_track_select_category_child, s);
					}
				}));
			}
		}

		// A new list object is built on every call and handed to the adapter whole.
		adapter.setItems(items);
	}
}
