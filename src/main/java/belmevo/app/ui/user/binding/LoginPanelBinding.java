/*
 * Binds eight values onto the views of a login panel row. Each setter stores its value, sets one
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the object's lock and pushes only the changed values onto the views, so setters may run
 * many times before a single pass. The constructor maps ten views out of the inflated root, hands
 * the one found by id to the superclass and keeps the other nine privately. setVariable lets
 * generic code reach the same setters by BR id.
 */
package belmevo.app.ui.user.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;
import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.R;

public class LoginPanelBinding extends IconButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id rather than by binding tag. R.id.iv_login lands in slot 9 of
     * the bindings array, which is the slot the constructor passes to the superclass.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_login, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootContainer;
    @NonNull
    private final android.widget.LinearLayout rowContainer;
    @NonNull
    private final android.view.View divider;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView captionView;
    @NonNull
    private final android.widget.LinearLayout actionContainer;
    @NonNull
    private final android.widget.ImageView iconView2;
    @NonNull
    private final android.widget.TextView subtitleView;
    @NonNull
    private final android.widget.TextView badgeView;

    public LoginPanelBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 10-slot array (slots 0 to 9) before the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LoginPanelBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, which is why onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            );
        // Slots 0 to 8 are found through binding tags. Each tag only served to locate its view, so
        // it is cleared once the reference is held; slot 9 is not touched because it was found by
        // id.
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.rowContainer = (android.widget.LinearLayout) bindings[1];
        this.rowContainer.setTag(null);
        this.divider = (android.view.View) bindings[2];
        this.divider.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.captionView = (android.widget.TextView) bindings[4];
        this.captionView.setTag(null);
        this.actionContainer = (android.widget.LinearLayout) bindings[5];
        this.actionContainer.setTag(null);
        this.iconView2 = (android.widget.ImageView) bindings[6];
        this.iconView2.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[7];
        this.subtitleView.setTag(null);
        this.badgeView = (android.widget.TextView) bindings[8];
        this.badgeView.setTag(null);
        // Associates root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Runs last, so every view field is assigned before the first full bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-refresh bit: every dirty test in executeBindings checks a
                // value's own bit OR 0x100, so this one bit refreshes all eight bindings.
                mDirtyFlags = 0x100L;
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
            if (BR.titleText == variableId) {
                setSubtitle((String) variable);
            }
            else if (BR.leftClickListener == variableId) {
                setLeftClickListener((android.view.View.OnClickListener) variable);
            }
            else if (BR.badgeText == variableId) {
                setTitle((String) variable);
            }
            else if (BR.iconResId == variableId) {
                setIconResId((Integer) variable);
            }
            else if (BR.divider == variableId) {
                setChecked((Boolean) variable);
            }
            else if (BR.rightClickListener == variableId) {
                setRightClickListener((android.view.View.OnClickListener) variable);
            }
            else if (BR.subtitleText == variableId) {
                setRightText((String) variable);
            }
            else if (BR.captionText == variableId) {
                setLeftText((String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * All eight setters follow the same steps: store the value, OR its bit under the lock so that
     * a concurrent executeBindings snapshot cannot lose it, notify listeners, then request a
     * rebind. This one stores into the inherited title field, which executeBindings writes to
     * titleView, and uses bit 0x1.
     */
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.title = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }
    /**
     * Bit 0x2; the listener is placed on rowContainer.
     */
    @Override
    public void setLeftClickListener(@Nullable android.view.View.OnClickListener LeftClickListener) {
        this.leftClickListener = LeftClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.leftClickListener);
        super.requestRebind();
    }
    /**
     * Stores into rightText, which ends up on badgeView; bit 0x4.
     */
    @Override
    public void setTitle(@Nullable String Title) {
        this.rightText = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.badgeText);
        super.requestRebind();
    }
    /**
     * Bit 0x8; executeBindings passes the id to iconView2.setImageResource.
     */
    @Override
    public void setIconResId(int IconResId) {
        this.iconResId = IconResId;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.iconResId);
        super.requestRebind();
    }
    /**
     * Bit 0x10; the flag drives the divider's visibility call.
     */
    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.divider);
        super.requestRebind();
    }
    /**
     * Bit 0x20; the listener is placed on actionContainer.
     */
    @Override
    public void setRightClickListener(@Nullable android.view.View.OnClickListener RightClickListener) {
        this.rightClickListener = RightClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.rightClickListener);
        super.requestRebind();
    }
    /**
     * Stores into leftText, which ends up on subtitleView; bit 0x40.
     */
    @Override
    public void setRightText(@Nullable String RightText) {
        this.leftText = RightText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.subtitleText);
        super.requestRebind();
    }
    /**
     * Stores into subtitle, which ends up on captionView; bit 0x80.
     */
    @Override
    public void setLeftText(@Nullable String LeftText) {
        this.subtitle = LeftText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.captionText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleString = title;
        android.view.View.OnClickListener leftClickListenerLeftcentercheckcheckboxtitlesubtitleOnClickListener = leftClickListener;
        java.lang.String rightTextString = rightText;
        int iconResIdInt = iconResId;
        java.lang.Boolean checkedBoolean = checked;
        android.view.View.OnClickListener rightClickListenerLeftcentercheckcheckboxtitleOnClickListener = rightClickListener;
        java.lang.String leftTextString = leftText;
        java.lang.String subtitleString = subtitle;

        boolean notChecked = false;
                // Example: after only setIconResId the flags are 0x8, so iconResIdDirty is true
                // (0x8 & 0x108) while titleDirty is false (0x8 & 0x101 = 0). After invalidateAll,
                // the 0x100 bit makes every test true.
                boolean titleDirty = (dirtyFlags & 0x101L) != 0;
                boolean leftClickListenerDirty = (dirtyFlags & 0x102L) != 0;
                boolean rightTextDirty = (dirtyFlags & 0x104L) != 0;
                boolean iconResIdDirty = (dirtyFlags & 0x108L) != 0;
                boolean checkedDirty = (dirtyFlags & 0x110L) != 0;
                if (checkedDirty) {
                        // safeUnbox maps null to false, so a null checked gives notChecked = true.
                        notChecked = !android.databinding.ViewDataBinding.safeUnbox(checkedBoolean);
                }
                boolean rightClickListenerDirty = (dirtyFlags & 0x120L) != 0;
                boolean leftTextDirty = (dirtyFlags & 0x140L) != 0;
                boolean subtitleDirty = (dirtyFlags & 0x180L) != 0;

        if (leftClickListenerDirty) {
                this.rowContainer.setOnClickListener(leftClickListenerLeftcentercheckcheckboxtitlesubtitleOnClickListener);
        }
        if (checkedDirty) {
                // The first flag is passed as null; only the second one carries notChecked.
                ViewBindingAdapter2.setVisibilityFlags(this.divider, (java.lang.Boolean)null, notChecked);
        }
        if (titleDirty) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleString);
        }
        if (subtitleDirty) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, subtitleString);
        }
        if (rightClickListenerDirty) {
                this.actionContainer.setOnClickListener(rightClickListenerLeftcentercheckcheckboxtitleOnClickListener);
        }
        if (iconResIdDirty) {
                this.iconView2.setImageResource(iconResIdInt);
        }
        if (leftTextDirty) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, leftTextString);
        }
        if (rightTextDirty) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.badgeView, rightTextString);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
