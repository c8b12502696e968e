/*
 * Keeps the toolbar title in step with the view model's observable selection summary. Setters and
 * field callbacks only set bits in dirtyFlags under the object's lock and request a rebind.
 * executeBindings then takes and clears those bits, re-registers slot 0 on the current summary
 * field and sets the toolbar title from it. Bit 1 marks a changed summary, bit 2 a new view model
 * and bit 4 a full rebind.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.trackedit.viewmodel.TrackEditViewModel;

public class TrackAppBarBindingImpl extends
		TrackAppBarBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static
	{
		includedLayouts = null;
		// These are slots in the array that mapBindings fills: appbar goes to index 2 and
		// recycler_view to 3, while the constructor reads the root and the toolbar from indexes 0
		// and 1.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.appbar, 2);
		viewIdMap.put(R.id.recycler_view, 3);
	}

	/**
	 * All bits stay set until invalidateAll assigns 4, so bindings count as pending from
	 * construction onward.
	 */
	private long dirtyFlags = -1L;
	@NonNull
	private final LinearLayout rootLayout;

	public TrackAppBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
	}

	private TrackAppBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 1, (AppBarLayout) bindings[2], (RecyclerView) bindings[3], (Toolbar) bindings[1]);
		this.rootLayout = ((LinearLayout) bindings[0]);
		rootLayout.setTag(null);
		this.toolbar.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// This assigns rather than ORs; bit 4 lies inside mask 7, so the title is set even
			// when no model exists yet.
			dirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0L)
			{
				return true;
			}

			return false;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean handled;
		if (BR.trackEdit == variableId)
		{
			setTrackEdit((TrackEditViewModel) variable);
			handled = true;
		}
		else
		{
			handled = false;
		}
		return handled;
	}

	@Override
	public void setTrackEdit(@Nullable TrackEditViewModel trackEdit)
	{
		this.trackEdit = trackEdit;
		synchronized (this)
		{
			dirtyFlags = dirtyFlags | 2L;
		}
		notifyPropertyChanged(BR.trackEdit);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		switch (localFieldId)
		{
			case 0:
				return onTrackEditTitleChanged((ObservableField<String>) object, fieldId);
		}
		return false;
	}

	private boolean onTrackEditTitleChanged(ObservableField<String> trackEditTitle, int fieldId)
	{
		if (fieldId == BR._all)
		{
			synchronized (this)
			{
				dirtyFlags = dirtyFlags | 1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags;
		synchronized (this)
		{
			// Copying and clearing under the lock means setter calls made during the pass set
			// fresh bits and schedule another rebind instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		TrackEditViewModel trackEdit = this.trackEdit;
		String toolbarTitle = null;
		long dirtyFlagsTmp = dirtyFlags & 7L;
		if (dirtyFlagsTmp != 0L)
		{
			ObservableField<String> titleField = null;
			if (trackEdit != null)
			{
				titleField = trackEdit.selectionSummary;
			}
			// This moves the observer to the current model's summary field, or drops it when the
			// model is null, so the old field no longer marks this binding dirty.
			updateRegistration(0, titleField);
			if (titleField != null)
			{
				toolbarTitle = titleField.get();
			}
		}
		if (dirtyFlagsTmp != 0L)
		{
			toolbar.setTitle(toolbarTitle);
		}
	}

}
