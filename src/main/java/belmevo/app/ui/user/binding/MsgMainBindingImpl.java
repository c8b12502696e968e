/*
 * Binds a message-list screen to a MessageListViewModel. The constructor resolves seven views from
 * the inflated layout and hands six of them to the parent. setItem stores the model and sets a
 * dirty bit, the onChange handlers set one bit per observable, and executeBindings applies only
 * the dirty parts. mDirtyFlags is the shared state: every writer holds the object's lock, and
 * executeBindings takes a snapshot and clears it in one step, so a change that arrives during a
 * bind waits for the next pass. The item list decides which of the list and the empty layout is
 * visible; refreshing drives the spinner, title the toolbar and emptyText the header text.
 */
package belmevo.app.ui.user.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.user.BR;

public class MsgMainBindingImpl extends MessageListBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only iv_empty is found by id, and it lands in slot 6 of the bindings array; slots 0 to 5
        // are filled from the layout's bound views, which is why the constructor asks mapBindings
        // for 7 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(belmevo.app.ui.user.R.id.iv_empty, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Public entry point: it maps the root into a seven-slot array and delegates, so every view
     * cast below comes from that array.
     */
    public MsgMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MsgMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding can listen to, matching local ids 0
        // to 3 in onFieldChange; the casts index the mapBindings array, so their order must match
        // the parent constructor's parameters.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[2]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.toolbar.setTag(null);
        this.headerText.setTag(null);
        setRootTag(root);
        // Called last, so the first bind is scheduled only after every view field above is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x20 is the full-refresh bit, and every section mask in
            // executeBindings includes it, so this one bit redraws all views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll, setItem or an observable change, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only BR.viewModel is accepted, and it routes to setItem, so the layout variable
            // named viewModel feeds the field called item; any other id returns false so the
            // caller knows it was not taken.
            if (BR.viewModel == variableId) {
                setItem((belmevo.app.ui.user.msg.main.list.MessageListViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable belmevo.app.ui.user.msg.main.list.MessageListViewModel Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x10 is in each section mask (0x31, 0x32, 0x34, 0x38), so a new model makes the
            // next pass re-read and re-register all four observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; an unknown slot
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((android.databinding.ObservableArrayList) object, fieldId);
            case 1 :
                return onChangeRefreshing((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeEmptyText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(android.databinding.ObservableArrayList<java.lang.Object> Items, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; other property ids return false and
        // schedule no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(android.databinding.ObservableInt Refreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyText(android.databinding.ObservableField<java.lang.String> EmptyText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, then work on the local copy without holding it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int itemsSize = 0;
        android.databinding.ObservableField<java.lang.String> item1B = null;
        android.databinding.ObservableField<java.lang.String> item0B = null;
        java.lang.String item0BB = null;
        int EmptyLayoutVISIBLEInt0BViewVISIBLEViewGONE = 0;
        boolean booleanItemsSize0 = false;
        belmevo.app.ui.user.msg.main.list.MessageListViewModel item = this.item;
        int recyclerViewVISIBLEInt0BViewVISIBLEViewGONE = 0;
        boolean refreshingGet0BooleanFalse = false;
        android.databinding.ObservableArrayList<java.lang.Object> items1B = null;
        java.lang.String item1BB = null;
        android.databinding.ObservableInt refreshing0B = null;

        // 0x3f covers bits 0 to 5: any of the four observables, the model itself or a full
        // refresh; with none of them set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (item != null) {
                    // read item.items
                    items1B = item.items;
                }
                // Registering each time this section runs keeps the listener on the current
                // model's list, so replacing the model moves the listener with it.
                updateRegistration(0, items1B);

                // read item.items.size() > 0
                itemsSize = items1B != null ? items1B.size() : 0;
                // A null model or null list counts as size 0. Example: 3 items gives true, so the
                // list is VISIBLE and the empty layout GONE; 0 items gives the reverse.
                booleanItemsSize0 = (itemsSize) > (0);
                if((dirtyFlags & 0x31L) != 0) {
                    if(booleanItemsSize0) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }

                // the list is shown when it has items, the empty layout otherwise
                recyclerViewVISIBLEInt0BViewVISIBLEViewGONE = booleanItemsSize0 ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                EmptyLayoutVISIBLEInt0BViewVISIBLEViewGONE = booleanItemsSize0 ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (item != null) {
                    // read item.refreshing
                    refreshing0B = item.refreshing;
                }
                // Same registration pattern for slot 1, so later refreshing changes come back
                // through onFieldChange with id 0x2's handler.
                updateRegistration(1, refreshing0B);

                // read item.refreshing.get() == 0
                refreshingGet0BooleanFalse = (refreshing0B != null ? refreshing0B.get() : 0) == 0;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (item != null) {
                    // read item.title
                    item0B = item.title;
                }
                updateRegistration(2, item0B);

                // A null title field leaves item0BB null, and that null is what setTitle receives.
                if (item0B != null) {
                    // read item.title.get()
                    item0BB = item0B.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (item != null) {
                    // read item.emptyText
                    item1B = item.emptyText;
                }
                updateRegistration(3, item1B);

                if (item1B != null) {
                    // read item.emptyText.get()
                    item1BB = item1B.get();
                }
            }
        }
        // Write phase: each view is touched only when its own mask matched the snapshot, so a
        // title change alone never resets visibility or the spinner.
        if ((dirtyFlags & 0x31L) != 0) {
            this.recyclerView.setVisibility(recyclerViewVISIBLEInt0BViewVISIBLEViewGONE);
            this.emptyLayout.setVisibility(EmptyLayoutVISIBLEInt0BViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.refreshLayout.setRefreshing(refreshingGet0BooleanFalse);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.toolbar.setTitle(item0BB);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // emptyText is written into headerText through the library's TextView adapter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, item1BB);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.items
        flag 1 (0x2L): item.refreshing
        flag 2 (0x4L): item.title
        flag 3 (0x8L): item.emptyText
        flag 4 (0x10L): item
        flag 5 (0x20L): null
        flag 6 (0x40L): item.items.size() > 0 is false
        flag 7 (0x80L): item.items.size() > 0 is true
        flag 8 (0x100L): item.items.size() > 0 is false
        flag 9 (0x200L): item.items.size() > 0 is true
    flag mapping end*/
}
