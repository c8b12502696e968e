/*
 * Binds a toolbar title and a subtitle text view. Each setter marks its own bit and schedules a
 * rebind. executeBindings copies and clears the mask under the lock, then updates only the views
 * whose bit or the full-rebind bit is set.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.ui.deal.BR;

public class DealToolbarBindingImpl extends DealToolbarBinding
{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	/**
	 * With no id table, every mapped view is located by its binding tag.
	 */
	@Nullable
	private static final SparseIntArray VIEWS_WITH_IDS = null;
	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	private final TextView subtitleView;

	/**
	 * Bit 0x1 marks the title, 0x2 the subtitle and 0x4 a full rebind.
	 */
	private long dirtyFlags = -1L;

	public DealToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		// Three slots: 0 is the root layout, 1 the toolbar and 2 the subtitle text view.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
	}

	private DealToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] dataBindComponent)
	{
		super(bindingComponent, root, 0
				, (Toolbar)dataBindComponent[1]
		);
		this.rootLayout = (LinearLayout)dataBindComponent[0];
		this.rootLayout.setTag(null);
		this.subtitleView = (TextView)dataBindComponent[2];
		this.subtitleView.setTag(null);
		this.toolbar.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// 0x4 alone matches both masks 0x5 and 0x6, so a full rebind sets both the title and
			// the subtitle.
			dirtyFlags = 0x4L;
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
		if (BR.title == variableId)
		{
			setTitle((String)variable);
		}
		else if (BR.subtitle == variableId)
		{
			setSubtitle((String)variable);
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
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.title);
		super.requestRebind();
	}

	@Override
	public void setSubtitle(@Nullable String subtitle)
	{
		this.subtitle = subtitle;
		synchronized (this)
		{
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.subtitle);
		super.requestRebind();
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlag = 0;
		synchronized (this)
		{
			// Copying and clearing together means a setter racing with this pass leaves its bit
			// for the next one.
			dirtyFlag = dirtyFlags;
			dirtyFlags = 0;
		}
		String title = this.title;
		String subtitle = this.subtitle;
		if ((dirtyFlag & 0x5L) != 0)
		{
			this.toolbar.setTitle(title);
		}
		// Example: after only setSubtitle the mask is 0x2. Since 0x2 & 0x5 is 0, the toolbar title
		// is left alone; since 0x2 & 0x6 is 2, the subtitle text is set.
		if ((dirtyFlag & 0x6L) != 0)
		{
			TextViewBindingAdapter.setText(this.subtitleView, subtitle);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
