/*
 * Tells DiffUtil how to match rows of the category list between two rebuilds. Parent rows are
 * identified by category name and count as changed only when their selected flag differs. Child
 * rows, whose payload is a String, never match any row, so they are always removed and reinserted.
 */
package belmevo.app.ui.track.selectcategory.binder.item;

import android.support.v7.util.DiffUtil;

import java.util.List;

import belmevo.app.uikit.framework.adapter.AdapterItem;

public class CategoryDiffCallback extends DiffUtil.Callback {

	private List<AdapterItem> oldItems;
	private List<AdapterItem> newItems;

	public CategoryDiffCallback(List<AdapterItem> oldItems, List<AdapterItem> newItems) {
		this.oldItems = oldItems;
		this.newItems = newItems;
	}

	@Override
	public int getOldListSize() {
		return oldItems.size();
	}

	@Override
	public int getNewListSize() {
		return newItems.size();
	}

	@Override
	public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
		Object oldPayload = oldItems.get(oldItemPosition).getPayload();
		Object newPayload = newItems.get(newItemPosition).getPayload();
		if (oldPayload instanceof CategoryItem && newPayload instanceof CategoryItem) {
			CategoryItem oldCategoryItem = (CategoryItem) oldPayload;
			CategoryItem newCategoryItem = (CategoryItem) newPayload;
			String oldName = oldCategoryItem.getName();
			String newName = newCategoryItem.getName();
			// Name equality keeps a parent row's identity across toggles, so DiffUtil can update
			// the row in place instead of removing and inserting it.
			return oldName.equals(newName);
		}
		// Any pair involving a child row is reported as different items.
		return false;
	}

	@Override
	public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		Object oldPayload = oldItems.get(oldItemPosition).getPayload();
		Object newPayload = newItems.get(newItemPosition).getPayload();
		if (oldPayload instanceof CategoryItem && newPayload instanceof CategoryItem) {
			CategoryItem oldCategoryItem = (CategoryItem) oldPayload;
			CategoryItem newCategoryItem = (CategoryItem) newPayload;
			boolean oldSelect = oldCategoryItem.isSelected();
			boolean newSelect = newCategoryItem.isSelected();
			// A toggled parent differs only in selected, which makes DiffUtil rebind that row so
			// its check state updates.
			return oldSelect == newSelect;
		}
		// DiffUtil asks about contents only for pairs already reported as the same item, which
		// here are always parent rows, so DiffUtil never reaches this fallback.
		return true;
	}
}
