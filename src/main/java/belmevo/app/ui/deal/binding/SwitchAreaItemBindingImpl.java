/*
 * Binds one selectable area row. The view model's areaName observable feeds the title, its
 * selected observable shows or hides the icon, and a tap on the row calls select() on the current
 * view model. Both observables are watched through local field slots 0 and 1. They are registered
 * again in executeBindings after the model changes, so a set() on either one routes back through
 * onFieldChange, sets a dirty bit and triggers a rebind. The click listener is built once and
 * attached on full rebinds.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.ui.deal.BR;
import belmevo.app.ui.deal.handlers.click.ClickListener;
import belmevo.app.ui.deal.page.switcharea.viewmodel.item.SwitchAreaItemViewModel;
import belmevo.app.uikit.widget.IconFontTextView;

public class SwitchAreaItemBindingImpl extends DealSwitchAreaBaseBinding implements ClickListener.Callback
{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	@Nullable
	private static final SparseIntArray VIEWS_WITH_IDS = null;
	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	private final TextView titleView;
	@NonNull
	private final IconFontTextView iconView;
	@Nullable
	private final View.OnClickListener clickListener;

	/**
	 * Bit 0x1 marks an areaName change, 0x2 a selected change, 0x4 a replaced view model and 0x8 a
	 * full rebind. Bits 0x10 and 0x20 are only used on the local copy in executeBindings.
	 */
	private long dirtyFlags = -1L;
	
	public SwitchAreaItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		// Three slots: 0 is the root row, 1 the title text and 2 the icon.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
	}

	private SwitchAreaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] dataBindComponent)
	{
		// Two observable slots: 0 for areaName and 1 for selected.
		super(bindingComponent, root, 2);
		this.rootLayout = (LinearLayout)dataBindComponent[0];
		this.rootLayout.setTag(null);
		this.titleView = (TextView)dataBindComponent[1];
		this.titleView.setTag(null);
		this.iconView = (IconFontTextView)dataBindComponent[2];
		this.iconView.setTag(null);
		setRootTag(root);
		// Created before invalidateAll, so the first full rebind has a listener to attach to the
		// root.
		clickListener = new ClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// 0x8 alone matches 0xd, 0xe and the 0x8 click check. The first pass therefore reads
			// and registers both observables and attaches the click listener.
			dirtyFlags = 0x8L;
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
		if (BR.viewModel == variableId)
		{
			setSwitchArea((SwitchAreaItemViewModel)variable);
		}
		else
		{
			result = false;
		}
		return result;
	}

	public void setSwitchArea(@Nullable SwitchAreaItemViewModel switchArea)
	{
		this.viewModel = switchArea;
		synchronized (this)
		{
			// 0x4 is in both 0xd and 0xe, so a new model makes executeBindings read both
			// observables again and register them again.
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(BR.switchArea);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		switch (localFieldId)
		{
		case 0:
			// The cast matches what updateRegistration stored in slot 0 during executeBindings.
			return onTitleChanged((ObservableField<String>)object, fieldId);
		case 1:
			return onVisibilityChanged((ObservableBoolean)object, fieldId);
		}
		return false;
	}

	private boolean onTitleChanged(ObservableField<String> title, int fieldId)
	{
		// ObservableField.set notifies with BR._all, so a new area name lands here and sets 0x1.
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

	private boolean onVisibilityChanged(ObservableBoolean visibility, int fieldId)
	{
		if (fieldId == BR._all)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x2L;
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
			// Copied and cleared under the lock, so changes that arrive mid-pass get a fresh bit.
			dirtyFlag = dirtyFlags;
			dirtyFlags = 0;
		}
		String titleGet = null;
		boolean visibilityGet = false;
		ObservableField<String> title = null;
		ObservableBoolean visibility = null;
		SwitchAreaItemViewModel switchArea = viewModel;

		if ((dirtyFlag & 0xfL) != 0)
		{


			if ((dirtyFlag & 0xdL) != 0)
			{

// read switchArea.areaName
				title = (switchArea != null) ? switchArea.areaName : null;
				// Moves the slot 0 listener to the current observable, or drops it when there is
				// none, so a later areaName change reaches onTitleChanged.
				updateRegistration(0, title);


				// With no model or no observable, titleGet stays null and the title view's text is
				// set to null.
				if (title != null)
				{
					// read title.get()
					titleGet = title.get();
				}
			}
			if ((dirtyFlag & 0xeL) != 0)
			{


				if (switchArea != null)
				{

// read switchArea.selected
					visibility = switchArea.selected;
				}
				// Registered even when null, so a previous model's selected observable stops
				// driving this row.
				updateRegistration(1, visibility);


				if (visibility != null)
				{
					// read visibility.get()
					visibilityGet = visibility.get();
				}
				if ((dirtyFlag & 0xeL) != 0)
				{
					if (visibilityGet)
					{
						dirtyFlag |= 0x20L;
					}
					else
					{
						dirtyFlag |= 0x10L;
					}

				}
			}
		}
		// batch finished
		if ((0x8L & dirtyFlag) != 0)
		{

			// Attached only on a full rebind. The handler reads the view model at click time, so
			// the listener does not need to change when the model does.
			this.rootLayout.setOnClickListener(clickListener);
		}
		// Example: selected.set(true) on the model gives mask 0x2. Since 0x2 & 0xd is 0, the title
		// is untouched; 0x2 & 0xe is 2, so the icon becomes VISIBLE; 0x2 & 0x8 is 0, so the
		// listener stays as it is.
		if ((0xdL & dirtyFlag) != 0)
		{

			TextViewBindingAdapter.setText(this.titleView, titleGet);
		}
		if ((dirtyFlag & 0xeL) != 0)
		{

			// A null model or a null selected leaves visibilityGet false, which hides the icon
			// with GONE.
			this.iconView.setVisibility((visibilityGet) ? View.VISIBLE : View.GONE);

		}
	}
	@Override
	public final void onItemClick(int viewId, View view)
	{
		// Read once into a local, so the null check and the select() call use the same model even
		// if setSwitchArea runs in between.
		SwitchAreaItemViewModel viewModel = this.viewModel;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;



		viewModelJavaLangObjectNull = (viewModel) != (null);
		// A click before any model is bound does nothing.
		if (viewModelJavaLangObjectNull)
		{




			viewModel.select();
		}
	}
}
