/*
 * Binds a MoreDetailItem to a result row with a title and a tappable action area. setMoreItem, or
 * a change to the item's title field, sets a dirty bit and requests a rebind, after which
 * executeBindings rewrites the title text. The action container's click listener is attached only
 * on a full refresh. A tap calls onDetailClick on the item bound at that moment, passing the
 * tapped view.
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
import belmevo.app.ui.track.trackresult.item.MoreDetailItem;

public class TrackResultMoreBinding extends TrackResultMoreBase implements ItemClickListener.ItemClickHandler {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray includedViewIds = null;
	/**
	 * Bits: 1 the title field, 2 the bound item, 4 a full refresh. It is all ones until the
	 * constructor's invalidateAll sets it to 4.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final LinearLayout container;
	@NonNull
	private final LinearLayout actionContainer;
	@NonNull
	private final TextView titleView;
	@Nullable
	private final android.view.View.OnClickListener clickListener;

	public TrackResultMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Three view slots: the root container, the action container and the title view, in that
		// order.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, TrackResultMoreBinding.includedLayouts, TrackResultMoreBinding.includedViewIds));
	}

	private TrackResultMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One observable, the item's title field, is registered as id 0.
		super(bindingComponent, root, 1);
		this.container = ((LinearLayout) bindings[0]);
		this.container.setTag(null);
		this.actionContainer = ((LinearLayout) bindings[1]);
		this.actionContainer.setTag(null);
		this.titleView = ((TextView) bindings[2]);
		this.titleView.setTag(null);
		setRootTag(root);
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
		// Only the viewModel id is accepted, and the value must be a MoreDetailItem.
		if (BR.viewModel == variableId) {
			setMoreItem((MoreDetailItem) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setMoreItem(@Nullable MoreDetailItem TrackResultsMore) {
		this.moreItem = TrackResultsMore;
		synchronized (this) {
			// Bit 2 lies within mask 0x7, so replacing the item, even with null, rewrites the
			// title.
			this.mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeMoreText((ObservableField<String>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeMoreText(ObservableField<String> MoreText, int fieldId) {
		// Any field id other than BR._all returns false and requests no rebind.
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
			// The snapshot is taken and cleared under the lock, so changes during this pass land
			// in the next one.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		MoreDetailItem TrackResultsMore = this.moreItem;
		String MoreTextValue = null;

		if ((dirtyFlags & 0x7L) != 0L) {
			ObservableField<String> MoreText = null;
			if (TrackResultsMore != null) {
				MoreText = TrackResultsMore.title;
			}
			// Watches the current item's title field. With no item the field is null, the old
			// field is no longer watched, and the title is set to null.
			updateRegistration(0, MoreText);
			if (MoreText != null) {
				MoreTextValue = MoreText.get();
			}
		}
		// Only invalidateAll sets bit 4, so the listener is attached on a full refresh. After
		// setMoreItem alone dirtyFlags is 2 and this step is skipped.
		if ((dirtyFlags & 0x4L) != 0L) {
			actionContainer.setOnClickListener(clickListener);
		}
		if ((dirtyFlags & 0x7L) != 0L) {
			TextViewBindingAdapter.setText(titleView, MoreTextValue);
		}
	}

	@Override
	public final void onItemClick(int i, View view) {
		// The item is read at tap time, so the single listener follows item changes. The id
		// argument is unused, and with no item nothing happens.
		MoreDetailItem TrackResultsMore = this.moreItem;

		boolean handler = (TrackResultsMore != null ? true : false);
		if (handler) {
			TrackResultsMore.onDetailClick(view);
		}
	}
}
