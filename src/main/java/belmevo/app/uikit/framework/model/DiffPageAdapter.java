/*
 * An adapter that ListViewBinder builds for each bind, using the merged binder map to diff the old
 * and new item lists. While enableDiff is false, computeDiff skips DiffUtil and returns null.
 */
package belmevo.app.uikit.framework.model;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import java.util.List;
import java.util.Map;

import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.adapter.BindingAdapter2;
import belmevo.app.uikit.framework.diff.ItemDiffCallback;

public class DiffPageAdapter extends BindingAdapter2 {
	private static final String logTag = "belmevo.app.uikit.framework.b.b";
 /**
  * Package-private, so only code in this package, such as ListViewBinder, can create it.
  */
 DiffPageAdapter(Map<Integer, ViewBinder> binders) {
  super(binders);
 }

 private boolean enableDiff = false;
 @Nullable
 @Override
 protected DiffUtil.DiffResult computeDiff(List<AdapterItem> oldItems, List<AdapterItem> newItems)
 {
  return enableDiff ? DiffUtil.calculateDiff(new ItemDiffCallback(oldItems, newItems, getBinders())) : null;
 }

	@Override
	protected void initBinders(Map<Integer, ViewBinder> viewBinders)
	{
	}
}
