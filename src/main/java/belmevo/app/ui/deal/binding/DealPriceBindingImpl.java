/*
 * Binds a deal price card using the same dirty-bit scheme. Setters store a value, set one bit and
 * request a rebind, and executeBindings snapshots and clears the bits and updates only the
 * affected views. The Boolean switches are unboxed with null treated as false, and each records
 * its branch in the local copy of the flags. Visible and title together decide the title view's
 * visibility flag, highlighted picks the label colour and the subtitle view's flag, and large
 * picks the label text size.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;

import belmevo.app.ui.deal.BR;
import belmevo.app.ui.deal.R;
import belmevo.app.uikit.databinding.adapter.ImageBindingAdapter;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;

public class DealPriceBindingImpl extends DealPriceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;

    /**
     * Starts with every bit set; the constructor narrows it to 0x200 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DealPriceBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the seven bound views by their tags into slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private DealPriceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        // invalidateAll runs after every view field is assigned, so the scheduled full pass can
        // touch all of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replacing the flags with 0x200 is enough, since every mask in executeBindings contains
        // it.
        synchronized (this) {
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero bit means a pass is still owed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The variable ids priceLabel, priceImageUrl and priceSubtitle route to setLabel,
        // setImageUrl and setSubtitle. Unknown ids return false, and a wrong runtime type throws
        // ClassCastException; the Boolean casts accept null.
        boolean variableSet = true;
        if (BR.priceLabel == variableId) {
            setLabel((String) variable);
        } else if (BR.visible == variableId) {
            setVisible((Boolean) variable);
        } else if (BR.priceImageUrl == variableId) {
            setImageUrl((String) variable);
        } else if (BR.highlighted == variableId) {
            setHighlighted((Boolean) variable);
        } else if (BR.description == variableId) {
            setDescription((SpannableString) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (BR.large == variableId) {
            setLarge((Boolean) variable);
        } else if (BR.priceSubtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bits by setter: label 0x1, visible 0x2, imageUrl 0x4, highlighted 0x8, description 0x10,
     * clickListener 0x20, large 0x40, subtitle 0x80, title 0x100. Each bit is set before
     * requestRebind so the scheduled pass sees it.
     */
    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.priceLabel);
        super.requestRebind();
    }

    /**
     * Bit 0x2 belongs to masks 0x302 and 0x202, so a visibility change reaches both the title
     * view's flag and mboundView3's flag.
     */
    @Override
    public void setVisible(@Nullable Boolean Visible) {
        this.visible = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.priceImageUrl);
        super.requestRebind();
    }

    /**
     * Bit 0x8 feeds mask 0x208: the label colour and mboundView4's visibility flag.
     */
    @Override
    public void setHighlighted(@Nullable Boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.highlighted);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable SpannableString Description) {
        this.description = Description;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    /**
     * Bit 0x40 feeds mask 0x240, the label text size.
     */
    @Override
    public void setLarge(@Nullable Boolean Large) {
        this.large = Large;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.large);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.priceSubtitle);
        super.requestRebind();
    }

    /**
     * Bit 0x100 belongs to mask 0x302 as well as 0x300, because the title's emptiness feeds the
     * title view's visibility flag.
     */
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock before reading values, so a setter called
        // during the pass leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final String Label = this.label;
        final Boolean Visible = this.visible;
        final String ImageUrl = this.imageUrl;
        final Boolean Highlighted = this.highlighted;
        final SpannableString Description = this.description;
        final android.view.View.OnClickListener ClickListener = this.clickListener;
        final Boolean Large = this.large;
        final String Subtitle = this.subtitle;
        final String Title = this.title;
        boolean isVisible = false;
        boolean notVisible = false;
        // Runs for visible, title or a full refresh. safeUnbox turns null into false, so an unset
        // visible behaves as false and sets 0x4000.
        if ((dirtyFlags & 0x302L) != 0) {
            isVisible = ViewDataBinding.safeUnbox(Visible);
            if (isVisible) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
            // notVisible is needed only for mboundView3, whose mask does not include the title
            // bit.
            if ((dirtyFlags & 0x202L) != 0) {
                notVisible = !isVisible;
            }
        }
        int labelTextColor = 0;
        // Example: highlighted true selects text_color_black_transparent_87, while false or null
        // selects auxiliary_color_500; the colour is resolved through mboundView5.
        if ((dirtyFlags & 0x208L) != 0) {
            boolean isHighlighted = ViewDataBinding.safeUnbox(Highlighted);
            if (isHighlighted) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
            labelTextColor = (isHighlighted) ? getColorFromResource(this.mboundView5, R.color.text_color_black_transparent_87) : getColorFromResource(this.mboundView5, R.color.auxiliary_color_500);
        }
        float labelTextSize = 0f;
        // large true selects text_size_12, while false or null selects text_size_14; getDimension
        // returns the size in pixels.
        if ((dirtyFlags & 0x240L) != 0) {
            boolean isLarge = ViewDataBinding.safeUnbox(Large);
            if (isLarge) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
            labelTextSize = (isLarge) ? this.mboundView5.getResources().getDimension(R.dimen.text_size_12) : this.mboundView5.getResources().getDimension(R.dimen.text_size_14);
        }
        // the title is only checked for emptiness when not visible
        boolean titleIsEmpty = (dirtyFlags & 0x4000L) != 0 ? TextUtils.isEmpty(Title) : false;
        boolean visibleOrTitleEmpty = false;
        if ((dirtyFlags & 0x302L) != 0) {
            // Worked cases: visible true gives true without reading the title; visible null with
            // title "" gives true; visible false with title "Sale" gives false.
            visibleOrTitleEmpty = (isVisible) ? true : titleIsEmpty;
        }

        if ((dirtyFlags & 0x220L) != 0) {
            // Only the card root takes the click listener.
            this.mboundView0.setOnClickListener(ClickListener);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // The same loading drawable resource is passed for both drawable arguments.
            ImageBindingAdapter.loadImage(this.mboundView1, ImageUrl, getDrawableFromResource(this.mboundView1, R.drawable.img_product_loading), getDrawableFromResource(this.mboundView1, R.drawable.img_product_loading), (RequestListener) null);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, Title);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // Receives visibleOrTitleEmpty, which depends on both visible and title.
            ViewBindingAdapter2.setVisibilityFlags(this.mboundView2, (Boolean) null, visibleOrTitleEmpty);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            ViewBindingAdapter2.setVisibilityFlags(this.mboundView3, (Boolean) null, notVisible);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, Subtitle);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // The boxed Highlighted is passed as is, so a null value reaches the adapter as null,
            // not false. The colour computed above is applied in the same block.
            ViewBindingAdapter2.setVisibilityFlags(this.mboundView4, (Boolean) null, Highlighted);
            this.mboundView5.setTextColor(labelTextColor);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, Label);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // Applies the pixel size chosen above whenever large or a full refresh is flagged.
            TextViewBindingAdapter.setTextSize(this.mboundView5, labelTextSize);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            // Passing the SpannableString keeps its spans on the description view.
            TextViewBindingAdapter.setText(this.mboundView6, Description);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every call returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
