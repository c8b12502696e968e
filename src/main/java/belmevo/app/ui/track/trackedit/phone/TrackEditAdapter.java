/*
 * Adapts the view model's TrackEditItem list to RecyclerView rows, inflating one data-bound row
 * layout per holder and binding the item at each position into it.
 */
package belmevo.app.ui.track.trackedit.phone;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import belmevo.app.ui.track.R;
import belmevo.app.ui.track.binding.TrackEditBinding;
import belmevo.app.ui.track.trackedit.viewmodel.TrackEditItem;

public class TrackEditAdapter extends RecyclerView.Adapter {

	/**
	 * Keeps the generated binding so a recycled row can take a new item without looking up its
	 * views.
	 */
	public class TrackEditViewHolder extends RecyclerView.ViewHolder {
		private TrackEditBinding binding;

		public TrackEditViewHolder(TrackEditBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	/**
	 * The same list object the activity's callback watches, so the count and bindings follow its
	 * current contents.
	 */
	private List<TrackEditItem> items;

	public TrackEditAdapter(List<TrackEditItem> items) {
		this.items = items;
	}

	@Override
	public TrackEditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateHolder(parent, viewType);
	}
	/**
	 * Every row uses one layout; the view type passed in is not read.
	 */
	public TrackEditViewHolder inflateHolder(ViewGroup parent, int indexInAdapter){
		TrackEditBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.track_no_edit_item, parent, false);
		TrackEditViewHolder viewHolder = new TrackEditViewHolder(binding);
		return viewHolder;
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((TrackEditViewHolder)holder, position);
	}

	public void bindHolder(TrackEditViewHolder holder, int indexInAdapter){
		TrackEditItem viewModel = items.get(indexInAdapter);
		holder.binding.setViewModel(viewModel);
		// Runs the bindings now instead of on the next frame, so a recycled row does not briefly
		// show its previous item.
		holder.binding.executePendingBindings();
	}


	@Override
	public int getItemCount() {
		return items.size();
	}
}
