/*
 * Feeds a RecyclerView from a list of TrackItemViewModel objects, one data-bound row per entry.
 * createHolder inflates the row layout through DataBindingUtil and wraps the binding in an
 * ItemViewHolder. bindHolder then gives that row its view model and flushes the binding at once.
 * On API 23 and above, each row also animates its layout changes whenever its binding rebinds.
 */
package belmevo.app.ui.track.adapters;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.os.Build;
import android.support.transition.AutoTransition;
import android.support.transition.TransitionManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import belmevo.app.ui.track.R;
import belmevo.app.ui.track.binding.TrackItemContainerBinding;
import belmevo.app.ui.track.viewmodel2.TrackItemViewModel;

public class TrackListAdapter extends RecyclerView.Adapter {
    /**
     * The list object passed to the constructor, not a copy. Rows are looked up in it by adapter
     * position, so its size must match what the RecyclerView was last told.
     */
    private List<TrackItemViewModel> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter hands out comes from createHolder.
        bindHolder((ItemViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public TrackListAdapter(List<TrackItemViewModel> itemArrayList) {
        items = itemArrayList;
    }

    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        TrackItemContainerBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.track_no_main_item_wrap, parent, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runs before each pending rebind. It starts a 5 ms AutoTransition with ordering 0
            // (child transitions together) on the inner item's root, so the rebind's view changes
            // animate instead of jumping. Returning the superclass result lets the rebind go
            // ahead.
            binding.addOnRebindCallback(new OnRebindCallback<TrackItemContainerBinding>() {
                @Override
                public boolean onPreBind(TrackItemContainerBinding binding) {
                    // 重新绑定前开启过渡动画
                    AutoTransition autoTransition = new AutoTransition();
                    autoTransition.setDuration(5);
                    autoTransition.setOrdering(0);

                    TransitionManager.beginDelayedTransition(binding.itemBinding.root,autoTransition);
                    return super.onPreBind(binding);
                }
            });
        }
        ItemViewHolder holder = new ItemViewHolder(binding);

        return holder;
    }

    public void bindHolder(ItemViewHolder holder, int position) {
        TrackItemViewModel itemModel = items.get(position);
        holder.binding.setModel(itemModel);
        // Flushes the binding now instead of on the next frame, so the row has its final content
        // before RecyclerView measures it.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TrackItemContainerBinding binding;
        public ItemViewHolder(TrackItemContainerBinding dataBinding) {
            super(dataBinding.getRoot());
            binding = dataBinding;
        }
    }
}
