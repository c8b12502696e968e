/*
 * Concrete card binding that keeps one dirty bit per bindable variable and copies only changed
 * values onto the views. Each setter stores its value, sets its bit under the object lock,
 * notifies listeners and asks for a rebind. executeBindings later takes and clears the whole mask
 * in one locked step, then applies each view update whose own bit, or the full-rebind bit 8192, is
 * set. Some views depend on a variable other than their own: detail drives the flags of
 * detailView, labelView and countView, hint drives iconView and flag drives actionView.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;

import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.R;
import belmevo.app.uikit.databinding.adapter.ImageBindingAdapter;
import belmevo.app.uikit.databinding.adapter.TextViewBindingAdapter2;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;

public class DetailItemBinding extends CardItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    /**
     * Pending-work mask: bits 1 through 4096 belong to the thirteen setters in the order they
     * appear below, and 8192 means rebind everything. It is read and written only inside
     * synchronized(this).
     */
    private long mDirtyFlags;

    /**
     * mapBindings walks the inflated layout and returns an array of ten views indexed by binding
     * slot, which the private constructor unpacks.
     */
    public DetailItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order comes from the layout: 0 card root, 1 badgeView, 2 selectedView, 3
        // actionView, 4 iconView, 5 footerView, 6 extraView, 7 detailView, 8 labelView, 9
        // countView. The casts fail if the layout's slots change. Zero observable slots are
        // declared because no variable here is an observable field.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (TextView) bindings[3], (TextView) bindings[1],
                (TextView) bindings[7], (TextView) bindings[8], (ConstraintLayout) bindings[0],
                (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[5], (View) bindings[2]);
        // The -1 is replaced at once by invalidateAll below, which leaves only the full-rebind bit
        // set.
        this.mDirtyFlags = -1;
        // Clears the binding tags mapBindings matched on each view; setRootTag then records this
        // binding on the root view.
        this.iconView.setTag(null);
        this.actionView.setTag(null);
        this.badgeView.setTag(null);
        this.detailView.setTag(null);
        this.labelView.setTag(null);
        this.cardView.setTag(null);
        this.countView.setTag(null);
        this.extraView.setTag(null);
        this.footerView.setTag(null);
        this.selectedView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment is enough here, because 8192 on its own makes every mask in
            // executeBindings non-zero.
            this.mDirtyFlags = 8192;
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
        if (BR.label == variableId) {
            setLabel((String) variable);
        } else if (BR.icon ==variableId) {
            setIcon((Drawable) variable);
        } else if(BR.flag == variableId){
            setFlag((Boolean) variable);
        } else if (BR.value == variableId) {
            setValue((String) variable);
        } else if (BR.caption ==variableId) {
            setCaption((String) variable);
        } else if (BR.cardClickHandler==variableId) {
            setCardClickHandler((View.OnClickListener) variable);
        } else if (BR.detail==variableId) {
            setDetail((String) variable);
        } else if (BR.footer==variableId) {
            setFooter((String) variable);
        } else if(BR.extra ==variableId){
            setExtra((String) variable);
        } else if (BR.hint == variableId) {
            setHint((String) variable);
        } else if (BR.badgeIcon == variableId) {
            setBadgeIcon((Drawable) variable);
        } else if (BR.selected == variableId) {
            setSelected(((Boolean) variable).booleanValue());
        } else if (BR.actionClickHandler != variableId) {
            return false;
        } else {
            setActionClickHandler((View.OnClickListener) variable);
        }
        return true;
    }

    @Override
    public void setLabel(@Nullable String label) {
        // All setters follow this pattern: store the value, mark the setter's own bit, fire
        // notifyPropertyChanged, then requestRebind. Example: calling setLabel and then setFooter
        // before a pass leaves mask 1|128 = 129, so only labelView (8193 & 129 = 1) and footerView
        // (8320 & 129 = 128) are rewritten.
        this.label = label;
        // The lock pairs with the read-and-clear in executeBindings, so a bit set while a pass is
        // running is not lost and is picked up by the next pass.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    public void setFlag(@Nullable Boolean flag) {
        this.flag = flag;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.flag);
        super.requestRebind();
    }

    @Override
    public void setValue(@Nullable String value) {
        this.value = value;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }

    @Override
    public void setCaption(@Nullable String caption) {
        this.caption = caption;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.caption);
        super.requestRebind();
    }

    @Override
    public void setCardClickHandler(@Nullable View.OnClickListener cardClickHandler) {
        this.cardClickHandler = cardClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.cardClickHandler);
        super.requestRebind();
    }

    @Override
    public void setDetail(@Nullable String detail) {
        this.detail = detail;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    @Override
    public void setFooter(@Nullable String footer) {
        this.footer = footer;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.footer);
        super.requestRebind();
    }

    @Override
    public void setExtra(@Nullable String extra) {
        this.extra = extra;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.extra);
        super.requestRebind();
    }

    @Override
    public void setHint(@Nullable String hint) {
        this.hint = hint;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    @Override
    public void setBadgeIcon(@Nullable Drawable badgeIcon) {
        this.badgeIcon = badgeIcon;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(BR.badgeIcon);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        // Takes a primitive boolean, so unlike the other setters it has no null case.
        this.selected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public void setActionClickHandler(@Nullable View.OnClickListener actionClickHandler) {
        this.actionClickHandler = actionClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(BR.actionClickHandler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clears the mask before reading the fields into locals, so the pass uses a single
            // read of each field. A setter that runs after the clear sets its bit again and
            // triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String label = this.label;
        Drawable icon = this.icon;
        Boolean flag = this.flag;
        String value = this.value;
        String caption = this.caption;
        View.OnClickListener cardClickHandler = this.cardClickHandler;
        String detail = this.detail;
        String footer = this.footer;
        String extra = this.extra;
        String hint = this.hint;
        Drawable badgeIcon = this.badgeIcon;
        boolean selected = this.selected;
        View.OnClickListener actionClickHandler = this.actionClickHandler;
        // Each setter owns one dirty bit; bit 8192 is set by f() and forces every binding.
        long labelDirty = dirtyFlags & 8193;
        long iconDirty = dirtyFlags & 8194;
        long flagDirty = dirtyFlags & 8196;
        boolean hintEmpty = false;
        // safeUnbox maps null to false, so a flag of null or false yields true and a flag of true
        // yields false. When flag is not dirty, this value is never used.
        boolean actionVisible = flagDirty != 0 ? !ViewDataBinding.safeUnbox(flag) : false;
        long valueDirty = dirtyFlags & 8200;
        long captionDirty = dirtyFlags & 8208;
        long cardClickDirty = dirtyFlags & 8224;
        long detailDirty = dirtyFlags & 8256;
        boolean detailEmpty;
        boolean hasDetail;
        // When computed, detailEmpty and hasDetail are always opposite, and TextUtils.isEmpty
        // treats null and "" alike. Example: detail "" gives detailEmpty true and hasDetail false,
        // so detailView and labelView receive true while countView receives false.
        if (detailDirty != 0) {
            detailEmpty = TextUtils.isEmpty(detail);
            hasDetail = !detailEmpty;
        } else {
            detailEmpty = false;
            hasDetail = false;
        }
        long footerDirty = dirtyFlags & 8320;
        long extraDirty = dirtyFlags & 8448;
        long hintDirty = dirtyFlags & 8704;
        if (hintDirty != 0) {
            hintEmpty = TextUtils.isEmpty(hint);
        }
        long badgeIconDirty = dirtyFlags & 9216;
        long selectedDirty = dirtyFlags & 10240;
        long actionClickDirty = dirtyFlags & 12288;
        if (iconDirty != 0) {
            // Passes icon as the drawable argument, with no URL string and no request listener.
            ImageBindingAdapter.loadImage(this.iconView, (String) null, icon, null, (RequestListener) null);
        }
        if (hintDirty != 0) {
            ViewBindingAdapter2.setVisibilityFlags(this.iconView, (Boolean) null, Boolean.valueOf(hintEmpty));
        }
        // These two values depend on no variable, so they are written only on a full rebind. The
        // count view's line limit comes from an integer resource.
        if ((dirtyFlags & 8192) != 0) {
            TextViewBindingAdapter2.setFontText(this.actionView, "f02c");
            TextViewBindingAdapter2.setMaxLines(this.countView, this.countView.getResources().getInteger(R.integer.track_no_main_item_no_event_line));
        }
        if (actionClickDirty != 0) {
            this.actionView.setOnClickListener(actionClickHandler);
        }
        if (flagDirty != 0) {
            ViewBindingAdapter2.setVisibilityFlags(this.actionView, (Boolean) null, Boolean.valueOf(actionVisible));
        }
        if (badgeIconDirty != 0) {
            // badgeIcon sets the badge's background while value, below, sets its text. Because
            // their bits are tracked separately, either one can change without the other being
            // rewritten.
            ViewBindingAdapter.setBackground(this.badgeView, badgeIcon);
        }
        if (valueDirty != 0) {
            TextViewBindingAdapter2.setFontText(this.badgeView, value);
        }
        // A single detail change updates three views. Any new view whose state depends on detail
        // must also be updated here, under mask 8256 (64|8192).
        if (detailDirty != 0) {
            TextViewBindingAdapter.setText(this.detailView, detail);
            ViewBindingAdapter2.setVisibilityFlags(this.detailView, (Boolean) null, Boolean.valueOf(detailEmpty));
            ViewBindingAdapter2.setVisibilityFlags(this.labelView, (Boolean) null, Boolean.valueOf(detailEmpty));
            ViewBindingAdapter2.setVisibilityFlags(this.countView, (Boolean) null, Boolean.valueOf(hasDetail));
        }
        if (labelDirty != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
        if (cardClickDirty != 0) {
            this.cardView.setOnClickListener(cardClickHandler);
        }
        if (captionDirty != 0) {
            TextViewBindingAdapter.setText(this.countView, caption);
        }
        if (extraDirty != 0) {
            TextViewBindingAdapter.setText(this.extraView, extra);
        }
        if (footerDirty != 0) {
            TextViewBindingAdapter.setText(this.footerView, footer);
        }
        if (selectedDirty != 0) {
            ViewBindingAdapter2.setVisibilityFlags(this.selectedView, (Boolean) null, Boolean.valueOf(selected));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
