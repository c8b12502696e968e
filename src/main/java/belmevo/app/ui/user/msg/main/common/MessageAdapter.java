/*
 * Feeds a RecyclerView from a shared list that holds MessageItemViewModel rows and a progress
 * placeholder. The layout resource id doubles as the view type: getItemViewType picks a layout per
 * element, MessageViewHolder.create inflates exactly that layout, and onBindViewHolder hands the
 * raw element to the holder.
 */
package belmevo.app.ui.user.msg.main.common;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import belmevo.app.ui.user.R;
import belmevo.app.ui.user.msg.main.list.MessageItemViewModel;

public class MessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {
	/**
	 * The same list instance the owning view model mutates; row count and binding always read it
	 * live.
	 */
	private List<Object> items;
	private LayoutInflater inflater;

	public MessageAdapter(List<Object> items, Activity context) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return MessageViewHolder.create(inflater, parent, viewType);
	}

	@Override
	public void onBindViewHolder(MessageViewHolder holder, int position) {
		holder.bind(items.get(position));
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public int getItemViewType(int position) {
		Object object = items.get(position);
		// Anything that is not a message row, such as the marker string the list view model
		// appends while paging, gets the progress layout.
		if (object instanceof MessageItemViewModel) {
			return R.layout.activity_message_item;
		} else {
			return R.layout.progress_item;
		}
	}
}
