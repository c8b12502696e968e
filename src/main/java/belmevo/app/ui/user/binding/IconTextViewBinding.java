/*
 * Binds a text and a color onto a row made of an icon-font view and a text view inside a linear
 * layout. Setters store the value, set a dirty bit and request a rebind. executeBindings then
 * applies the color to the icon view and the text to the text view. Nothing observable is
 * registered, so onFieldChange never reports a change.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.ui.user.BR;
import belmevo.app.uikit.widget.IconFontTextView;

public class IconTextViewBinding extends IconTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray includedViewIds = null;

    @NonNull
    private final TextView textView;

    /**
     * Bit 1 is the text, 2 is the text color and 4 is a full refresh.
     */
    private long dirtyFlags = -1L;

    public IconTextViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, includedLayouts, includedViewIds));
    }

    private IconTextViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared because neither bound value is observable.
        super(bindingComponent, root, 0,
                (IconFontTextView) bindings[1],
                (LinearLayout) bindings[0]
        );
        this.iconView.setTag(null);
        this.container.setTag(null);
        textView = (TextView) bindings[2];
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        if (BR.text == variableId) {
            setText((CharSequence) variable);
        } else if (BR.textColor == variableId) {
            // textColor must arrive as a non-null Integer, since null throws NullPointerException
            // when unboxed.
            setTextColor((Integer) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setText(@Nullable CharSequence Text) {
        this.text = Text;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    public void setTextColor(int TextColor) {
        this.textColor = TextColor;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.textColor);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence Text = this.text;
        int TextColor = this.textColor;
        // 0x6 is color or full refresh, so setText alone (bit 1) leaves the icon color untouched.
        // The color goes to the icon view, not to the text view.
        if ((dirtyFlags & 0x6L) != 0) {
            iconView.setTextColor(TextColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // 0x5 is text or full refresh, and the adapter takes the CharSequence as given.
            TextViewBindingAdapter.setText(textView, Text);
        }
    }
}
