/*
 * Holds one inflated page binding and the FieldBinding currently attached to it; PageAdapter pools
 * these per view type and swaps the loader on each reuse.
 */
package belmevo.app.uikit.framework.pager;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import belmevo.app.uikit.databinding.binder.DataBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;

/**
 * 每个Page的保持者
 */
class PageHolder {
	private final ViewDataBinding binding;
	private FieldBinding loader;

	public PageHolder(LayoutInflater inflater, ViewGroup parent, int layoutId) {
		this(DataBindingHelper.inflate(inflater, layoutId, parent, false));
	}

	private PageHolder(ViewDataBinding binding) {
		this.binding = binding;
	}

	/**
	 * An unchecked cast to whatever binding type the caller expects; a mismatch throws
	 * ClassCastException where the result is used.
	 */
	public <VB extends ViewDataBinding> VB getBinding() {
		return (VB) binding;
	}

	public FieldBinding getLoader() {
		return loader;
	}

	public void setLoader(FieldBinding loader) {
		this.loader = loader;
	}
}
