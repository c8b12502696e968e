/*
 * Binds the search result page from one nullable Boolean. The setter sets bit 0x1 and schedules a
 * rebind, while invalidateAll sets 0x2. executeBindings reacts to either bit by unboxing the flag,
 * with null counting as false. It then sets the stub's visibility while the stub is still
 * uninflated and passes the negated flag to the coordinator's visibility adapter. Once the stub
 * has inflated with a binding of its own, that binding is executed at the end of each pass.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import belmevo.app.ui.deal.BR;

public class DealSearchResultBindingImpl extends DealSearchResultBinding
{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	@Nullable
	private static final SparseIntArray VIEWS_WITH_IDS;

	static
	{
		VIEWS_WITH_IDS = new SparseIntArray();
		// Slots: 0 is the root, 1 the stub and 2 the coordinator; 3 to 6 are assigned here by id.
		VIEWS_WITH_IDS.put(belmevo.app.ui.deal.R.id.loading, 1);
		VIEWS_WITH_IDS.put(belmevo.app.ui.deal.R.id.appbar, 3);
		VIEWS_WITH_IDS.put(belmevo.app.ui.deal.R.id.toolbar, 4);
		VIEWS_WITH_IDS.put(belmevo.app.ui.deal.R.id.tabs, 5);
		VIEWS_WITH_IDS.put(belmevo.app.ui.deal.R.id.view_pager, 6);
	}

	@NonNull
	private final FrameLayout rootLayout;

	/**
	 * Bit 0x1 marks emptyState and 0x2 a full rebind. Bits 0x4 and 0x8 are only ever set on the
	 * local copy inside executeBindings.
	 */
	private long dirtyFlags = -1L;

	public DealSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
	}

	private DealSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] dataBindComponent)
	{
		// There are no observable fields, so the local field count is 0 and onFieldChange never
		// has work to do.
		super(bindingComponent, root, 0
				, (AppBarLayout)dataBindComponent[3]
				, new ViewStubProxy((ViewStub)dataBindComponent[1])
				, (CoordinatorLayout)dataBindComponent[2]
				, (TabLayout)dataBindComponent[5]
				, (Toolbar)dataBindComponent[4]
				, (ViewPager)dataBindComponent[6]
		);
		// Gives the stub a parent binding, so a binding created when the stub inflates can be tied
		// to this one.
		this.emptyStub.setContainingBinding(this);
		this.coordinator.setTag(null);
		this.rootLayout = (FrameLayout)dataBindComponent[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// 0x2 alone satisfies the 0x3 mask, which forces the visibility branch to run.
			dirtyFlags = 0x2L;
		}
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
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean result = true;
		if (BR.emptyState == variableId)
		{
			setEmptyState((Boolean)variable);
		}
		else
		{
			result = false;
		}
		return result;
	}

	@Override
	public void setEmptyState(@Nullable Boolean emptyState)
	{
		this.emptyState = emptyState;
		synchronized (this)
		{
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.emptyState);
		super.requestRebind();
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlag = 0;
		synchronized (this)
		{
			dirtyFlag = dirtyFlags;
			dirtyFlags = 0;
		}
		Boolean emptyState = this.emptyState;
		boolean emptyStateBooleanFalse = false;
		boolean emptyStateViewDataBindingSafeUnboxEmptyState = false;
		if ((dirtyFlag & 0x3L) != 0)
		{
			// safeUnbox returns false for null, so an unset flag behaves like false.
			emptyStateViewDataBindingSafeUnboxEmptyState = ViewDataBinding.safeUnbox(emptyState);


			if ((dirtyFlag & 0x3L) != 0)
			{
				// Records which branch was taken in the local mask only; these bits are never
				// written back to dirtyFlags.
				if (emptyStateViewDataBindingSafeUnboxEmptyState)
				{
					dirtyFlag |= 0x8L;
				}
				else
				{
					dirtyFlag |= 0x4L;
				}

			}

			// read !emptyState
			emptyStateBooleanFalse = !emptyStateViewDataBindingSafeUnboxEmptyState;
		}
		// batch finished
		if ((dirtyFlag & 0x3L) != 0)
		{

			// After inflation the ViewStub is no longer in the hierarchy, so its visibility is
			// only set before that. Example: emptyState true gives GONE, while false or null gives
			// VISIBLE.
			if (!this.emptyStub.isInflated())
			{
				(this.emptyStub.getViewStub()).setVisibility(((emptyStateViewDataBindingSafeUnboxEmptyState) ? View.GONE : View.VISIBLE));
			}
			// The adapter receives the negated flag: true when emptyState is false or null, false
			// when it is true. Its second argument is passed as null.
			belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2.setVisibilityFlags(this.coordinator, null, emptyStateBooleanFalse);

		}
		// Null while the stub is uninflated or has no binding, and in that case nothing is
		// executed.
		if (this.emptyStub.getBinding() != null)
		{
			executeBindingsOn(this.emptyStub.getBinding());
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
