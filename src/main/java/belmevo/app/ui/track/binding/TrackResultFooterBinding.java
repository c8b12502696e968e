/*
 * Binds a ReloadItem to a result footer row: the item's text field fills a title view, and a
 * button shows fixed font text and triggers a reload when tapped. setFooterItem, or a change to
 * the text field, sets dirty bits and requests a rebind, and executeBindings then refreshes the
 * title. The button's text and listener are applied only on a full refresh. Taps reach onItemClick
 * through an ItemClickListener, which calls onReload on whatever item is bound at that moment.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.listeners.ItemClickListener;
import belmevo.app.ui.track.trackresult.item.ReloadItem;
import belmevo.app.uikit.databinding.adapter.TextViewBindingAdapter2;

public class TrackResultFooterBinding extends TrackResultFooterBase implements ItemClickListener.ItemClickHandler {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray includedViewIds = null;
	/**
	 * Bits: 1 the text field, 2 the bound item, 4 a full refresh. It is all ones until the
	 * constructor's invalidateAll sets it to 4.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final LinearLayout container;
	@NonNull
	private final TextView titleView;
	@NonNull
	private final AppCompatButton actionButton;
	@Nullable
	private final View.OnClickListener clickListener;

	public TrackResultFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, TrackResultFooterBinding.includedLayouts, TrackResultFooterBinding.includedViewIds));
	}

	private TrackResultFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One observable is tracked: the item's text field, registered as id 0.
		super(bindingComponent, root, 1);
		this.container = ((LinearLayout) bindings[0]);
		this.container.setTag(null);
		this.titleView = ((TextView) bindings[1]);
		this.titleView.setTag(null);
		this.actionButton = ((AppCompatButton) bindings[2]);
		this.actionButton.setTag(null);
		setRootTag(root);
		// Created once, holding this binding and passing 1 as the id. It is attached to the button
		// in executeBindings.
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
		// Only the viewModel id is accepted, and the value must be a ReloadItem.
		if (BR.viewModel == variableId) {
			setFooterItem((ReloadItem) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setFooterItem(@Nullable ReloadItem TrackResultFooterItem) {
		this.trackResultFooterItem = TrackResultFooterItem;
		synchronized (this) {
			// Bit 2 falls within mask 0x7, so a new item, including null, rebinds the title text.
			this.mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeFooterText((ObservableField<String>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeFooterText(ObservableField<String> FooterText, int fieldId) {
		// Ignores every field id except BR._all, returning false so no rebind is requested.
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
			// Snapshot and clear under the lock, so that changes made during this pass schedule
			// the next one.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		ReloadItem TrackResultFooterItem = this.trackResultFooterItem;
		String FooterTextValue = null;

		if ((dirtyFlags & 0x7L) != 0L) {
			ObservableField<String> FooterText = null;
			if (TrackResultFooterItem != null) {
				FooterText = TrackResultFooterItem.text;
			}
			// Watches the current item's text field. A null item stops the old watch and leaves
			// the title null.
			updateRegistration(0, FooterText);
			if (FooterText != null) {
				FooterTextValue = FooterText.get();
			}
		}
		if ((dirtyFlags & 0x7L) != 0L) {
			TextViewBindingAdapter.setText(titleView, FooterTextValue);
		}
		// Only invalidateAll sets bit 4, so the button text and listener are set once per full
		// refresh. After setFooterItem alone dirtyFlags is 2: the title is rewritten and this
		// block is skipped.
		if ((dirtyFlags & 0x4L) != 0L) {
			TextViewBindingAdapter2.setFontText(actionButton, "f302");
			actionButton.setOnClickListener(clickListener);
		}
	}

	@Override
	public final void onItemClick(int i, View view) {
		// Reads the item at tap time, so the listener attached once follows later setFooterItem
		// calls. The id argument is not used, and a tap with no item does nothing.
		ReloadItem TrackResultFooterItem = this.trackResultFooterItem;

		boolean handler = (TrackResultFooterItem != null ? true : false);
		if (handler) {
			TrackResultFooterItem.onReload();
		}
	}
}
