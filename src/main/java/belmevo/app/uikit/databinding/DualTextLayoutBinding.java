/*
 * Binds a title string and a subtitle string into two TextViews inside a LinearLayout. Each setter
 * stores its value, marks a dirty bit under the object's lock and requests a rebind.
 * executeBindings later takes and clears the bits, and writes only the views whose own bit or the
 * full-rebind bit is set; the constructor calls invalidateAll so the first pass writes both texts.
 */
package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.uikit.BR;

public class DualTextLayoutBinding extends DualTextBindingBase {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    /**
     * Dirty bits: 0x1 title, 0x2 subtitle, 0x4 full rebind; read and written only inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;

    public DualTextLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three binding slots come from the tagged views: 0 is the root LinearLayout, 1 the title
        // and 2 the subtitle; there are no included layouts and no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private DualTextLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag left on each view once it has been mapped.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only the full-rebind bit, which both masks in
            // executeBindings include.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears the bits under the lock, so a setter that runs during this pass
            // marks a fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        String title = this.title;
        String subtitle = this.subtitle;
        // 1: title
        //  2: subtitle
        long flagCondTitle = (dirtyFlags & 0x5L);
        long flagCondSubtitle = (dirtyFlags & 0x6L);
        // 0x5 is the title bit plus full rebind and 0x6 is the subtitle bit plus full rebind;
        // after setTitle alone dirty is 0x1, so 0x1 & 0x6 is 0 and the subtitle view is left
        // untouched.
        if (flagCondTitle != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if (flagCondSubtitle != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
}
