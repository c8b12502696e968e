/*
 * Binds a title string and a click listener onto one TextView. Each setter stores its value, sets
 * a bit in mDirtyFlags and calls requestRebind. executeBindings later takes and clears the flags
 * under the lock and updates only the properties whose bits are set. Bit 0x1 is the title, 0x2 the
 * listener and 0x4 forces both; the constructor sets 0x4 through invalidateAll, so the first pass
 * writes both properties.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import belmevo.app.ui.track.BR;

public class TrackActionBinding extends TrackActionBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set; the constructor replaces this with the full-rebind bit 0x4
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final TextView textView;

    public TrackActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an array with one slot per bound view. With
        // a count of 1, the TextView lands in slot 0, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TrackActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.textView = (TextView) bindings[0];
        // Clears the view's tag once mapBindings has used it to find the view.
        this.textView.setTag(null);
        setRootTag(root);
        // Schedules the first pass with every property marked, so the TextView receives the
        // current values even if no setter is ever called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // BR.text selects the title here, so callers setting the title by id must use that id.
            // Any id other than the two matched returns false and changes nothing.
            if (BR.text == variableId) {
                setTitle((String) variable);
            }
            else if (BR.clickListener == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            // Marks the title bit under the same lock that executeBindings uses to read and reset
            // the flags, so a change made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one synchronized step. Anything set after this point
        // raises new bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Each mask pairs one property bit with the full-rebind bit 0x4. Example: after only
        // setTitle the flags are 0x1, so 0x1 & 0x5 = 1 writes the text, while 0x1 & 0x6 = 0 leaves
        // the listener untouched. After invalidateAll, both masks are non-zero.
        long dirtyFlagsAnd5 = dirtyFlags & 0x5L;
        long dirtyFlagsAnd6 = dirtyFlags & 0x6L;
        if (dirtyFlagsAnd6 != 0) {
                this.textView.setOnClickListener(clickListener);
        }
        if (dirtyFlagsAnd5 != 0) {
                TextViewBindingAdapter.setText(this.textView, title);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and there is no field
        // change to handle.
        return false;
    }
}
