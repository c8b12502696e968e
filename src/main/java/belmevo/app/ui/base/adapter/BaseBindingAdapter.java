/*
 * RecyclerView adapter that serves items straight from an ObservableList and binds each one to a
 * data-binding layout through BindingViewHolder. The view type is used as the layout resource ID,
 * so subclasses must return layout IDs from getItemViewType.
 */
package belmevo.app.ui.base.adapter;

import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import belmevo.app.uikit.widget.recycler.AdapterListCallback;

/**
 * 简易的绑定适配器
 */
public abstract class BaseBindingAdapter extends RecyclerView.Adapter {
	public void bindItem(BindingViewHolder h, int pos) {
		h.bind(getItem(pos));
	}

	public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
		// viewType 即为布局资源 ID
		return BindingViewHolder.create(LayoutInflater.from(parent.getContext()), parent, viewType);
	}

	private ObservableList items;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((BindingViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createBindingViewHolder(parent, viewType);
	}

	protected BaseBindingAdapter(ObservableList items) {
		this.items = items;
		// items must be non-null; the AdapterListCallback forwards list edits to this adapter so
		// rows follow the list.
		this.items.addOnListChangedCallback(new AdapterListCallback(this));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}
}
