/*
 * Declares the binding for the deal main page. It holds final references to the page's app bar,
 * tabs, toolbar and view pager, plus three bindable values: title, tab index and navigation click
 * listener. Callers get an instance from the static inflate methods, where DataBindingUtil picks
 * the concrete subclass, and then push values through the abstract setters. The subclass turns
 * those values into toolbar updates on its next rebind.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import belmevo.app.ui.deal.R;
import belmevo.app.uikit.databinding.observable.YQObservableInt;

public abstract class DealMainBinding extends ViewDataBinding
{
	@NonNull
	public final AppBarLayout appBar;
	@NonNull
	public final TabLayout tabs;
	@NonNull
	public final Toolbar toolbar;
	@NonNull
	public final ViewPager viewPager;
	/**
	 * Stored here for subclasses; the concrete setters assign these fields and schedule the view
	 * update.
	 */
	@Bindable
	protected String title;
	@Bindable
	protected YQObservableInt tabIndex;
	@Bindable
	protected View.OnClickListener navigationClickListener;

	protected DealMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
			, AppBarLayout appBar
			, TabLayout tabs
			, Toolbar toolbar
			, ViewPager viewPager
	)
	{
		super(bindingComponent, root, localFieldCount);
		this.appBar = appBar;
		this.tabs = tabs;
		this.toolbar = toolbar;
		this.viewPager = viewPager;
	}

	@NonNull
	public static DealMainBinding inflate(@NonNull LayoutInflater inflater)
	{
		// Uses the component registered through DataBindingUtil.setDefaultComponent, which can be
		// null.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * The root is inflated with no parent and is not attached, so the caller must add getRoot() to
	 * a container itself.
	 */
	@NonNull
	public static DealMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
	{
		return (DealMainBinding)DataBindingUtil.inflate(inflater, R.layout.page_deal_main, null, false, bindingComponent);
	}

	public abstract void setTitle(@Nullable String title);
	public abstract void setNavigationClickListener(@Nullable View.OnClickListener navigationClickListener);
}
