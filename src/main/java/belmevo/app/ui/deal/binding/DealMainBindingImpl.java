/*
 * Binds the deal main page using a bit mask that records which bound values have changed. Each
 * setter sets its bit, notifies observers and schedules a rebind. When the library runs
 * executeBindings, the mask is taken under the lock and cleared, and only the toolbar properties
 * whose bit (or the full-rebind bit) is set are pushed to the toolbar. The included bottom
 * navigation binding is then executed in the same pass. The tab index observable is watched
 * through local field slot 0.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.ui.deal.BR;
import belmevo.app.uikit.databinding.ViewBinding;
import belmevo.app.uikit.databinding.adapter.ToolbarBindingAdapter;
import belmevo.app.uikit.databinding.observable.YQObservableInt;

public class DealMainBindingImpl extends DealMainBinding
{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
	@Nullable
	private static final SparseIntArray VIEWS_WITH_IDS;

	static
	{
		// The include sits inside the view mapped at index 2, and its binding is placed at index 3
		// of the mapped array, which the constructor reads back as bottomNavigation.
		INCLUDES.setIncludes(2, new String[]{"view_common_bottom_navigation"}, new int[]{3}, new int[]{belmevo.app.ui.deal.R.layout.view_common_bottom_navigation});

		// Views located by id rather than by binding tag get the fixed slots 4, 5 and 6 in the
		// array returned by mapBindings.
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(belmevo.app.ui.deal.R.id.appbar, 4);
		VIEWS_WITH_IDS.put(belmevo.app.ui.deal.R.id.tabs, 5);
		VIEWS_WITH_IDS.put(belmevo.app.ui.deal.R.id.view_pager, 6);
	}

	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	private final CoordinatorLayout coordinator;
	@Nullable
	private final ViewBinding bottomNavigation;

	/**
	 * Bit 0x1 marks the tab index observable, 0x2 the title, 0x4 the navigation listener and 0x8 a
	 * full rebind. Starting with every bit set keeps the binding dirty until the constructor's
	 * invalidateAll narrows the mask to 0x8.
	 */
	private long dirtyFlags = -1L;

	public DealMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		// mapBindings walks the view tree once and returns seven slots, 0 to 6, which the private
		// constructor casts to concrete view types. The count must equal the highest slot used
		// plus one.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
	}

	private DealMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] dataBindComponent)
	{
		// A local field count of 1 reserves one observable slot, which onFieldChange uses for the
		// tab index.
		super(bindingComponent, root, 1
				, (AppBarLayout)dataBindComponent[4]
				, (TabLayout)dataBindComponent[5]
				, (Toolbar)dataBindComponent[1]
				, (ViewPager)dataBindComponent[6]
		);
		this.rootLayout = (LinearLayout)dataBindComponent[0];
		// Clearing each mapped view's tag removes the marker mapBindings used to find it, which
		// leaves the tag free for other code.
		this.rootLayout.setTag(null);
		this.coordinator = (CoordinatorLayout)dataBindComponent[2];
		this.coordinator.setTag(null);
		this.bottomNavigation = (ViewBinding)dataBindComponent[3];
		// Links the included binding to this one as its container.
		setContainedBinding(bottomNavigation);
		this.toolbar.setTag(null);
		setRootTag(root);
		// Runs last, so every field above is assigned before the first rebind is scheduled.
		invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// Replaces the mask instead of OR-ing into it. 0x8 alone selects every branch in
			// executeBindings, because both masks 0xa and 0xc include it.
			dirtyFlags = 0x8L;
		}
		// The include keeps its own dirty state, so it has to be invalidated separately.
		bottomNavigation.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0)
			{
				return true;
			}
		}
		// Pending work is reported if either this binding or the included navigation binding still
		// has dirty bits.
		if (bottomNavigation.hasPendingBindings())
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		// An unknown variable id returns false, so the caller can tell that the variable does not
		// belong to this layout.
		boolean result = true;
		if (BR.title == variableId)
		{
			setTitle((String)variable);
		}
		else if (BR.tabIndex == variableId)
		{
			setTabIndex((YQObservableInt)variable);
		}
		else if (BR.navigationClickListener == variableId)
		{
			setNavigationClickListener((View.OnClickListener)variable);
		}
		else
		{
			result = false;
		}
		return result;
	}

	@Override
	public void setTitle(@Nullable String title)
	{
		this.title = title;
		synchronized (this)
		{
			// Locked because executeBindings reads and clears the same mask.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.title);
		super.requestRebind();
	}

	public void setTabIndex(@Nullable YQObservableInt tabIndex)
	{
		this.tabIndex = tabIndex;
	}

	@Override
	public void setNavigationClickListener(@Nullable View.OnClickListener navigationClickListener)
	{
		this.navigationClickListener = navigationClickListener;
		synchronized (this)
		{
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(BR.navigationClickListener);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		switch (localFieldId)
		{
		case 0:
			// Slot 0 is the tab index observable; any other slot is ignored.
			return onTabIndexChanged((YQObservableInt)object, fieldId);
		}
		return false;
	}

	private boolean onTabIndexChanged(YQObservableInt tabIndex, int fieldId)
	{
		// Only a whole-object change (BR._all) sets bit 0x1. Returning true tells the library that
		// a rebind is needed.
		if (fieldId == BR._all)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlag = 0;
		synchronized (this)
		{
			// Copying and clearing in one locked step means a setter that runs during this pass
			// sets a fresh bit for the next pass instead of being lost.
			dirtyFlag = dirtyFlags;
			dirtyFlags = 0;
		}
		String title = this.title;
		View.OnClickListener navigationClickListener = this.navigationClickListener;
		// 0xa is the title bit (0x2) or the full-rebind bit (0x8). For example, after only
		// setTitle the mask is 0x2: this branch runs and the listener branch (0xc) is skipped.
		if ((dirtyFlag & 0xaL) != 0)
		{
			this.toolbar.setTitle(title);
		}
		if ((dirtyFlag & 0xcL) != 0)
		{
			ToolbarBindingAdapter.setNavigationClickListener(this.toolbar, navigationClickListener);
		}
		// Runs the include's pending bindings now, so its updates land in the same pass as this
		// binding's.
		executeBindingsOn(bottomNavigation);
	}
}
