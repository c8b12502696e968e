/*
 * Binds a deal action card layout: nine variables covering texts, a spannable description and
 * three click listeners are pushed onto card, name, count, link, icon and button views. Each
 * setter stores its value, sets one bit in a shared dirty mask under the object lock and requests
 * a rebind. executeBindings later takes and clears that mask in one locked step and updates only
 * the views whose bits are set. Bit 0x200 marks a full invalidation and is folded into every
 * per-variable mask, so a fresh binding writes all views plus the constant glyphs and line limit.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.View;

import belmevo.app.ui.deal.BR;
import belmevo.app.ui.deal.R;
import belmevo.app.uikit.databinding.adapter.TextViewBindingAdapter2;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;

public class DealActionCardBinding extends DealActionBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set; the constructor's invalidateAll overwrites it with 0x200, which
     * every mask in executeBindings also contains, so the first pass still updates each view.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.support.v7.widget.CardView cardView;
    @NonNull
    private final android.widget.LinearLayout cardLayout;
    @NonNull
    private final android.widget.TextView countView;
    @NonNull
    private final android.widget.TextView linkView;
    @NonNull
    private final android.widget.TextView nameView;

    public DealActionCardBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the inflated layout into an array of ten view slots; with no included layouts
        // and no id map, the slot index alone decides which view each cast below receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DealActionCardBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the description, 1 the link icon, 6 the button, 5 the action text and 4 the
        // icon, matching the base constructor's parameter order; slots 0, 3, 7, 8 and 9 are kept
        // here as private views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag of each resolved view before the root receives its own tag.
        this.actionButton.setTag(null);
        this.actionTextView.setTag(null);
        this.descriptionView.setTag(null);
        this.iconView.setTag(null);
        this.linkIconView.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[3];
        this.nameView.setTag(null);
        this.cardLayout = (android.widget.LinearLayout) bindings[7];
        this.cardLayout.setTag(null);
        this.linkView = (android.widget.TextView) bindings[8];
        this.linkView.setTag(null);
        this.countView = (android.widget.TextView) bindings[9];
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, dropping any pending single-variable bits; nothing is lost
        // because each variable's mask includes 0x200.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, from a setter or a full invalidation, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through and return false so the caller can tell the variable does not
        // belong to this layout; a value of the wrong type throws ClassCastException at the cast.
        if (BR.actionText == variableId) {
            setActionText((String) variable);
        }
        else if (BR.linkText == variableId) {
            setLinkText((String) variable);
        }
        else if (BR.priceText == variableId) {
            setPriceText((String) variable);
        }
        else if (BR.cardClickListener == variableId) {
            setCardClickListener((View.OnClickListener) variable);
        }
        else if (BR.clickListener == variableId) {
            setActionClickListener((View.OnClickListener) variable);
        }
        else if (BR.description == variableId) {
            setDescription((SpannableString) variable);
        }
        else if (BR.name == variableId) {
            setName((String) variable);
        }
        else if (BR.linkClickListener == variableId) {
            setLinkClickListener((View.OnClickListener) variable);
        }
        else if (BR.countText == variableId) {
            setCountText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same sequence: write the field, OR in its own bit under the lock,
     * notify observers of the property, then request a rebind. The bits are distinct and
     * executeBindings reads the fields, so setter order does not matter and only the last value of
     * each variable is applied.
     */
    @Override
    public void setActionText(@Nullable String ActionText) {
        this.mActionText = ActionText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actionText);
        super.requestRebind();
    }
    @Override
    public void setLinkText(@Nullable String LinkText) {
        this.mLinkText = LinkText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.linkText);
        super.requestRebind();
    }
    @Override
    public void setPriceText(@Nullable String PriceText) {
        this.mPriceText = PriceText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.priceText);
        super.requestRebind();
    }
    @Override
    public void setCardClickListener(@Nullable View.OnClickListener CardClickListener) {
        this.mCardClickListener = CardClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.cardClickListener);
        super.requestRebind();
    }
    @Override
    public void setActionClickListener(@Nullable View.OnClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies under clickListener, the id that setVariable routes here.
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable SpannableString Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    @Override
    public void setLinkClickListener(@Nullable View.OnClickListener LinkClickListener) {
        this.mLinkClickListener = LinkClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.linkClickListener);
        super.requestRebind();
    }
    @Override
    public void setCountText(@Nullable String CountText) {
        this.mCountText = CountText;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.countText);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask inside the lock, so a setter that runs after this point
        // re-marks its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ActionText = mActionText;
        java.lang.String LinkText = mLinkText;
        java.lang.String PriceText = mPriceText;
        android.view.View.OnClickListener CardClickListener = mCardClickListener;
        android.view.View.OnClickListener ActionClickListener = mActionClickListener;
        android.text.SpannableString Description = mDescription;
        java.lang.String Name = mName;
        boolean NameIsEmpty = false;
        android.view.View.OnClickListener LinkClickListener = mLinkClickListener;
        java.lang.String CountText = mCountText;
        boolean CountTextIsEmpty = false;
        boolean CountTextNotIsEmpty;

        // Each mask pairs one variable bit with 0x200; for example after invalidateAll dirtyFlags
        // is 0x200, and 0x200 & 0x201 is nonzero, so the action text is written even though
        // setActionText was never called.
        long mActionTextDirtyFlags = 0x201L;
        long mLinkTextDirtyFlags = 0x202L;
        long mPriceTextDirtyFlags = 0x204L;
        long mCardClickListenerDirtyFlags = 0x208L;
        long mActionClickListenerDirtyFlags = 0x210L;
        long mDescriptionDirtyFlags = 0x220L;
        long mNameDirtyFlags = 0x240L;
        // Emptiness is computed only when the name may have changed; TextUtils.isEmpty treats null
        // and "" alike as empty.
        if ((dirtyFlags & mNameDirtyFlags) != 0) {
                    NameIsEmpty = android.text.TextUtils.isEmpty(Name);

        }
        long mLinkClickListenerDirtyFlags = 0x280L;
        long mCountTextDirtyFlags = 0x300L;
        // When the count text is not dirty the false value is never read, because its only
        // consumer sits behind the same mask test.
        if ((dirtyFlags & mCountTextDirtyFlags) != 0) {
                    CountTextIsEmpty = android.text.TextUtils.isEmpty(CountText);
                    CountTextNotIsEmpty = !CountTextIsEmpty;
        }
        else {
                    CountTextNotIsEmpty = false;
        }

            // Constant setup that only a full invalidation triggers: the description's line limit
            // comes from the deal_link_lines integer resource, and the two icon views get fixed
            // glyph strings through the font text adapter.
            if ((dirtyFlags & 0x200L) != 0) {
                    TextViewBindingAdapter2.setMaxLines(this.descriptionView, this.descriptionView.getResources().getInteger(R.integer.deal_link_lines));
                    TextViewBindingAdapter2.setFontText(this.linkIconView, "f02c");
                    TextViewBindingAdapter2.setFontText(this.iconView, "f009");
            }
            if ((dirtyFlags & mDescriptionDirtyFlags) != 0) {
                    TextViewBindingAdapter.setText(this.descriptionView, Description);
            }
            if ((dirtyFlags & mLinkClickListenerDirtyFlags) != 0) {
                    this.linkIconView.setOnClickListener(LinkClickListener);
            }
            if ((dirtyFlags & mNameDirtyFlags) != 0) {
                    TextViewBindingAdapter.setText(this.nameView, Name);
                    // The visibility adapter receives null for its first flag and whether the name
                    // is empty for its second; its effect on the view is decided inside
                    // ViewBindingAdapter2.
                    ViewBindingAdapter2.setVisibilityFlags(this.nameView, (java.lang.Boolean) null, (java.lang.Boolean) NameIsEmpty);
            }
            if ((dirtyFlags & mCountTextDirtyFlags) != 0) {
                    // A count text of null or "" disables both the card layout and the link view;
                    // for "3" both are enabled.
                    this.cardLayout.setEnabled(CountTextNotIsEmpty);
                    this.linkView.setEnabled(CountTextNotIsEmpty);
                    TextViewBindingAdapter.setText(this.countView, CountText);
                    ViewBindingAdapter2.setVisibilityFlags(this.countView, (java.lang.Boolean) null, (java.lang.Boolean) CountTextIsEmpty);
            }
            if ((dirtyFlags & mCardClickListenerDirtyFlags) != 0) {
                    this.cardLayout.setOnClickListener(CardClickListener);
            }
            if ((dirtyFlags & mLinkTextDirtyFlags) != 0) {
                    TextViewBindingAdapter.setText(this.linkView, LinkText);
            }
            if ((dirtyFlags & mActionClickListenerDirtyFlags) != 0) {
                    this.actionButton.setOnClickListener(ActionClickListener);
            }
            if ((dirtyFlags & mPriceTextDirtyFlags) != 0) {
                    // The button shows the price text, while the action text goes to the separate
                    // action text view.
                    TextViewBindingAdapter.setText(this.actionButton, PriceText);
            }
            if ((dirtyFlags & mActionTextDirtyFlags) != 0) {
                    TextViewBindingAdapter.setText(this.actionTextView, ActionText);
            }
    }
    /* flag mapping
        flag 0 (0x1L): actionText
        flag 1 (0x2L): linkText
        flag 2 (0x4L): priceText
        flag 3 (0x8L): cardClickListener
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): description
        flag 6 (0x40L): name
        flag 7 (0x80L): linkClickListener
        flag 8 (0x100L): countText
        flag 9 (0x200L): null
        flag mapping end*/
    @Override
    protected boolean onFieldChange(int index, Object variable, int fieldId) {
    	// The local field count passed up is zero, so no observable fields are registered and
    	// there is never a field change to handle.
    	return false;
    }
}
