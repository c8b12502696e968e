/*
 * Binds a status card made of several parts: an image loaded from a URL, a title and a subtitle,
 * an icon label whose colour and text follow a highlighted flag, and a container whose opacity and
 * card click follow an enabled flag. Each setter stores its value, sets one dirtyFlags bit and
 * requests a rebind. executeBindings takes the bits and clears them under the lock. It derives
 * values from enabled and highlighted only when their bits are dirty, then writes each view whose
 * inputs, or the full-refresh bit 0x80, are set. Some variable ids reach setters with different
 * names: BR.description goes to setSubtitle, BR.price to setTitle and BR.clickListener to
 * setCardClickListener.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.bumptech.glide.request.RequestListener;

import belmevo.app.ui.deal.BR;
import belmevo.app.ui.deal.R;
import belmevo.app.uikit.databinding.adapter.ImageBindingAdapter;
import belmevo.app.uikit.databinding.adapter.TextViewBindingAdapter2;

public class DealStatusBinding extends DealStatusBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView card;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView iconView;
    @NonNull
    private final android.widget.TextView subtitle2;
    @NonNull
    private final android.widget.TextView title2;

    /**
     * The bits are: 0x1 imageUrl, 0x2 subtitle, 0x4 label listener, 0x8 enabled, 0x10 card
     * listener, 0x20 highlighted, 0x40 title and 0x80 full refresh.
     */
    private long dirtyFlags = -1L;
    public DealStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped. The image view at index 3 goes to the base constructor as icon,
        // and the others stay private to this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DealStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3]);
        // icon is assigned by the base constructor before this line runs, so its tag can be
        // cleared here.
        this.icon.setTag(null);
        this.card = (android.support.v7.widget.CardView) bindings[0];
        this.card.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[2];
        this.container.setTag(null);
        this.iconView = (android.widget.TextView) bindings[1];
        this.iconView.setTag(null);
        this.subtitle2 = (android.widget.TextView) bindings[4];
        this.subtitle2.setTag(null);
        this.title2 = (android.widget.TextView) bindings[5];
        this.title2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask that executeBindings checks, so this one bit repaints all
                // views.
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
        // A value whose type differs from the setter's parameter throws ClassCastException at the
        // cast. Unknown ids return false.
        if (BR.imageUrl == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (BR.description == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (BR.labelClickListener == variableId) {
            setLabelClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.enabled == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (BR.clickListener == variableId) {
            setCardClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.highlighted == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        }
        else if (BR.price == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable java.lang.String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies BR.description, the same id that setVariable maps to this setter.
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }
    @Override
    public void setLabelClickListener(@Nullable android.view.View.OnClickListener labelClickListener) {
        this.labelClickListener = labelClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.labelClickListener);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable java.lang.Boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }
    @Override
    public void setCardClickListener(@Nullable android.view.View.OnClickListener cardClickListener) {
        this.cardClickListener = cardClickListener;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(@Nullable java.lang.Boolean highlighted) {
        this.highlighted = highlighted;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.highlighted);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        // Notifies BR.price, matching the id that setVariable maps to setTitle.
        notifyPropertyChanged(BR.price);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and zeroed under the lock, so a setter that runs during the
            // pass keeps its bit for the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String imageUrl = this.imageUrl;
        // This stays 0 unless the enabled bit or the full-refresh bit is set. It is applied only
        // under that same 0x88 condition, so the 0 is never written.
        float enabledViewAlpha = 0;
        java.lang.String subtitle = this.subtitle;
        android.view.View.OnClickListener labelClickListener = this.labelClickListener;
        java.lang.Boolean enabled = this.enabled;
        android.view.View.OnClickListener cardClickListener = this.cardClickListener;
        java.lang.Boolean highlighted = this.highlighted;
        java.lang.String title = this.title;
        boolean enabledEnabledBoolean;
        // 0x98 covers enabled, the card listener and full refresh, because the card click call
        // needs enabled's boolean whenever either input changes. Example: setCardClickListener
        // alone gives 0x10. That enters this branch to unbox enabled, but skips the alpha branch
        // because 0x10 & 0x88 is 0.
        if ((dirtyFlags & 0x98L) != 0) {
            // safeUnbox turns a null enabled into false, so an unset enabled reads as disabled.
            enabledEnabledBoolean = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0x88L) != 0) {
                if(enabledEnabledBoolean) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x88L) != 0) {
                // Example: an enabled value of false or null gives 0.38, so the container is drawn
                // at 38% opacity. A value of true gives full opacity.
                enabledViewAlpha = enabledEnabledBoolean ? 1.0f : 0.38f;
            }
        }
        else {
            // This is reached only when neither enabled nor the card listener is dirty. In that
            // case no view that reads this value is written.
            enabledEnabledBoolean = false;
        }
        java.lang.String highlightedIconViewComBelmevoAppUiFontViewsFontTextViewXBelmevoAppUiFontUtilsFA063XBelmevoAppUiFontUtilsFF03d;
        int highlightedIconViewAndroidColorColor;
        // 0xa0 is the highlighted bit plus the full-refresh bit.
        if ((dirtyFlags & 0xa0L) != 0) {
            boolean highlightedBoolean = ViewDataBinding.safeUnbox(highlighted);
            if(highlightedBoolean) {
                dirtyFlags |= 0x2000L;
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x1000L;
                dirtyFlags |= 0x100L;
            }

            // The colour is looked up through iconView each time highlighted is dirty. true picks
            // red_500 and false picks black_transparent_60.
            highlightedIconViewAndroidColorColor = highlightedBoolean ? getColorFromResource(iconView, R.color.red_500) : getColorFromResource(iconView, R.color.black_transparent_60);
            // The chosen string and the colour above are both applied to iconView under the same
            // 0xa0 check, so they always change together.
            highlightedIconViewComBelmevoAppUiFontViewsFontTextViewXBelmevoAppUiFontUtilsFA063XBelmevoAppUiFontUtilsFF03d = highlightedBoolean ? "f03d" : "f063";
        }
        else {
            // These are placeholders for a pass in which highlighted is not dirty. The 0xa0 check
            // below then skips writing them.
            highlightedIconViewComBelmevoAppUiFontViewsFontTextViewXBelmevoAppUiFontUtilsFA063XBelmevoAppUiFontUtilsFF03d = null;
            highlightedIconViewAndroidColorColor = 0;
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // The image is reloaded from imageUrl with null for the remaining three arguments, and
            // imageUrl itself is passed as it is.
            ImageBindingAdapter.loadImage(this.icon, imageUrl, null, null, (RequestListener) null);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            // setOnClick sets the card's listener and makes the card clickable only when enabled
            // is true. A change to the listener alone therefore still reapplies the current
            // enabled state.
            ViewBindingAdapter.setOnClick(this.card, cardClickListener, enabledEnabledBoolean);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.iconView.setOnClickListener(labelClickListener);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.iconView.setTextColor(highlightedIconViewAndroidColorColor);
            TextViewBindingAdapter2.setFontText(this.iconView, highlightedIconViewComBelmevoAppUiFontViewsFontTextViewXBelmevoAppUiFontUtilsFA063XBelmevoAppUiFontUtilsFF03d);
        }
        // View.setAlpha exists from API 11, so builds reporting an older SDK skip the opacity
        // change.
        if ((dirtyFlags & 0x88L) != 0 && getBuildSdkInt() >= 11) {
            this.container.setAlpha(enabledViewAlpha);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // The subtitle view updates only on bit 0x2 or a full refresh.
            TextViewBindingAdapter.setText(this.subtitle2, subtitle);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The title view updates only on setTitle's bit 0x40 or a full refresh.
            TextViewBindingAdapter.setText(this.title2, title);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
