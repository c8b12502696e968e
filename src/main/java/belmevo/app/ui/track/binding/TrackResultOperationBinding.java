/*
 * Binds the track-result operation bar, with its four icons and ViewPager, to a
 * TrackResultViewModel2. Besides the item itself, it observes the item's items list, selectedIndex
 * and translated fields in local slots 0 to 3. Each change sets a dirty bit: items 1, trackItem 2,
 * translated 4, selectedIndex 8, and 16 for everything. executeBindings reads the item,
 * re-registers the three field observers and updates navigation state, edit icon color, pager
 * pages and current page by mask. Icon clicks go through ItemClickListener objects into
 * onItemClick, which reads trackItem when the click happens.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.listeners.ItemClickListener;
import belmevo.app.ui.track.trackresult.common.TrackResultBindings;
import belmevo.app.ui.track.trackresult.common.TrackResultPagerAdapter;
import belmevo.app.ui.track.trackresult.item.TrackResultViewModel;
import belmevo.app.ui.track.trackresult.item.TrackResultViewModel2;
import belmevo.app.uikit.widget.IconFontTextView;

public class TrackResultOperationBinding extends TrackOperationBinding implements ItemClickListener.ItemClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdsMap;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickCallback1;
    @Nullable
    private final android.view.View.OnClickListener clickCallback2;
    @Nullable
    private final android.view.View.OnClickListener clickCallback3;
    @Nullable
    private final android.view.View.OnClickListener clickCallback4;
    private long mDirtyFlags;

    static {
        viewIdsMap = new SparseIntArray();
        // operation_item is the only view located by id, and it is stored at index 6 of the mapped
        // array.
        viewIdsMap.put(R.id.operation_item, 6);
    }

    public TrackResultOperationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Seven is the total number of views collected from the layout.
        this(component, root, mapBindings(component, root, (int) 7, includedLayouts, viewIdsMap));
    }

    private TrackResultOperationBinding(DataBindingComponent component, View root, Object[] objects) {
        // Reserves four observable slots, ids 0 to 3, matching the cases in onFieldChange.
        super(component, root, 4, (IconFontTextView) objects[2], (IconFontTextView) objects[5], (LinearLayout) objects[6], (IconFontTextView) objects[3], (IconFontTextView) objects[4], (ViewPager) objects[1]);
        mDirtyFlags = -1L;
        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);
        backIcon.setTag(null);
        shareIcon.setTag(null);
        deleteIcon.setTag(null);
        editIcon.setTag(null);
        pager.setTag(null);
        setRootTag(root);
        // Callback ids used by onItemClick, with icons assigned in executeBindings: back uses 1
        // (selectPrevious), delete uses 2 (selectNext), edit uses 3 (onTranslateClick) and share
        // uses 4 (openHelp).
        clickCallback1 = new ItemClickListener(this, 2);
        clickCallback2 = new ItemClickListener(this, 3);
        clickCallback3 = new ItemClickListener(this, 1);
        clickCallback4 = new ItemClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 appears in every mask in executeBindings (31, 27, 22, 16, 19, 26), so this redoes
            // the whole layout.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.trackItem == variableId) {
            setTrackItem((TrackResultViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTrackItem(@Nullable TrackResultViewModel2 trackItem) {
        // Registers the item itself in slot 1 so its change notifications come back through
        // onFieldChange. Passing null drops the observer on the previous item.
        updateRegistration(1, trackItem);
        this.trackItem = trackItem;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.trackItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItems((ObservableList<TrackResultViewModel>) object, fieldId);
            case 1:
                return onChangeItem((TrackResultViewModel2) object, fieldId);
            case 2:
                return onChangeFlag((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeCount((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItems(ObservableList<TrackResultViewModel> items, int fieldId) {
        // Only a BR._all notification marks the bit and returns true; any other field id returns
        // false, so no rebind is requested for it.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(TrackResultViewModel2 trackItem, int fieldId) {
        // A change reported for one specific property of the item is ignored; only a BR._all
        // notification re-reads it.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag(ObservableBoolean flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(ObservableInt count, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        int count = 0;
        long dirtyFlags = 0;
        boolean flag = false;
        ObservableList<TrackResultViewModel> items = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int editIconTextColorColor = 0;
        TrackResultViewModel2 trackItem = this.trackItem;
        ObservableInt count2 = null;
        ObservableBoolean flag2 = null;
        // 31 is the union of all five bits.
        if ((dirtyFlags & 31) != 0) {
            // 27 is items 1, trackItem 2, selectedIndex 8 and 16. With a null item, items and
            // count2 stay null and count stays 0.
            if ((dirtyFlags & 27) != 0) {
                if (trackItem != null) {
                    items = trackItem.items;
                    count2 = trackItem.selectedIndex;
                }
                // Re-registering moves slots 0 and 3 to the current item's list and index, so
                // replacing trackItem stops updates from the old one.
                updateRegistration(0, items);
                updateRegistration(3, count2);
                if (count2 != null) {
                    count = count2.get();
                }
            }
            // 22 is trackItem 2, translated 4 and 16.
            if ((dirtyFlags & 22) != 0) {
                if (trackItem != null) {
                    flag2 = trackItem.translated;
                }
                updateRegistration(2, flag2);
                if (flag2 != null) {
                    flag = flag2.get();
                }
                if ((dirtyFlags & 22) != 0) {
                    if (flag) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // If translated is true, the edit icon is tinted with auxiliary_color_500;
                // otherwise it is white.
                if (flag) {
                    editIconTextColorColor = getColorFromResource(this.editIcon, R.color.auxiliary_color_500);
                } else {
                    editIconTextColorColor = getColorFromResource(this.editIcon, android.R.color.white);
                }
            }
        }
        // Listeners are set only on a full invalidation. They need no refresh when trackItem
        // changes, because onItemClick reads the field at click time.
        if ((dirtyFlags & 16) != 0) {
            this.backIcon.setOnClickListener(this.clickCallback3);
            this.shareIcon.setOnClickListener(this.clickCallback4);
            this.deleteIcon.setOnClickListener(this.clickCallback1);
            this.editIcon.setOnClickListener(this.clickCallback2);
        }
        // For example, a selectedIndex change leaves flags at 8. Since 8 & 27 is nonzero, back and
        // delete get their navigation state updated, and 8 & 26 also moves the page, but 8 & 19 is
        // zero, so pages are not rebuilt.
        if ((dirtyFlags & 27) != 0) {
            TrackResultBindings.setNavEnabled(this.backIcon, count, items);
            TrackResultBindings.setNavEnabled(this.deleteIcon, count, items);
        }
        if ((dirtyFlags & 22) != 0) {
            this.editIcon.setTextColor(editIconTextColorColor);
        }
        // 19 is items 1, trackItem 2 and 16, so pages are rebuilt only when the list or the item
        // changes.
        if ((dirtyFlags & 19) != 0) {
            TrackResultPagerAdapter.refreshPages(this.pager, items);
        }
        // 26 is trackItem 2, selectedIndex 8 and 16.
        if ((dirtyFlags & 26) != 0) {
            TrackResultPagerAdapter.setCurrentPage(this.pager, count);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        TrackResultViewModel2 trackItem;
        boolean trackItemNotNull;
        switch (position) {
            case 1:
                trackItem = this.trackItem;
                trackItemNotNull = trackItem != null;
                if (trackItemNotNull) {
                    trackItem.selectPrevious();
                    return;
                }
                return;
            case 2:
                trackItem = this.trackItem;
                trackItemNotNull = trackItem != null;
                if (trackItemNotNull) {
                    trackItem.selectNext();
                    return;
                }
                return;
            case 3:
                trackItem = this.trackItem;
                trackItemNotNull = trackItem != null;
                if (trackItemNotNull) {
                    trackItem.onTranslateClick(view);
                    return;
                }
                return;
            case 4:
                trackItem = this.trackItem;
                trackItemNotNull = trackItem != null;
                if (trackItemNotNull) {
                    trackItem.openHelp();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
