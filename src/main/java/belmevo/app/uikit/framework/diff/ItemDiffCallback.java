/*
 * Answers DiffUtil by comparing an old and a new AdapterItem list at the positions DiffUtil asks
 * about. Both checks first require equal type ids. They then look up the binder registered for
 * that type and delegate to it with the two payloads, but only if that binder implements
 * ItemComparer.
 */
package belmevo.app.uikit.framework.diff;

import android.support.v7.util.DiffUtil;

import java.util.List;
import java.util.Map;

import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;

public class ItemDiffCallback extends DiffUtil.Callback {
	private List<AdapterItem> oldItems;
 private List<AdapterItem> newItems;
 private final Map<Integer, ViewBinder> typeHandlers;

 public ItemDiffCallback(List<AdapterItem> oldItems, List<AdapterItem> newItems,
   Map<Integer, ViewBinder> typeHandlers) {
  this.oldItems = oldItems;
  this.newItems = newItems;
  this.typeHandlers = typeHandlers;
 }

 @Override
 public int getOldListSize()
 {
  return oldItems.size();
 }

 @Override
 public int getNewListSize()
 {
  return newItems.size();
 }

 @Override
 public boolean areItemsTheSame(int oldPosition, int newPosition)
 {
  AdapterItem oldItem = oldItems.get(oldPosition);
  AdapterItem newItem = newItems.get(newPosition);
  int type = oldItem.type;
  if (type != newItem.type) {
   return false;
  }
  // With no binder, or a binder that is not an ItemComparer, the result is false, so DiffUtil
  // treats such items as removed and inserted.
  ViewBinder binder = typeHandlers.get(type);
  if (binder instanceof ItemComparer) {
   ItemComparer comparer = ((ItemComparer)binder);
   return comparer.isSameItem(oldItem.getPayload(), newItem.getPayload());
  }
  return false;
 }

 @Override
 public boolean areContentsTheSame(int oldPosition, int newPosition)
 {
  AdapterItem oldItem = oldItems.get(oldPosition);
  AdapterItem newItem = newItems.get(newPosition);
  // DiffUtil calls this only for pairs that areItemsTheSame already matched. The type and binder
  // checks are repeated here.
  int type = oldItem.type;
  if (type != newItem.type) {
   return false;
  }
  ViewBinder binder = typeHandlers.get(type);
  if (binder instanceof ItemComparer) {
   ItemComparer comparer = ((ItemComparer)binder);
   return comparer.isSameContent(oldItem.getPayload(), newItem.getPayload());
  }
  return false;
 }

}
