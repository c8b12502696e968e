/*
 * Binds a profile header. Setters store the title, subtitle, caption, click listener and divider
 * flag; each marks its own bit in mDirtyFlags and requests a rebind, and executeBindings later
 * applies just the marked values to the views. The caption also drives its own view's visibility,
 * the divider's visibility comes from the inverted divider flag, and the listener goes on the
 * container. The constructor pulls five tagged views from the root, passes the three TextViews to
 * the base class, and keeps the container and divider for itself.
 */
package belmevo.app.ui.user.binding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.uikit.databinding.adapter.TextViewBindingAdapter2;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;
import belmevo.app.ui.user.BR;

public class ProfileHeaderBindingImpl extends ProfileHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null: there are no included layouts and no id-only views, so each of the five views
     * is located through its binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.view.View divider;

    public ProfileHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 0 to 4. The constructor below assigns slot 4 to captionView, 3
        // to subtitleView, 1 to titleView, 0 to container and 2 to divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProfileHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.divider = (android.view.View) bindings[2];
        this.divider.setTag(null);
        // The base-class views are only assigned by the super call, so their tags can be cleared
        // only after it returns.
        this.captionView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind once every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit, and every dirty test in executeBindings includes
                // it, so one invalidation updates all five bound values.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true between any marking setter and the next executeBindings; setIcon marks
        // nothing, so it leaves this result unchanged.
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
            if (BR.icon == variableId) {
                setIcon((Drawable) variable);
            }
            else if (BR.title == variableId) {
                setTitle((String) variable);
            }
            else if (BR.caption == variableId) {
                setCaption((String) variable);
            }
            else if (BR.clickListener == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
            else if (BR.divider == variableId) {
                setDividerVisible((Boolean) variable);
            }
            else if (BR.subtitle == variableId) {
                setSubtitle((String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    // the icon is stored only; it is not bound to any view
    public void setIcon(@Nullable Drawable Icon) {
        this.icon = Icon;
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setCaption(@Nullable String Caption) {
        this.caption = Caption;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.caption);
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
    public void setDividerVisible(@Nullable Boolean DividerVisible) {
        this.dividerVisible = DividerVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.divider);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.subtitle);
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
        java.lang.String captionString = caption;
        android.view.View.OnClickListener clickListenerContainerOnClickListener = clickListener;
        java.lang.Boolean dividerVisibleBoolean = dividerVisible;
        java.lang.String subtitleString = subtitle;
        boolean captionStringIsEmptyCaption = false;

        int captionVisibility = 0;
                boolean dividerHidden = false;
                boolean titleDirty = (dirtyFlags & 0x42L) != 0;
                boolean captionDirty = (dirtyFlags & 0x44L) != 0;
                if (captionDirty) {
                                // Example: a caption of null or "" makes isEmpty true and gives
                                // visibility 0x8 (View.GONE), while "Admin" gives 0
                                // (View.VISIBLE). The text is set in either case.
                                captionStringIsEmptyCaption = android.text.TextUtils.isEmpty(captionString);
                        if (captionStringIsEmptyCaption) {
                                        dirtyFlags |= 0x80L;
                        }
                        else {
                                        dirtyFlags |= 0x100L;
                        }
                        // an empty caption hides its view
                        captionVisibility = captionStringIsEmptyCaption ? 0x8 : 0;
                }
                boolean clickListenerDirty = (dirtyFlags & 0x48L) != 0;
                boolean dividerVisibleDirty = (dirtyFlags & 0x50L) != 0;
                if (dividerVisibleDirty) {
                        // safeUnbox treats null as false, so a null dividerVisible gives
                        // dividerHidden = true.
                        dividerHidden = !android.databinding.ViewDataBinding.safeUnbox(dividerVisibleBoolean);
                }
                boolean subtitleDirty = (dirtyFlags & 0x60L) != 0;


        if (clickListenerDirty) {
                this.container.setOnClickListener(clickListenerContainerOnClickListener);
        }
        if (dividerVisibleDirty) {
                // The first flag is passed as null; only the hidden flag is supplied.
                ViewBindingAdapter2.setVisibilityFlags(this.divider, (java.lang.Boolean)null, dividerHidden);
        }
        if (captionDirty) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, captionString);
            this.captionView.setVisibility(captionVisibility);
        }
        if (subtitleDirty) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleString);
        }
        if (titleDirty) {
            // The title goes through TextViewBindingAdapter2.setFontText rather than the plain
            // setText used for the caption and subtitle.
            TextViewBindingAdapter2.setFontText(this.titleView, titleString);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
