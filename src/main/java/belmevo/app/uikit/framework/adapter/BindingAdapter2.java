/*
 * Drives a RecyclerView from a list of AdapterItem entries. Each item's type picks both the layout
 * to inflate and the ViewBinder that binds the item's payload to the row. Subclasses fill the
 * type-to-binder map in initBinders during construction. Each holder keeps the FieldBinding from
 * its last bind. Binding a new position or recycling the holder disposes that binding first, so
 * old observable callbacks stop touching a reused view. setItems swaps the list and either
 * dispatches a computed diff or falls back to a full refresh.
 */
package belmevo.app.uikit.framework.adapter;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;

/**
 * Binding adapter 2
 */
public abstract class BindingAdapter2 extends RecyclerView.Adapter {
    //region vars

    private final List<AdapterItem> items = new ArrayList<>();
    /**
     * Keys are item types, which createHolder also uses as layout resource ids. A type with no
     * entry leaves bindItem calling bind on a null binder.
     */
    private final Map<Integer, ViewBinder> binders;

    //endregion

    //region overridden method

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        releaseHolder((BindingViewHolder) holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    //endregion

    //region ctor

    public BindingAdapter2() {
        binders = new HashMap<>();
        binders.clear();
        // initBinders runs inside the superclass constructor, before any subclass field
        // initializers have run.
        initBinders(binders);
    }

    public BindingAdapter2(Map<Integer, ViewBinder> binders) {
        this.binders = binders;
        initBinders(binders);
    }

    //endregion

    //region protected methods

    public void setItems(List<AdapterItem> newItems) {
        // The snapshot is taken before items is cleared, so computeDiff still receives the old
        // contents.
        List<AdapterItem> oldItems = new ArrayList<>(items);
        items.clear();
        items.addAll(newItems);
        DiffUtil.DiffResult diffResult = computeDiff(oldItems, newItems);
        if (diffResult == null) {
            notifyDataSetChanged();
        } else {
            diffResult.dispatchUpdatesTo(this);
        }
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
    }

    public void bindItem(BindingViewHolder holder, int position) {
        FieldBinding fb = holder.getFieldBinding();
        // Disposing the previous binding detaches its property callbacks before the holder is
        // rebound to another item.
        if (fb != null) {
            fb.dispose();
        }

        AdapterItem item = items.get(position);
        ViewBinder vm = binders.get(item.type);
        fb = vm.bind(item.getPayload(), holder.getBinding());
        holder.setFieldBinding(fb);
    }

    protected abstract void initBinders(Map<Integer, ViewBinder> binders);

    /**
     * Compute diff of two items to make smart items updating(insert/move/delete/change).
     * Default return null, notify dataset changed.
     */
    @Nullable
    protected DiffUtil.DiffResult computeDiff(List<AdapterItem> oldItems, List<AdapterItem> newItems) {
        return null;
    }

    public void releaseHolder(BindingViewHolder holder) {
        FieldBinding fb = holder.getFieldBinding();
        if (fb != null) {
            fb.dispose();
        }
    }

    //endregion

    //region get methods

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    public ViewBinder getBinder(int type) {
        return binders.get(type);
    }

    public Map<Integer, ViewBinder> getBinders() {
        // Returns a copy, so changes to the returned map do not reach the adapter's binders.
        return new HashMap<Integer, ViewBinder>(binders);
    }

    //endregion
}
