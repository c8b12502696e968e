/*
 * Binds a list row made from six tagged views: a FrameLayout root, a ConstraintLayout that takes
 * the click listener and a TextView for the subtitle. The other three, an ImageView, a TextView
 * and a divider View, are passed up to TrackIconBaseBinding. Seven setters each store a value in
 * an inherited field, set one of the bits 0x1 to 0x40 under the lock and request a rebind.
 * executeBindings takes and clears the bits and makes only the adapter calls whose mask they hit.
 * Bit 0x80, which the constructor sets through invalidateAll, is in every mask, so the first pass
 * applies them all.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.track.BR;

public class TrackItemIconBinding extends TrackIconBaseBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sparseIndexes;
    static {
        includedLayouts = null;
        sparseIndexes = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final android.support.constraint.ConstraintLayout contentLayout;
    @NonNull
    private final android.widget.TextView labelView;

    /**
     * The constructor's call to invalidateAll replaces this start value with 0x80.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public TrackItemIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns six views: indices 4, 2 and 3 go to the base class as the image,
        // text and divider views, and indices 0, 1 and 5 are kept here as the root, the content
        // layout and the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sparseIndexes));
    }
    private TrackItemIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.imageView.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.contentLayout = (android.support.constraint.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.labelView = (android.widget.TextView) bindings[5];
        this.labelView.setTag(null);
        this.textView.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // bit 0x80 forces every binding to run once
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is routed to the setter shown: BR.label goes to setSubtitle, BR.onClick to
        // setClickListener and BR.showDivider to setChecked. Each setter notifies with that same
        // id. Unknown ids return false, and a wrong-typed value throws ClassCastException.
        if (BR.count == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (BR.label == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (BR.secondaryIcon == variableId) {
            setSecondaryIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.icon == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.onClick == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.showDivider == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCount(@Nullable java.lang.Integer Count) {
        this.count = Count;
        synchronized(this) {
            // The bits are 0x1 count, 0x2 subtitle, 0x4 secondary icon, 0x8 title, 0x10 icon, 0x20
            // click listener and 0x40 checked; 0x80 forces all of them.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }
    @Override
    public void setSecondaryIcon(@Nullable android.graphics.drawable.Drawable SecondaryIcon) {
        this.secondaryIcon = SecondaryIcon;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.secondaryIcon);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.showDivider);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that races this pass leaves its
            // bit for the next pass instead of having it erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // count
        java.lang.Integer count = this.count;
        // subtitle
        java.lang.String subtitle = this.subtitle;
        // secondaryIcon
        android.graphics.drawable.Drawable secondaryIcon = this.secondaryIcon;
        // title
        java.lang.String title = this.title;
        // icon
        android.graphics.drawable.Drawable icon = this.icon;
        // clickListener
        android.view.View.OnClickListener clickListener = this.clickListener;
        // checked
        java.lang.Boolean checked = this.checked;
        long countDirty = 0x81L & dirtyFlags;
        boolean countIsNull = false;
        // countIsNull is computed only when bit 0x1 or 0x80 is set, which is also the only case
        // where it is used below. Example: setCount(null) gives 0x1 and countIsNull becomes true,
        // while setCount(3) leaves it false.
        if (countDirty != 0 && count == null) {
                countIsNull = true;
        }
        long subtitleDirty = 0x82L & dirtyFlags;
        long titleDirty = dirtyFlags & 0x88L;
        long iconDirty = dirtyFlags & 0x90L;
        long clickListenerDirty = dirtyFlags & 0xa0L;
        long checkedDirty = dirtyFlags & 0xc0L;
        // The secondary icon goes into imageView, while the main icon becomes textView's
        // background below. Example: after setSecondaryIcon alone, 0x4 & 0x84 is the only nonzero
        // mask, so only this call runs.
        if ((dirtyFlags & 0x84L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView, secondaryIcon);
        }
        if (countDirty != 0) {
            // imageView's visibility call receives, as a Boolean, whether count is null, with null
            // passed as the other flag.
            belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2.setVisibilityFlags(this.imageView, (java.lang.Boolean) null, java.lang.Boolean.valueOf(countIsNull));
        }
        if (clickListenerDirty != 0) {
            this.contentLayout.setOnClickListener(clickListener);
        }
        if (subtitleDirty != 0) {
            TextViewBindingAdapter.setText(this.labelView, subtitle);
        }
        if (iconDirty != 0) {
            // textView is driven by two masks: the icon (0x10) sets its background and the title
            // (0x8) sets its font text, so changing one leaves the other untouched.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.textView, icon);
        }
        if (titleDirty != 0) {
            belmevo.app.uikit.databinding.adapter.TextViewBindingAdapter2.setFontText(this.textView, title);
        }
        if (checkedDirty != 0) {
            // The divider's visibility call receives the checked value directly, which is null if
            // it was never set.
            belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2.setVisibilityFlags(this.divider, (java.lang.Boolean) null, checked);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so this always returns false.
        return false;
    }
}
