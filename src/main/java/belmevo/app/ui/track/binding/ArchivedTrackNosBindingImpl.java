/*
 * Binds a TrackListViewModel to the archived-tracks layout. It uses headerText for the empty text
 * and pinnedItems to switch between the empty layout and the scroll view. Changes set bits in
 * mDirtyFlags (1 headerText, 2 pinnedItems, 4 model, 8 full invalidate) and request a rebind.
 * executeBindings takes and clears the bits under the lock and touches only the views whose mask
 * is hit. Listener slots 0 to 2 follow headerText, pinnedItems and the model, and slots 0 and 1
 * are re-pointed at the current model's fields on each rebind.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.viewmodel2.TrackItemViewModel;
import belmevo.app.ui.track.viewmodel2.TrackListViewModel;

public class ArchivedTrackNosBindingImpl extends ArchivedTrackNosBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * Starts at -1 and is replaced by 8 in the constructor's invalidateAll. It is always accessed
     * under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The recycler view and the no-data image have ids but no expressions, at array positions
        // 4 and 5.
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.no_data_iv, 5);
    }

    public ArchivedTrackNosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 6 slots: 0 root, 1 empty layout, 2 scroll view, 3 empty text, 4
        // recycler view, 5 no-data image. The casts below rely on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ArchivedTrackNosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 listener slots, matching the cases in onFieldChange.
        super(bindingComponent, root, 3, (LinearLayout) bindings[1], (NestedScrollView) bindings[2], (ImageView) bindings[5], (TextView) bindings[3], (RecyclerView) bindings[4]);

        this.emptyLayout.setTag(null);

        this.mRootLayout = (RelativeLayout) bindings[0];

        this.mRootLayout.setTag(null);

        this.scrollView.setTag(null);

        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone hits both 0xd and 0xe, so every bound view is rewritten on the next
            // pass.
            mDirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L)
                return true;

            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.trackInfo == variableId)
            setTrackInfo((TrackListViewModel) variable);
        else
            variableSet = false;

        return variableSet;
    }

    @Override
    public void setTrackInfo(@Nullable TrackListViewModel trackInfo) {
        // Slot 2 watches the model object itself; registering replaces the listener on any
        // previous model.
        updateRegistration(2, trackInfo);

        this.trackInfo = trackInfo;
        synchronized (this) {
            // Bit 4 is in both masks, so a new model rewrites the text and visibilities and
            // re-registers slots 0 and 1.
            mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(BR.trackInfo);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbering differs from the active-tracks binding: 0 is the text, 1 the items
        // and 2 the model.
        switch (localFieldId) {
            case 0:
                return onChangeTrackInfoText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeTrackInfoItems((ObservableList<TrackItemViewModel>) object, fieldId);
            case 2:
                return onChangeTrackInfo((TrackListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTrackInfoText(ObservableField<String> trackInfoText, int fieldId) {
        // Only BR._all marks a bit; any other field id returns false and causes no rebind. The
        // other two handlers follow the same rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTrackInfoItems(ObservableList<TrackItemViewModel> trackInfoItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTrackInfo(TrackListViewModel trackInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String trackInfoTextInfo = null;
        ObservableList<TrackItemViewModel> trackInfoItems = null;
        boolean trackInfoItemsListNotEmpty = false;

        synchronized (this) {
            // Taking and clearing the flags atomically lets changes arriving mid-pass survive for
            // the next rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TrackListViewModel trackInfo = this.trackInfo;

        if ((0xfL & dirtyFlags) != 0) {
            ObservableField<String> trackInfoText = null;

            // 0xd is headerText (1), model (4) and invalidate (8). For example, a pinnedItems
            // change alone (flags 2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                if (trackInfo != null) {
                    trackInfoText = trackInfo.headerText;
                }
                updateRegistration(0, trackInfoText);

                if (trackInfoText != null) {
                    trackInfoTextInfo = trackInfoText.get();
                }
            }
            // 0xe is pinnedItems (2), model (4) and invalidate (8).
            if ((dirtyFlags & 0xeL) != 0) {

                if (trackInfo != null) {
                    trackInfoItems = trackInfo.pinnedItems;
                }
                updateRegistration(1, trackInfoItems);
                // A null model or null list counts as empty, which sets the empty layout GONE and
                // the scroll view VISIBLE.
                boolean itemsNotEmpty = (trackInfoItems != null ? trackInfoItems.size() : 0) > 0;

                if ((dirtyFlags & 0xeL) != 0) {
                    if (itemsNotEmpty) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }
                trackInfoItemsListNotEmpty = itemsNotEmpty;
            }

            // These defaults are never applied, because the views are set only under the same 0xe
            // mask that assigns both values.
            int emptyLayoutVisibility = 0;
            int scrollViewVisibility = 0;

            if ((dirtyFlags & 0xeL) != 0) {
                // the linear layout shows while there are items, the scroll view while there are none
                emptyLayoutVisibility = (trackInfoItemsListNotEmpty) ? View.VISIBLE : View.GONE;
                scrollViewVisibility = (trackInfoItemsListNotEmpty) ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0xeL) != 0) {
                this.emptyLayout.setVisibility(emptyLayoutVisibility);
                this.scrollView.setVisibility(scrollViewVisibility);
            }
            // 0xd lies within the enclosing 0xf check, so the text is written exactly when
            // headerText was re-read. A null header is passed through to setText.
            if ((dirtyFlags & 0xdL) != 0) {

                TextViewBindingAdapter.setText(this.emptyText, trackInfoTextInfo);
            }
        }
    }

}
