/*
 * Binds a TrackListViewModel to the active-tracks layout: the refreshing and pull-down values of
 * the refresh layout, the visibility of the empty layout and scroll view, and the subtitle text.
 * Each observable change or setTrackInfo call ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose mask is hit. The bits are 1 refreshing, 2 subtitle, 4 the model itself, 8 visible, 16
 * items and 32 full invalidate. During each rebind, listener slots 0, 1, 3 and 4 are moved to the
 * current model's fields.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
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
import belmevo.app.ui.track.viewmodel2.RefreshBindingAdapters;
import belmevo.app.ui.track.viewmodel2.TrackItemViewModel;
import belmevo.app.ui.track.viewmodel2.TrackListViewModel;
import belmevo.app.uikit.widget.refreshview.CustomRefreshLayout;

public class ActiveTrackNosBindingImpl extends ActiveTrackNosBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * Starts at -1 (all bits) and is replaced by 32 in the constructor's invalidateAll. Every read
     * and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // These views have ids but no binding expressions. The numbers are their fixed positions
        // in the array built by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.no_data_iv, 6);
    }

    public ActiveTrackNosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots: 0 root, 1 empty layout, 2 refresh layout, 3 scroll view, 4
        // empty text, 5 recycler view, 6 no-data image. The casts in the private constructor
        // depend on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActiveTrackNosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable listener slots, matching the five cases in onFieldChange.
        super(bindingComponent, root, 5, (CustomRefreshLayout) bindings[2], (LinearLayout) bindings[1], (NestedScrollView) bindings[3], (ImageView) bindings[6], (TextView) bindings[4], (RecyclerView) bindings[5]);

        // Clears the tags that mapBindings used to locate the bound views.
        this.refreshLayout.setTag(null);

        this.emptyLayout.setTag(null);

        this.mRootLayout = (RelativeLayout) bindings[0];

        this.mRootLayout.setTag(null);

        this.scrollView.setTag(null);

        this.emptyText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes every bound view even before
        // a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 32 alone hits every mask in executeBindings, so
            // earlier bits need not be kept.
            mDirtyFlags = 32L;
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
        // Slot 2 listens to the model object itself. Registering the new model also drops the
        // listener on the previous one.
        updateRegistration(2, trackInfo);

        this.trackInfo = trackInfo;
        synchronized (this) {
            // Bit 4 is in every mask, so a new model rewrites all bound views and re-points slots
            // 0, 1, 3 and 4 at its fields.
            mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(BR.trackInfo);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. The return value tells the
        // base class whether the change needs a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTrackInfoFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeTrackInfoText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeTrackInfo((TrackListViewModel) object, fieldId);
            case 3:
                return onChangeTrackInfoVisible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeTrackInfoItems((ObservableList<TrackItemViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTrackInfoFlag(ObservableBoolean trackInfoFlag, int fieldId) {
        // Only a whole-object change (BR._all) marks the refreshing bit. Any other field id is
        // ignored and returns false; the other handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTrackInfoText(ObservableField<String> trackInfoText, int fieldId) {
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

    private boolean onChangeTrackInfoVisible(ObservableBoolean trackInfoVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTrackInfoItems(ObservableList<TrackItemViewModel> trackInfoItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean trackInfoFlag = false;
        String trackInfoTextInfo = null;
        boolean trackInfoVisibleInfo = false;
        ObservableList<TrackItemViewModel> trackInfoItems = null;
        boolean trackInfoItemsNotEmpty = false;

        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // this pass sets bits for the next rebind instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TrackListViewModel trackInfo = this.trackInfo;

        // 0x3f covers all six bits; when none is set, the method writes no view.
        if ((0x3fL & dirtyFlags) != 0) {
            ObservableBoolean trackInfoFlag1 = null;
            ObservableField<String> trackInfoText = null;
            ObservableBoolean trackInfoVisible = null;

            // 0x25 is refreshing (1), model (4) and invalidate (32). For example, a subtitle
            // change alone (flags 2) skips this block.
            if ((dirtyFlags & 0x25L) != 0) {

                if (trackInfo != null) {
                    trackInfoFlag1 = trackInfo.refreshing;
                }
                // Moves slot 0 to the current refreshing observable. With a null model it
                // registers null, and the flag stays false.
                updateRegistration(0, trackInfoFlag1);

                if (trackInfoFlag1 != null) {
                    trackInfoFlag = trackInfoFlag1.get();
                }
            }
            // 0x26 is subtitle (2), model (4) and invalidate (32).
            if ((dirtyFlags & 0x26L) != 0) {

                if (trackInfo != null) {
                    trackInfoText = trackInfo.subtitle;
                }
                updateRegistration(1, trackInfoText);

                if (trackInfoText != null) {
                    trackInfoTextInfo = trackInfoText.get();
                }
            }
            // 0x2c is visible (8), model (4) and invalidate (32).
            if ((dirtyFlags & 0x2cL) != 0) {

                if (trackInfo != null) {
                    trackInfoVisible = trackInfo.visible;
                }
                updateRegistration(3, trackInfoVisible);

                if (trackInfoVisible != null) {
                    trackInfoVisibleInfo = trackInfoVisible.get();
                }
            }
            // 0x34 is items (16), model (4) and invalidate (32).
            if ((dirtyFlags & 0x34L) != 0) {

                if (trackInfo != null) {
                    trackInfoItems = trackInfo.items;
                }
                updateRegistration(4, trackInfoItems);
                // A null model or null list counts as size 0 and is treated as empty, so the empty
                // layout is set GONE and the scroll view VISIBLE.
                boolean itemsNotEmpty = (trackInfoItems != null ? trackInfoItems.size() : 0) > 0;

                if ((dirtyFlags & 0x34L) != 0) {
                    if (itemsNotEmpty) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }
                trackInfoItemsNotEmpty = itemsNotEmpty;
            }

            // 0 equals View.VISIBLE. These defaults never reach a view, because the views are set
            // only under the same 0x34 mask that assigns both values.
            int emptyLayoutVisibility = 0;
            int scrollViewVisibility = 0;

            if ((dirtyFlags & 0x34L) != 0) {
                // the linear layout shows while there are items, the scroll view while there are none
                emptyLayoutVisibility = (trackInfoItemsNotEmpty) ? View.VISIBLE : View.GONE;
                scrollViewVisibility = (trackInfoItemsNotEmpty) ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x25L) != 0) {
                // Passes the refreshing value, which is false when the model or its field is null.
                RefreshBindingAdapters.bindRefreshing(this.refreshLayout, trackInfoFlag);
            }

            if ((dirtyFlags & 0x2cL) != 0) {
                // Passes the visible value, which is false when the model or its field is null.
                RefreshBindingAdapters.bindPullDownEnable(this.refreshLayout, trackInfoVisibleInfo);
            }

            if ((dirtyFlags & 0x34L) != 0) {
                this.emptyLayout.setVisibility(emptyLayoutVisibility);
                this.scrollView.setVisibility(scrollViewVisibility);
            }

        }
        // 0x26 lies inside 0x3f, so placing this outside the outer block does not change when it
        // runs. A null subtitle is passed through to setText.
        if ((dirtyFlags & 0x26L) != 0) {

            TextViewBindingAdapter.setText(this.emptyText, trackInfoTextInfo);
        }
    }

}
