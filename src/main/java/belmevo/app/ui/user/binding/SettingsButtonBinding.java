/*
 * Binds a settings row that contains a button. setTitle, setSubtitle, setDividerVisible and
 * setClickListener store the inherited fields, mark a bit in mDirtyFlags and request a rebind.
 * executeBindings later puts the title on the button, the subtitle on a label, the inverted
 * divider flag into the divider's visibility call, and the listener on the button. The divider
 * reference belongs to SettingsRowBinding and is handed up by the constructor, while the
 * container, button and label stay private here.
 */
package belmevo.app.ui.user.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;
import belmevo.app.ui.user.BR;

public class SettingsButtonBinding extends SettingsRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views, so all four views come from binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.Button actionButton;
    @NonNull
    private final android.widget.TextView labelView;

    public SettingsButtonBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the container, 1 the actionButton, 2 the divider and 3 the labelView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SettingsButtonBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.actionButton = (android.widget.Button) bindings[1];
        this.actionButton.setTag(null);
        this.labelView = (android.widget.TextView) bindings[3];
        this.labelView.setTag(null);
        // divider is assigned by the super call, so its tag can only be cleared here.
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit that every dirty test includes.
                mDirtyFlags = 0x10L;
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
            if (BR.buttonText == variableId) {
                setTitle((String) variable);
            }
            else if (BR.labelText == variableId) {
                setSubtitle((String) variable);
            }
            else if (BR.dividerVisible == variableId) {
                setDividerVisible((Boolean) variable);
            }
            else if (BR.clickListener == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.buttonText);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.labelText);
        super.requestRebind();
    }
    @Override
    public void setDividerVisible(@Nullable Boolean DividerVisible) {
        this.dividerVisible = DividerVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dividerVisible);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickListener);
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
        java.lang.String subtitleString = subtitle;
        java.lang.Boolean dividerVisibleBoolean = dividerVisible;
        android.view.View.OnClickListener clickListenerContainerOnClickListener = clickListener;

        boolean dividerHidden = false;
                boolean titleDirty = (dirtyFlags & 0x11L) != 0;
                boolean subtitleDirty = (dirtyFlags & 0x12L) != 0;
                boolean dividerVisibleDirty = (dirtyFlags & 0x14L) != 0;
                if (dividerVisibleDirty) {
                        // safeUnbox maps null to false, so a null dividerVisible gives
                        // dividerHidden = true.
                        dividerHidden = !android.databinding.ViewDataBinding.safeUnbox(dividerVisibleBoolean);
                }
                boolean clickListenerDirty = (dirtyFlags & 0x18L) != 0;


        if (titleDirty) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, titleString);
        }
        if (dividerVisibleDirty) {
                ViewBindingAdapter2.setVisibilityFlags(this.divider, (java.lang.Boolean)null, dividerHidden);
        }
        if (clickListenerDirty) {
                // The listener goes on actionButton rather than on the container.
                this.actionButton.setOnClickListener(clickListenerContainerOnClickListener);
        }
        if (subtitleDirty) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, subtitleString);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
