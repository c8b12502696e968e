/*
 * Binds a TitleItem's observable title into a single text view inside a linear layout.
 * setTrackResult stores the item in the base class's detailItem field, sets bit 2 and requests a
 * rebind. Changes to the title field arrive through onFieldChange as bit 1, and bit 4 is the full
 * rebind set by invalidateAll. executeBindings takes the bits, re-registers slot 0 on the current
 * item's title field and writes its value into the text view, or null when there is no item or no
 * field.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.trackresult.item.TitleItem;

public class TrackResultTextBinding extends TrackResultDetailBase {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static
	{
		includedLayouts = null;
		viewIdMap = null;
	}

	private long dirtyFlags = -1L;
	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	private final TextView textView;

	/**
	 * Two binding slots are used, the root layout at 0 and the text view at 1; no view id map is
	 * used.
	 */
	public TrackResultTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
	}

	private TrackResultTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// One local field is reserved: slot 0 observes the item's title.
		super(bindingComponent, root, 1);
		this.rootLayout = ((LinearLayout) bindings[0]);
		rootLayout.setTag(null);
		this.textView = ((TextView) bindings[1]);
		textView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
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
		if (BR.trackResult == variableId)
		{
			setTrackResult((TitleItem) variable);
			handled = true;
		}
		else
		{
			handled = false;
		}
		return handled;
	}

	public void setTrackResult(@Nullable TitleItem trackResult)
	{
		this.detailItem = trackResult;
		synchronized (this)
		{
			dirtyFlags = dirtyFlags | 2L;
		}
		notifyPropertyChanged(BR.trackResult);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		switch (localFieldId)
		{
			case 0:
				return onTrackResultTextChanged((ObservableField) object, fieldId);
		}
		return false;
	}

	/**
	 * Only BR._all returns true and marks the title dirty; other field ids are ignored.
	 */
	private boolean onTrackResultTextChanged(ObservableField<String> observableField, int fieldId)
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
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		TitleItem trackResult = detailItem;
		String titleText = null;
		// Any of bits 1, 2 or 4 (mask 7) leads to both the re-registration and the text update.
		long dirtyFlagsTmp = dirtyFlags & 7L;
		if (dirtyFlagsTmp != 0L)
		{
			ObservableField<String> trackResultText = null;
			if (trackResult != null)
			{
				trackResultText = trackResult.title;
			}
			// Registration is redone on each pass, so a replaced or cleared item stops sending
			// changes from its old title field.
			updateRegistration(0, trackResultText);
			if (trackResultText != null)
			{
				titleText = trackResultText.get();
			}
		}
		if (dirtyFlagsTmp != 0L)
		{
			TextViewBindingAdapter.setText(textView, titleText);
		}
	}

}
