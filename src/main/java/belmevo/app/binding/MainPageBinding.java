/*
 * Binding base for the page_yq_main layout: it holds the two views other code uses directly, a
 * RecyclerView and a DisableSwipeViewPager, and offers static inflate methods that build the
 * binding from a LayoutInflater. A subclass locates those views and passes them up through the
 * constructor.
 */
package belmevo.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import belmevo.app.R;
import belmevo.app.uikit.widget.DisableSwipeViewPager;

public abstract class MainPageBinding extends ViewDataBinding {

	// views
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final DisableSwipeViewPager viewPager;

	protected MainPageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, DisableSwipeViewPager viewPager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.recyclerView = recyclerView;
		this.viewPager = viewPager;
	}

	@NonNull
	public static MainPageBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static MainPageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
		// Inflates with no parent and attachToParent false, so the caller must add getRoot() to a
		// view hierarchy itself.
		return (MainPageBinding) DataBindingUtil.inflate(inflater, R.layout.page_yq_main, null, false, bindingComponent);
	}
}
