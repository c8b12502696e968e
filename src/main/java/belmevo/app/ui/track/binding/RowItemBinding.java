/*
 * Concrete text row binding that tracks three variables with dirty bits: 1 for the click handler,
 * 2 for the subtitle and 4 for the title, plus bit 8 for a full rebind. Each setter marks its bit
 * and requests a rebind. executeBindings then takes and clears the mask under the lock and
 * rewrites only the affected views. The subtitle decides which of two rows is flagged through
 * setVisibilityFlags, and the click handler is shared by both rows.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belmevo.app.ui.track.BR;
import belmevo.app.uikit.databinding.adapter.TextViewBindingAdapter2;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;

public class RowItemBinding extends TextItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root layout; it only has its tag cleared and is never written by executeBindings.
     */
    @NonNull
    private final RelativeLayout container;
    private long mDirtyFlags;
    @NonNull
    private final TextView hintView;
    @NonNull
    private final RelativeLayout hintRow;
    @NonNull
    private final RelativeLayout primaryRow;
    @NonNull
    private final TextView secondaryView;
    @NonNull
    private final RelativeLayout secondaryRow;

    public RowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Layout slots: 0 container, 1 primaryRow, 2 hintView, 3 statusView, 4 hintRow, 5
        // titleView, 6 secondaryRow, 7 secondaryView, 8 detailView. The three views passed up
        // become the base class's public views.
        super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        this.detailView.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.primaryRow = (RelativeLayout) bindings[1];
        this.primaryRow.setTag(null);
        this.hintView = (TextView) bindings[2];
        this.hintView.setTag(null);
        this.hintRow = (RelativeLayout) bindings[4];
        this.hintRow.setTag(null);
        this.secondaryRow = (RelativeLayout) bindings[6];
        this.secondaryRow.setTag(null);
        this.secondaryView = (TextView) bindings[7];
        this.secondaryView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 appears in every mask executeBindings tests (9, 10, 12 and 8), so setting it
            // rewrites every view.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BR.title != variableId) {
            return false;
        } else {
            setTitle((String) variable);
        }
        return true;
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickHandler = this.clickHandler;
        String subtitle = this.subtitle;
        String title = this.title;
        // Each mask combines a variable's bit with the full-rebind bit: 9 = 1|8 for the handler,
        // 10 = 2|8 for the subtitle, and 12 = 4|8 for the title below.
        long clickHandlerDirty = dirtyFlags & 9;
        long subtitleDirty = dirtyFlags & 10;
        boolean hasSubtitle = false;
        boolean subtitleEmpty;
        // Example: a null subtitle gives subtitleEmpty true and hasSubtitle false, so primaryRow
        // receives false and hintRow receives true; a subtitle of "abc" reverses both.
        if (subtitleDirty != 0) {
            subtitleEmpty = TextUtils.isEmpty(subtitle);
            hasSubtitle = !subtitleEmpty;
        } else {
            subtitleEmpty = false;
        }
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            // The same title goes to titleView as its text and to hintView as its hint.
            this.hintView.setHint(title);
        }
        if ((dirtyFlags & 8) != 0) {
            // These constant values depend on no variable, so only the full-rebind bit writes
            // them.
            TextViewBindingAdapter2.setFontText(this.detailView, "f605");
            TextViewBindingAdapter2.setFontText(this.statusView, "f605");
        }
        if (clickHandlerDirty != 0) {
            // Both rows share one listener, and a null handler clears it on both.
            this.primaryRow.setOnClickListener(clickHandler);
            this.secondaryRow.setOnClickListener(clickHandler);
        }
        if (subtitleDirty != 0) {
            ViewBindingAdapter2.setVisibilityFlags(this.primaryRow, (Boolean) null, Boolean.valueOf(hasSubtitle));
            ViewBindingAdapter2.setVisibilityFlags(this.hintRow, (Boolean) null, Boolean.valueOf(subtitleEmpty));
            TextViewBindingAdapter.setText(this.secondaryView, subtitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
