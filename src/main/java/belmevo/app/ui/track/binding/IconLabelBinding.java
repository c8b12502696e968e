/*
 * Binds a row whose LinearLayout root takes the click listener, whose ImageView shows the icon
 * drawable and whose TextView shows the label. Each setter stores its value, sets one bit in flags
 * under the lock and requests a rebind. executeBindings takes and clears the bits and applies only
 * the views whose mask they hit; bit 0x8 from invalidateAll hits all three.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.track.BR;

public class IconLabelBinding extends IconLabelBaseBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        includes = null;
        viewIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView titleView;

    /**
     * The constructor's call to invalidateAll replaces this start value with 0x8.
     */
    private long flags = 0xffffffffffffffffL;

    public IconLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Mapped index 0 is the root, 1 the icon and 2 the title text, which matches the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private IconLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // bit 0x8 forces every binding to run once
            flags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (flags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The icon uses the id BR.image both here and in its change notice. Unknown ids return
        // false, and a wrong-typed value throws ClassCastException.
        if (BR.image == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.label == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            // Bit 0x1 is part of the 0x9 icon mask; the label uses 0x2 and the click listener 0x4.
            flags |= 0x1L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            flags |= 0x2L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            flags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long flags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs concurrently keeps its
            // bit for the next pass instead of having it wiped.
            flags = this.flags;
            this.flags = 0;
        }
        android.graphics.drawable.Drawable icon = this.mIcon;
        java.lang.String label = this.mLabel;
        android.view.View.OnClickListener onClick = this.mOnClick;
        long iconFlags = flags & 0x9;
        long labelFlags = 0xa & flags;
        // Example: after setIcon alone, flags is 0x1, so only iconFlags is nonzero and loadImage
        // runs, while 0x1 & 0xc and 0x1 & 0xa are zero.
        if ((flags & 0xcL) != 0) {
            this.root.setOnClickListener(onClick);
        }
        if (iconFlags != 0) {
            // Only the drawable is passed; the string and listener arguments are null.
            belmevo.app.uikit.databinding.adapter.ImageBindingAdapter.loadImage(this.iconView, (java.lang.String) null, icon, null, (com.bumptech.glide.request.RequestListener) null);
        }
        if (labelFlags != 0) {
            TextViewBindingAdapter.setText(this.titleView, label);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, since localFieldCount is 0, so this always
        // returns false.
        return false;
    }
}
