/*
 * Binds twelve plain variables onto a CardView holding text views, an image, a button and a row:
 * price, originalPrice, title, expanded, unit, highlightedText, subtitle, merchant and four click
 * listeners. Each setter stores its value, sets its own bit in dirtyFlags and requests a rebind.
 * executeBindings then updates only the views whose mask contains a set bit. Every mask pairs one
 * variable bit with 0x1000, the bit invalidateAll sets, so a full rebind refreshes every view
 * while a single setter touches only its own views. No observable fields are registered, so only
 * setter calls cause updates.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;

import belmevo.app.ui.deal.BR;
import belmevo.app.ui.deal.R;
import belmevo.app.uikit.databinding.adapter.ImageBindingAdapter;
import belmevo.app.uikit.databinding.adapter.TextViewBindingAdapter2;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;

public class DealItemBindingImpl extends ItemDealStoreDetailLinkBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = null;
    }

    @NonNull
    private final CardView card;
    @NonNull
    private final TextView linkView;
    @NonNull
    private final TextView subtitleView2;
    @NonNull
    private final LinearLayout rowContainer;
    @NonNull
    private final TextView amountView;
    // one bit per variable; the highest bit requests a full rebind
    private long dirtyFlags = -1;

    public DealItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // All 11 views are located through layout tags, since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }

    private DealItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots. The base class receives six views, and slots 0, 4, 8, 9
        // and 10 fill this class's private fields.
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (TextView) bindings[2],
                (ImageView) bindings[1],
                (Button) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[5]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.linkView = (TextView) bindings[10];
        this.linkView.setTag(null);
        this.subtitleView2 = (TextView) bindings[4];
        this.subtitleView2.setTag(null);
        this.rowContainer = (LinearLayout) bindings[8];
        this.rowContainer.setTag(null);
        this.amountView = (TextView) bindings[9];
        this.amountView.setTag(null);
        this.actionButton.setTag(null);
        this.priceView.setTag(null);
        this.originalPriceView.setTag(null);
        // setRootTag lets DataBindingUtil find this binding from the card. invalidateAll then sets
        // the full-rebind bit so the first executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 sits one above the twelve variable bits 0x1 to 0x800 and replaces any pending
            // flags.
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit reports pending work, including one left by a setter that has not yet
            // been bound. There are no included bindings to check.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {

        // Unknown ids return false so callers can tell the variable is not part of this layout. A
        // value of the wrong type throws ClassCastException at the cast.
        if (BR.price == variableId) {
            setPrice((String) value);
        } else if (BR.originalPrice == variableId) {
            setOriginalPrice((String) value);
        } else if (BR.title == variableId) {
            setTitle((String) value);
        } else if (BR.expanded == variableId) {
            setExpanded((Boolean) value);
        } else if (BR.unit == variableId) {
            setUnit((String) value);
        } else if (BR.iconClickListener == variableId) {
            setIconClickListener((View.OnClickListener) value);
        } else if (BR.titleClickListener == variableId) {
            setTitleClickListener((View.OnClickListener) value);
        } else if (BR.subtitleClickListener == variableId) {
            setSubtitleClickListener((View.OnClickListener) value);
        } else if (BR.highlightedText == variableId) {
            setHighlightedText((SpannableString) value);
        } else if (BR.subtitle == variableId) {
            setSubtitle((String) value);
        } else if (BR.actionClickListener == variableId) {
            setActionClickListener((View.OnClickListener) value);
        } else if (BR.merchant == variableId) {
            setMerchant((String) value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Every setter follows the same order: store the value, set its bit under the lock, notify
     * property observers, then request a rebind. The view therefore changes on the next binding
     * pass rather than immediately. Bits run from 0x1 for price up to 0x800 for merchant, in the
     * order the setters appear.
     */
    public void setPrice(@Nullable String price) {
        this.price = price;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.price);
        super.requestRebind();
    }

    public void setOriginalPrice(@Nullable String originalPrice) {
        this.originalPrice = originalPrice;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.originalPrice);
        super.requestRebind();
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setExpanded(@Nullable Boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }

    public void setUnit(@Nullable String unit) {
        this.unit = unit;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.unit);
        super.requestRebind();
    }

    public void setIconClickListener(@Nullable View.OnClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.iconClickListener);
        super.requestRebind();
    }

    public void setTitleClickListener(@Nullable View.OnClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.titleClickListener);
        super.requestRebind();
    }

    public void setSubtitleClickListener(@Nullable View.OnClickListener subtitleClickListener) {
        this.subtitleClickListener = subtitleClickListener;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.subtitleClickListener);
        super.requestRebind();
    }

    public void setHighlightedText(@Nullable SpannableString highlightedText) {
        this.highlightedText = highlightedText;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.highlightedText);
        super.requestRebind();
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    public void setActionClickListener(@Nullable View.OnClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.actionClickListener);
        super.requestRebind();
    }

    public void setMerchant(@Nullable String merchant) {
        this.merchant = merchant;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.merchant);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock lets a setter that runs during this pass
        // set a fresh bit and schedule another pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Snapshotting every variable into a local keeps one consistent set of values for the
        // whole pass, even if a setter changes a field meanwhile.
        final String price = this.price;
        final String originalPrice = this.originalPrice;
        final String title = this.title;
        final Boolean expanded = this.expanded;
        final String unit = this.unit;
        final View.OnClickListener iconClickListener = this.iconClickListener;
        final View.OnClickListener titleClickListener = this.titleClickListener;
        final View.OnClickListener subtitleClickListener = this.subtitleClickListener;
        final SpannableString highlightedText = this.highlightedText;
        final String subtitle = this.subtitle;
        final View.OnClickListener actionClickListener = this.actionClickListener;
        final String merchant = this.merchant;
        // Each flag is computed only when its mask matches; otherwise it stays false and its views
        // are skipped. safeUnbox turns a null expanded into false, so expanded being null or false
        // yields true.
        final boolean expandedGetColorDrawableCompatViewvisibleViewvisibleBooleanExpanded = (dirtyFlags & 0x1008L) != 0L && !ViewDataBinding.safeUnbox(expanded);
        // True when subtitle is null or empty. The int literal 0x1200 widens to long before the
        // test.
        final boolean subtitleIsEmptyTitleSystemYqteDevicedetailsLengthGreaterThanMax0MaxMax = (dirtyFlags & 0x1200) != 0L && TextUtils.isEmpty(subtitle) ;
        // True only for a non-empty merchant. For example, after setMerchant("") alone the flags
        // are 0x800 and this is false, so linkView gets the empty text and the row and amount
        // views are disabled.
        final boolean merchantNonNull = (dirtyFlags & 0x1800L) != 0L  && !TextUtils.isEmpty(merchant);
        // These constant values depend on no variable, so they are applied only when the
        // full-rebind bit is set. That happens in the constructor through invalidateAll and on any
        // later invalidateAll call.
        if ((dirtyFlags & 0x1000) != 0) {
            TextViewBindingAdapter2.setMaxLines(this.titleView, this.titleView.getResources().getInteger(R.integer.deal_link_lines));
            TextViewBindingAdapter2.setFontText(this.subtitleView, "f02c");
            TextViewBindingAdapter2.setFontText(this.originalPriceView, "f009");
        }
        // Worked example: after only setPrice the flags are 0x1, so 0x1100 & 0x1 is 0 and this
        // block is skipped. Only the 0x1001 block at the end runs.
        if ((dirtyFlags & 0x1100L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, highlightedText);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            this.subtitleView.setOnClickListener(actionClickListener);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            ViewBindingAdapter2.setVisibilityFlags(this.subtitleView, (Boolean) null,
                    expandedGetColorDrawableCompatViewvisibleViewvisibleBooleanExpanded);
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            this.iconView.setOnClickListener(subtitleClickListener);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            // The title variable serves here as the image source for iconView. The text shown in
            // titleView comes from highlightedText above.
            ImageBindingAdapter.loadImage(this.iconView, title, null, null, (RequestListener) null);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // The merchant text, linkView's visibility flag and the enabled state of rowContainer
            // and amountView all follow merchant, so they share one mask.
            TextViewBindingAdapter.setText(this.linkView, merchant);
            ViewBindingAdapter2.setVisibilityFlags(this.linkView, (Boolean) null, !merchantNonNull);
            this.rowContainer.setEnabled(merchantNonNull);
            this.amountView.setEnabled(merchantNonNull);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView2, subtitle);
            ViewBindingAdapter2.setVisibilityFlags(this.subtitleView2, (Boolean) null, subtitleIsEmptyTitleSystemYqteDevicedetailsLengthGreaterThanMax0MaxMax);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            this.rowContainer.setOnClickListener(iconClickListener);
        }
        if ((dirtyFlags & 0x1002L) != 0) {
            TextViewBindingAdapter.setText(this.amountView, originalPrice);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            this.actionButton.setOnClickListener(titleClickListener);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, unit);
        }
        // With only the price bit set, this is the sole block that runs.
        if ((dirtyFlags & 0x1001L) != 0) {
            TextViewBindingAdapter.setText(this.priceView, price);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
