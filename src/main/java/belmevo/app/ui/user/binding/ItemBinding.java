/*
 * Binds a result row: a status image chosen by success or failure, five text lines, three divider
 * includes and an included button that receives click, text and sizing values. Each setter stores
 * into a superclass field, sets one bit and requests a rebind. executeBindings takes the bits,
 * pushes the affected values into the views and the button include, then runs the pending bindings
 * of all four includes. invalidateAll and hasPendingBindings also reach into the includes, so the
 * row and its children refresh and report together.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.R;
import belmevo.app.uikit.databinding.ButtonBinding2;
import belmevo.app.uikit.databinding.DimensionPairBinding;

public class ItemBinding extends PayCallbackDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray includedViewIds;

    static {
        // There are twelve binding slots in all. The includes sit inside view 1, the content
        // layout, and take slots 8 to 11: three divider lines, then the common button.
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        includedLayouts.setIncludes(1,
                new String[]{"d_view_common_item_dividing_line_1", "d_view_common_item_dividing_line_1", "d_view_common_item_dividing_line_1", "item_common_button"},
                new int[]{8, 9, 10, 11},
                new int[]{R.layout.d_view_common_item_dividing_line_1, R.layout.d_view_common_item_dividing_line_1, R.layout.d_view_common_item_dividing_line_1, R.layout.item_common_button});
        includedViewIds = null;
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @Nullable
    private final DimensionPairBinding dividerTop;
    @Nullable
    private final DimensionPairBinding dividerMiddle;
    @Nullable
    private final DimensionPairBinding dividerBottom;
    @NonNull
    private final ImageView statusIcon;
    @NonNull
    private final TextView firstText;
    @NonNull
    private final TextView secondText;
    @NonNull
    private final TextView thirdText;
    @NonNull
    private final TextView fourthText;
    @NonNull
    private final TextView fifthText;

    /**
     * Bit 1 tracks the button include, and bits 2 to 2048 track the eleven setters in the order
     * they appear below. 4096 is a full refresh.
     */
    private long dirtyFlags = -1L;

    public ItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 12, includedLayouts, includedViewIds));
    }

    private ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, and slot 11, the button include, goes to the superclass.
        super(bindingComponent, root, 1,
                (ButtonBinding2) bindings[11]
        );
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        dividerTop = (DimensionPairBinding) bindings[8];
        // Registering each divider as a contained binding makes it run as part of this binding
        // rather than on its own.
        setContainedBinding(dividerTop);
        dividerMiddle = (DimensionPairBinding) bindings[9];
        setContainedBinding(dividerMiddle);
        dividerBottom = (DimensionPairBinding) bindings[10];
        setContainedBinding(dividerBottom);
        statusIcon = (ImageView) bindings[2];
        statusIcon.setTag(null);
        firstText = (TextView) bindings[3];
        firstText.setTag(null);
        secondText = (TextView) bindings[4];
        secondText.setTag(null);
        thirdText = (TextView) bindings[5];
        thirdText.setTag(null);
        fourthText = (TextView) bindings[6];
        fourthText.setTag(null);
        fifthText = (TextView) bindings[7];
        fifthText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 4096 is set, but every mask in executeBindings includes it. The four includes
            // are invalidated too, so their views refresh in the same pass.
            dirtyFlags = 4096L;
        }
        dividerTop.invalidateAll();
        dividerMiddle.invalidateAll();
        dividerBottom.invalidateAll();
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // The row is pending if its own bits or any include's bindings are pending, and the checks
        // stop at the first hit.
        if (dividerTop.hasPendingBindings()) {
            return true;
        }
        if (dividerMiddle.hasPendingBindings()) {
            return true;
        }
        if (dividerBottom.hasPendingBindings()) {
            return true;
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Casts follow each setter's parameter type. messageColor and gravity are unboxed into
        // ints, so null for either throws, while iconRes and enabled stay boxed and accept null.
        if (BR.negativeText == variableId) {
            setNegativeText((String) variable);
        } else if (BR.hint == variableId) {
            setHint((String) variable);
        } else if (BR.iconRes == variableId) {
            setIconRes((Integer) variable);
        } else if (BR.message == variableId) {
            setMessage((String) variable);
        } else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.messageColor == variableId) {
            setTextColor((Integer) variable);
        } else if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (BR.positiveText == variableId) {
            setPositiveText((String) variable);
        } else if (BR.gravity == variableId) {
            setGravity((Integer) variable);
        } else if (BR.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setNegativeText(@Nullable String NegativeText) {
        this.negativeText = NegativeText;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.negativeText);
        super.requestRebind();
    }

    @Override
    public void setHint(@Nullable String Hint) {
        // The hint is stored in the message field, which executeBindings writes to the fifth text
        // line.
        this.message = Hint;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    @Override
    public void setIconRes(@Nullable Integer IconRes) {
        // The icon resource is later handed to the button include's setTextColor.
        this.iconRes = IconRes;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.iconRes);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable String Message) {
        // The message is stored in the subtitle field and ends up on the second text line.
        this.subtitle = Message;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        // The subtitle is stored in the hint field, which executeBindings passes to the button
        // include's setText.
        this.hint = Subtitle;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 64L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setTextColor(int MessageColor) {
        // The message color is kept in textColor and is later used as the button include's end
        // padding.
        this.textColor = MessageColor;
        synchronized (this) {
            dirtyFlags |= 128L;
        }
        notifyPropertyChanged(BR.messageColor);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.enabled = Enabled;
        synchronized (this) {
            dirtyFlags |= 256L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public void setPositiveText(@Nullable String PositiveText) {
        this.positiveText = PositiveText;
        synchronized (this) {
            dirtyFlags |= 512L;
        }
        notifyPropertyChanged(BR.positiveText);
        super.requestRebind();
    }

    @Override
    public void setGravity(int Gravity) {
        // Gravity is later passed to the button include as its start padding.
        this.gravity = Gravity;
        synchronized (this) {
            dirtyFlags |= 1024L;
        }
        notifyPropertyChanged(BR.gravity);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized (this) {
            dirtyFlags |= 2048L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBindingChanged((ButtonBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onBindingChanged(ButtonBinding2 Binding, int fieldId) {
        // Only a whole-value notification from the button include marks bit 1. Other field ids are
        // reported as unhandled.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so bits a setter raises while the views
        // are updated survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String NegativeText = this.negativeText;
        String Message = this.message;
        Integer IconRes = this.iconRes;
        String Subtitle = this.subtitle;
        String Hint = this.hint;
        String Title = this.title;
        int MessageColor = this.textColor;
        Boolean Enabled = this.enabled;
        String PositiveText = this.positiveText;
        int Gravity = this.gravity;
        android.graphics.drawable.Drawable StatusIcon = null;
        View.OnClickListener ClickHandler = this.clickHandler;
        // 0x1100 is enabled or full refresh. safeUnbox turns a null Enabled into false, so with no
        // value the row shows the failed drawable. For example, setEnabled(true) sets 256, 256 &
        // 0x1100 is nonzero, and the succeed drawable is loaded.
        if ((dirtyFlags & 0x1100L) != 0) {
            boolean Status = ViewDataBinding.safeUnbox(Enabled);
            if ((dirtyFlags & 0x1100L) != 0) {
                if (Status) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if (Status) {
                StatusIcon = getDrawableFromResource(statusIcon, R.drawable.pay_succeed);
            } else {
                StatusIcon = getDrawableFromResource(statusIcon, R.drawable.pay_failed);
            }
        }
        // Each mask pairs one setter's bit with 4096, and all of these go to the button include.
        // 0x1400 is gravity, 0x1080 the message color and 0x1800 the click handler. 0x1020 is the
        // stored hint and 0x1008 the icon resource.
        if ((dirtyFlags & 0x1400L) != 0) {
            includeToolbar.setPaddingStart(Gravity);
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            includeToolbar.setPaddingEnd(MessageColor);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            includeToolbar.setClickListener(ClickHandler);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            includeToolbar.setText(Hint);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            includeToolbar.setTextColor(IconRes);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            // The drawable is only computed inside the 0x1100 branch above, so the same mask
            // guards applying it; otherwise the local is still null.
            ImageViewBindingAdapter.setImageDrawable(statusIcon, StatusIcon);
        }
        // These masks map to the first through fifth text lines: 0x1040 the title, 0x1010 the
        // stored subtitle, 0x1200 the positive text, 0x1002 the negative text and 0x1004 the
        // stored message.
        if ((dirtyFlags & 0x1040L) != 0) {
            TextViewBindingAdapter.setText(firstText, Title);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            TextViewBindingAdapter.setText(secondText, Subtitle);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            TextViewBindingAdapter.setText(thirdText, PositiveText);
        }
        if ((dirtyFlags & 0x1002L) != 0) {
            TextViewBindingAdapter.setText(fourthText, NegativeText);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            TextViewBindingAdapter.setText(fifthText, Message);
        }
        // The includes run last, so the button include applies the values pushed into it earlier
        // in this same pass. Each include runs its own pending bindings whether or not this row
        // had dirty bits.
        executeBindingsOn(dividerTop);
        executeBindingsOn(dividerMiddle);
        executeBindingsOn(dividerBottom);
        executeBindingsOn(includeToolbar);
    }
}
