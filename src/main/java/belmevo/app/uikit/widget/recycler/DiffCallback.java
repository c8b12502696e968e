/*
 * Supplies DiffUtil with the two lists to compare. Entries count as the same item only when they
 * sit at the same index, so DiffUtil never reports moves. At matching indices, equals decides
 * whether the content changed.
 */
package belmevo.app.uikit.widget.recycler;

import android.support.v7.util.DiffUtil;

import java.util.List;

import belmevo.app.uikit.framework.adapter.AdapterItem;

/** DiffUtil的callback */
public class DiffCallback extends DiffUtil.Callback {

    private List<AdapterItem> oldList;
    private List<AdapterItem> newList;

    public DiffCallback(List<AdapterItem> oldList,List<AdapterItem> newList){
        this.oldList = oldList;
        this.newList = newList;
    }


    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItemPosition == newItemPosition;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Contents match when the entries are equal.
        AdapterItem oldItem = oldList.get(oldItemPosition);
        AdapterItem newItem = newList.get(newItemPosition);
        // Two null entries count as unchanged, and a null old entry against a non-null new one
        // counts as changed.
        return oldItem == null ? newItem == null : oldItem.equals(newItem);
    }

}
