/*
 * Binds a CarrierTextItem to a result header row. Its label field fills a title view, while its
 * description field and the item itself drive an icon view through two adapters. setTrackResult,
 * or a change to either observed field, sets a dirty bit and requests a rebind, and
 * executeBindings updates only the views whose masks match. Tapping the row container calls
 * onCarrierClick on the item bound at that time, through an ItemClickListener.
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
import belmevo.app.ui.track.listeners.ItemClickListener;
import belmevo.app.ui.track.trackresult.item.CarrierTextItem;
import belmevo.app.ui.track.viewmodel2.IconBindingAdapters;
import belmevo.app.uikit.widget.IconFontTextView;

public class TrackResultHeaderBinding extends DetailBindingBase implements ItemClickListener.ItemClickHandler {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray includedViewIds = null;
	// Bits 1 and 2 mark the observed text fields, 4 the bound item, 8 the click listener setup.
	private long mDirtyFlags = -1L;
	@NonNull
	private final LinearLayout container;
	@NonNull
	private final IconFontTextView iconView;
	@NonNull
	private final TextView titleView;
	@Nullable
	private final android.view.View.OnClickListener clickListener;

	public TrackResultHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, TrackResultHeaderBinding.includedLayouts, TrackResultHeaderBinding.includedViewIds));
	}

	private TrackResultHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Two observables are tracked: the label as id 0 and the description as id 1.
		super(bindingComponent, root, 2);
		this.container = ((LinearLayout) bindings[0]);
		this.container.setTag(null);
		this.iconView = ((IconFontTextView) bindings[1]);
		this.iconView.setTag(null);
		this.titleView = ((TextView) bindings[2]);
		this.titleView.setTag(null);
		setRootTag(root);
		// Created once with id 1, and attached to the container only on a full refresh.
		this.clickListener = new ItemClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns 8, which replaces any pending bits. Bit 8 is in every mask of
			// executeBindings, so everything is rebound.
			this.mDirtyFlags = 8L;
		}
		super.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0L;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (BR.viewModel == variableId) {
			// Only the viewModel id is accepted, and the value must be a CarrierTextItem.
			setTrackResult((CarrierTextItem) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setTrackResult(@Nullable CarrierTextItem TrackResult) {
		// Stores the item into the inherited detail field, which executeBindings and onItemClick
		// read.
		this.detail = TrackResult;
		synchronized (this) {
			// Bit 4 belongs to masks 0xD, 0xE and 0xC, so replacing the item rebinds the label,
			// the description and the icon.
			this.mDirtyFlags |= 4L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Ids match the updateRegistration calls in executeBindings: 0 for the label, 1 for the
		// description. A change notification for any other field id returns false.
		switch (localFieldId) {
			case 0:
				return onChangeTrackResultText((ObservableField<String>) object, fieldId);
			case 1:
				return onChangeTrackResultSubtitle((ObservableField<String>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeTrackResultText(ObservableField<String> TrackResultText, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeTrackResultSubtitle(ObservableField<String> TrackResultSubtitle, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			// Clearing under the lock lets a change during this pass set bits for the next one.
			this.mDirtyFlags = 0L;
		}
		CarrierTextItem detail = this.detail;
		String TrackResultSubtitle = null;
		String TrackResultText = null;

		// 0xF covers all four bits. 0xD is the label's bit 1 plus the item and refresh bits, and
		// 0xE is the description's bit 2 plus the same two.
		if ((dirtyFlags & 0xFL) != 0L) {
			if ((dirtyFlags & 0xDL) != 0L) {
				ObservableField<String> label = null;
				if (detail != null) {
					label = detail.label;
				}
				// A null item yields a null label, which stops watching the previous label and
				// leaves the title text null.
				updateRegistration(0, label);
				if (label != null) {
					TrackResultText = label.get();
				}
			}
			if ((dirtyFlags & 0xEL) != 0L) {
				ObservableField<String> description = null;
				if (detail != null) {
					description = detail.description;
				}
				updateRegistration(1, description);
				if (description != null) {
					TrackResultSubtitle = description.get();
				}
			}
		}
		if ((dirtyFlags & 0x8L) != 0L) {
			container.setOnClickListener(clickListener);
		}
		// 0xC holds only the item and refresh bits, so setCarrierTextIcon runs when the item is
		// replaced, not when its text fields change. Example: a description change alone gives
		// dirtyFlags 2, which skips this call but matches 0xE below.
		if ((dirtyFlags & 0xCL) != 0L) {
			CarrierTextItem.setCarrierTextIcon(iconView, detail);
		}
		if ((dirtyFlags & 0xEL) != 0L) {
			// Runs after setCarrierTextIcon, so when both apply in one pass the description is set
			// on the icon view last.
			IconBindingAdapters.bindIconFontText(iconView, TrackResultSubtitle);
		}
		if ((dirtyFlags & 0xDL) != 0L) {
			TextViewBindingAdapter.setText(titleView, TrackResultText);
		}
	}

	@Override
	public final void onItemClick(int i, View view) {
		// Reads detail at tap time. With no item bound the tap is ignored, and the id argument is
		// unused.
		CarrierTextItem detail = this.detail;

		boolean handler = (detail != null ? true : false);
		if (handler) {
			detail.onCarrierClick();
		}
	}
}
