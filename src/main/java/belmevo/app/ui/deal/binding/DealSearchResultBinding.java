/*
 * Declares the binding for the deal search result page. It holds final references to the app bar,
 * coordinator, tabs, toolbar, view pager and a lazily inflated stub, plus one bindable emptyState
 * flag. Callers get an instance from inflate and drive the page through setEmptyState. The
 * concrete subclass turns that flag into visibility settings for the stub and the coordinator.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import belmevo.app.ui.deal.R;

public abstract class DealSearchResultBinding extends ViewDataBinding
{
	@NonNull
	public final AppBarLayout appBar;
	/**
	 * Wraps a ViewStub, so the view it stands for does not exist until it is inflated. After
	 * inflation the proxy gives access to the inflated view and to its binding, if it has one.
	 */
	@NonNull
	public final ViewStubProxy emptyStub;
	@NonNull
	public final CoordinatorLayout coordinator;
	@NonNull
	public final TabLayout tabs;
	@NonNull
	public final Toolbar toolbar;
	@NonNull
	public final ViewPager viewPager;
	/**
	 * Boxed so it can be null; the subclass unboxes null as false.
	 */
	@Bindable
	protected Boolean emptyState;

	protected DealSearchResultBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
			, AppBarLayout appBar
			, ViewStubProxy emptyStub
			, CoordinatorLayout coordinator
			, TabLayout tabs
			, Toolbar toolbar
			, ViewPager viewPager
	)
	{
		super(bindingComponent, root, localFieldCount);
		this.appBar = appBar;
		this.emptyStub = emptyStub;
		this.coordinator = coordinator;
		this.tabs = tabs;
		this.toolbar = toolbar;
		this.viewPager = viewPager;
	}

	@NonNull
	public static DealSearchResultBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DealSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
	{
		// Returns a detached root; the caller must attach getRoot() to its container.
		return (DealSearchResultBinding)DataBindingUtil.inflate(inflater, R.layout.page_deal_search_result, null, false, bindingComponent);
	}

	public abstract void setEmptyState(@Nullable Boolean emptyState);
}
