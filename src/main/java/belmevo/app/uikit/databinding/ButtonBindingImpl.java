/*
 * Binds five values onto one AppCompatButton inside a LinearLayout. Each setter stores its value,
 * sets its own bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * the bits under the same lock and pushes only the changed values to the button. Bit 0x20 is the
 * all-dirty bit that invalidateAll sets, so the first pass after construction applies every value.
 */
package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import belmevo.app.uikit.BR;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;

public class ButtonBindingImpl extends ButtonBinding2 {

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
    private final LinearLayout container;
@NonNull
    private  final AppCompatButton button;

    /**
     * Bits are 0x1 textColor, 0x2 text, 0x4 paddingEnd, 0x8 paddingStart, 0x10 clickListener and
     * 0x20 invalidate-all. The constructor's call to invalidateAll replaces the -1 start value
     * with 0x20.
     */
    private long mDirtyFlags = -1L;

    public ButtonBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root
    ) {
        // mapBindings walks the root view and returns the two mapped views in a two-slot array:
        // slot 0 is the container and slot 1 the button.
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds)
        );
    }

    private ButtonBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent,
                root,
                0

        );

        this.container = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate the view.
        this.container.setTag(null);

        this.button = (AppCompatButton) bindings[1];
        this.button.setTag(null);

        // Runs only after both views are mapped. invalidateAll then marks everything dirty, so the
        // first executeBindings pushes the current field values, defaults included.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 on its own already matches every mask tested
            // in executeBindings.
            mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        // Matching is by BR id, and BR.marginEnd and BR.marginStart feed the padding setters. An
        // unknown id returns false. A null for either int id throws NullPointerException on
        // unboxing, and a value of the wrong type throws ClassCastException.
        if (BR.color == variableId) {
            setTextColor((Integer) variable);
        } else if (BR.text == variableId) {
            setText((String) variable);
        } else if (BR.marginEnd == variableId) {
            setPaddingEnd((int) (int) variable);
        } else if (BR.marginStart == variableId) {
            setPaddingStart((int) (int) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTextColor(@Nullable Integer textColor) {
        this.textColor = textColor;
        synchronized (this) {
            // OR keeps any bits set by earlier setters that have not been bound yet.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs listeners of this binding. requestRebind schedules
        // executeBindings rather than running it now, so several setters in a row lead to a single
        // pass.
        notifyPropertyChanged(BR.color);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    public void setPaddingEnd(int paddingEnd) {
        this.paddingEnd = paddingEnd;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.marginEnd);
        super.requestRebind();
    }

    @Override
    public void setPaddingStart(int paddingStart) {
        this.paddingStart = paddingStart;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.marginStart);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickListener);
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
            // Takes a snapshot and clears it under the lock, so a setter that runs during this
            // pass marks its bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer textColor = this.textColor;
        java.lang.String text = this.text;
        int textJavaLangObjectNull = 0;
        int paddingEnd = this.paddingEnd;
        int paddingStart = this.paddingStart;
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Example: after only setText, dirtyFlags is 0x2. textRoot is 0x2 & 0x22 = 0x2, so the
        // text is set, while textColorRoot is 0x2 & 0x21 = 0, so the colour step is skipped.
        long textColorRoot = (dirtyFlags & 0x21L);
        long textRoot = (dirtyFlags & 0x22L);
        // 0x2c combines both padding bits with 0x20, so changing either side re-applies both.
        long paddingEndPaddingStartRoot = (dirtyFlags & 0x2cL);
        if ((dirtyFlags & 0x30L) != 0) {

            this.button.setOnClickListener(clickListener);
        }
        if (textRoot != 0) {

            TextViewBindingAdapter.setText(this.button, text);
        }
        if (textColorRoot != 0) {

            // safeUnbox turns a null textColor into 0.
            textJavaLangObjectNull = ViewDataBinding.safeUnbox(textColor);
        }
        if (textColorRoot != 0) {

            ViewBindingAdapter2.setBackgroundColor(this.button, textJavaLangObjectNull);
        }
        if (paddingEndPaddingStartRoot != 0) {

            // paddingStart and paddingEnd go to setMargins, start first.
            ViewBindingAdapter2.setMargins(this.button, paddingStart, paddingEnd);
        }
    }
}
