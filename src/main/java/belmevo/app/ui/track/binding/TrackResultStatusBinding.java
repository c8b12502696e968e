/*
 * Binds a NoteItem to a result row with an icon, a title and a tappable action area.
 * setStatusItem, or a change to the item's placeholder field, sets a dirty bit and requests a
 * rebind. executeBindings then rewrites the title from the placeholder, retints the icon when the
 * item itself changes, and attaches the click listener on a full refresh. A tap calls onSaveNote
 * on the currently bound item with the tapped view.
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
import belmevo.app.ui.track.trackresult.item.NoteItem;
import belmevo.app.uikit.widget.IconFontTextView;

public class TrackResultStatusBinding extends TrackResultStatusBase implements ItemClickListener.ItemClickHandler {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray includedViewIds = null;
	/**
	 * Bits: 1 the placeholder field, 2 the bound item, 4 a full refresh. It is all ones until the
	 * constructor's invalidateAll sets it to 4.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final LinearLayout container;
	@NonNull
	private final LinearLayout actionContainer;
	@NonNull
	private final IconFontTextView iconView;
	@NonNull
	private final TextView titleView;
	@Nullable
	private final android.view.View.OnClickListener clickListener;

	public TrackResultStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Four slots: the root container, the action container, the icon view and the title view.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, TrackResultStatusBinding.includedLayouts, TrackResultStatusBinding.includedViewIds));
	}

	private TrackResultStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One observable, the item's placeholder field, is registered as id 0.
		super(bindingComponent, root, 1);
		this.container = ((LinearLayout) bindings[0]);
		this.container.setTag(null);
		this.actionContainer = ((LinearLayout) bindings[1]);
		this.actionContainer.setTag(null);
		this.iconView = ((IconFontTextView) bindings[2]);
		this.iconView.setTag(null);
		this.titleView = ((TextView) bindings[3]);
		this.titleView.setTag(null);
		setRootTag(root);
		// Created once with id 1, and attached to the action container on a full refresh.
		this.clickListener = new ItemClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 4L;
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
		// Only the viewModel id is accepted, and the value must be a NoteItem.
		if (BR.viewModel == variableId) {
			setStatusItem((NoteItem) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setStatusItem(@Nullable NoteItem TrackResultsStatus) {
		this.statusItem = TrackResultsStatus;
		synchronized (this) {
			// Bit 2 matches masks 0x7 and 0x6, so a new item rewrites the title and retints the
			// icon.
			this.mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeStatusText((ObservableField<String>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeStatusText(ObservableField<String> StatusText, int fieldId) {
		// Only whole-object notifications mark the placeholder dirty; other ids return false.
		if (fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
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
			// Reading and zeroing under the lock keeps bits set during this pass for the next one.
			this.mDirtyFlags = 0L;
		}
		NoteItem TrackResultsStatus = this.statusItem;
		String StatusTextValue = null;

		if ((dirtyFlags & 0x7L) != 0L) {
			ObservableField<String> StatusText = null;
			if (TrackResultsStatus != null) {
				StatusText = TrackResultsStatus.placeholder;
			}
			// Watches the current item's placeholder. A null item stops the old watch and writes a
			// null title.
			updateRegistration(0, StatusText);
			if (StatusText != null) {
				StatusTextValue = StatusText.get();
			}
		}
		// Bit 4 comes only from invalidateAll, so item and text changes do not reattach the
		// listener.
		if ((dirtyFlags & 0x4L) != 0L) {
			actionContainer.setOnClickListener(clickListener);
		}
		// 0x6 leaves out the placeholder bit. Example: a placeholder change alone gives dirtyFlags
		// 1, which updates the title but not the tint.
		if ((dirtyFlags & 0x6L) != 0L) {
			NoteItem.setNoteIconTint(iconView, TrackResultsStatus);
		}
		if ((dirtyFlags & 0x7L) != 0L) {
			TextViewBindingAdapter.setText(titleView, StatusTextValue);
		}
	}

	@Override
	public final void onItemClick(int i, View view) {
		// Reads the item at tap time. A tap with no item bound does nothing, and the id argument
		// is unused.
		NoteItem TrackResultsStatus = this.statusItem;

		boolean handler = (TrackResultsStatus != null ? true : false);
		if (handler) {
			TrackResultsStatus.onSaveNote(view);
		}
	}
}
