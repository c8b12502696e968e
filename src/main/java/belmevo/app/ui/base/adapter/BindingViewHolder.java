/*
 * Holds the data binding for one RecyclerView row: create inflates the layout without attaching
 * it, since RecyclerView attaches rows itself, and bind puts the item into the layout's viewModel
 * variable.
 */
package belmevo.app.ui.base.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import belmevo.app.uikit.BR;

public class BindingViewHolder extends RecyclerView.ViewHolder {

	static BindingViewHolder create(LayoutInflater inflater, ViewGroup parent, @LayoutRes int layoutId) {
		ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
		return new BindingViewHolder(binding);
	}

	private ViewDataBinding binding;

	public BindingViewHolder(ViewDataBinding binding) {
		super(binding.getRoot());
		this.binding = binding;
	}

	public void bind(Object item) {
		binding.setVariable(BR.viewModel, item);
		// Applies the binding now rather than on the next frame, so a reused row does not show the
		// previous item's values.
		binding.executePendingBindings();
	}
}
