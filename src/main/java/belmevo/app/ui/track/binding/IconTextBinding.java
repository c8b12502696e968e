/*
 * Binds an icon, a click listener, a text and a subtitle onto a FrameLayout row that holds an
 * ImageView and two TextViews. Each setter stores its value, sets one dirty bit under the object
 * lock and requests a rebind. executeBindings later takes and clears those bits and updates only
 * the views whose inputs changed. mDirtyFlags is the state shared by the setters, invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;

import belmevo.app.ui.track.BR;
import belmevo.app.uikit.databinding.adapter.ImageBindingAdapter;
import belmevo.app.uikit.databinding.adapter.TextViewBindingAdapter2;

public class IconTextBinding extends IconTextBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mRootView;
    @NonNull
    private final ImageView mIconView;
    @NonNull
    private final TextView mTitleView;
    @NonNull
    private final TextView mSubtitleView;
    /**
     * The bits are 0x1 icon, 0x2 click listener, 0x4 text, 0x8 subtitle and 0x10 full refresh.
     * Starting at -1 sets every bit, so the first pass touches all views.
     */
    private long mDirtyFlags = -1;

    public IconTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has four bound views and no id-only views, so mapBindings fills slots 0 to 3
        // with the root, the icon, the title and the subtitle, in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs the flags. Bit 0x10 is part of every mask tested in
            // executeBindings, so on its own it forces every view to refresh.
            mDirtyFlags = 0x10L;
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
        // An unknown variable id returns false, so the caller can tell the value was not applied.
        // A value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.icon == variableId) {
            setIcon((Drawable) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.text == variableId) {
            setText((String) variable);
        } else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private IconTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mRootView = (FrameLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mIconView = (ImageView) bindings[1];
        this.mIconView.setTag(null);
        this.mTitleView = (TextView) bindings[2];
        this.mTitleView.setTag(null);
        this.mSubtitleView = (TextView) bindings[3];
        this.mSubtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            // The flag is set under the lock because executeBindings reads and clears the flags
            // under that same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping and clearing happen in one locked step. A setter that runs during this pass
            // therefore sets a fresh bit for the next pass, and that change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable icon = this.mIcon;
        View.OnClickListener clickListener = this.mClickListener;
        String text = this.mText;
        String title = null;
        boolean textIsEmpty = false;
        String subtitle = this.mSubtitle;
        int iconViewVisibility = 0;

        // Mask 0x1c means the text, the subtitle or a full refresh changed, and these are the
        // inputs to the title choice. TextUtils.isEmpty treats null like "". Example: text "" with
        // subtitle "Paid" gives textIsEmpty true, so the title view shows "Paid" and the icon
        // becomes GONE. Text "Map" shows "Map" and leaves the visibility at 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0x1cL) != 0) {
            textIsEmpty = TextUtils.isEmpty(text);
            if ((dirtyFlags & 0x1cL) != 0) {
                if (textIsEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (textIsEmpty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // Icon visibility depends only on the text, so it is computed and applied only under
            // mask 0x14 (text or full refresh).
            if ((dirtyFlags & 0x14L) != 0 && textIsEmpty) {
                iconViewVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (textIsEmpty) {
                // read text.isEmpty() ? subtitle : text
                title = subtitle;
            } else {
                // read text.isEmpty() ? subtitle : text
                title = text;
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mRootView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mIconView.setVisibility(iconViewVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // This passes no URL and no request listener, only the bound drawable. It runs when
            // the icon changes or on a full refresh.
            ImageBindingAdapter.loadImage(this.mIconView, (String) null, icon, null, (RequestListener) null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, title);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The subtitle view only ever receives this fixed font text, and only on a full
            // refresh. The mSubtitle value reaches the screen through the title view, when the
            // text is empty.
            TextViewBindingAdapter2.setFontText(this.mSubtitleView, "f707");
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the field count is 0), so no field change ever
        // arrives.
        return false;
    }
}
