/*
 * Wraps the data binding of one list row: create inflates the layout whose resource id is the view
 * type, and bind sets the element as the layout's item variable and executes pending bindings at
 * once, so a recycled row shows its new data before the next frame.
 */
package belmevo.app.ui.user.msg.main.common;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import belmevo.app.ui.user.BR;

public class MessageViewHolder extends RecyclerView.ViewHolder {
	private ViewDataBinding binding;

	static MessageViewHolder create(LayoutInflater inflater, ViewGroup parent, int viewType) {
		ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
		return new MessageViewHolder(binding);
	}

	public MessageViewHolder(ViewDataBinding binding) {
		super(binding.getRoot());
		this.binding = binding;
	}

	public void bind(Object object) {
		binding.setVariable(BR.item, object);
		binding.executePendingBindings();
	}
}
