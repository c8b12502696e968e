/*
 * Concrete two-way binding for the password edit-text layout. setText stores the value and
 * requests a rebind, and executeBindings writes it into the input. The first full pass also
 * installs a text watcher whose listener reads the input's text back and calls setText, so getText
 * follows what the user types. The round trip ends because the library's text adapter leaves the
 * input alone when the new text equals its current content.
 */
package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.uikit.BR;
import belmevo.app.uikit.widget.IconFontTextView;
import belmevo.app.uikit.widget.YQCountDownTimeTextView;

public class PasswordEditTextBinding extends EditTextBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 9 are found by id; slot 1, the input, and slot 0, the root, come from layout
        // tags.
        sViewsWithIds.put(belmevo.app.uikit.R.id.ll_pwd, 2);
        sViewsWithIds.put(belmevo.app.uikit.R.id.tv_icon_text_front, 3);
        sViewsWithIds.put(belmevo.app.uikit.R.id.tv_cancel, 4);
        sViewsWithIds.put(belmevo.app.uikit.R.id.horizontal_spacer, 5);
        sViewsWithIds.put(belmevo.app.uikit.R.id.tv_eye, 6);
        sViewsWithIds.put(belmevo.app.uikit.R.id.yq_count_down_time_tv, 7);
        sViewsWithIds.put(belmevo.app.uikit.R.id.vertical_spacer, 8);
        sViewsWithIds.put(belmevo.app.uikit.R.id.focus_vertical_spacer, 9);
    }

    @NonNull
    private final LinearLayout rootLayout;
    // writes the edited text back into the bound variable
    private android.databinding.InverseBindingListener textListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textViewTextCompatObject = TextViewBindingAdapter.getTextString(PasswordEditTextBinding.this.passwordInput);
            final java.lang.String text = PasswordEditTextBinding.this.text;
            if (PasswordEditTextBinding.this != null) {
                PasswordEditTextBinding.this.setText(textViewTextCompatObject);
            }
        }
    };
    /**
     * Bit 0x1 is text and 0x2 the full-invalidate bit set by invalidateAll.
     */
    private long mDirtyFlags = -1;

    public PasswordEditTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PasswordEditTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatEditText) bindings[1]
            , (View) bindings[9]
            , (View) bindings[5]
            , (LinearLayout) bindings[2]
            , (IconFontTextView) bindings[4]
            , (IconFontTextView) bindings[6]
            , (IconFontTextView) bindings[3]
            , (View) bindings[8]
            , (YQCountDownTimeTextView) bindings[7]
            );
        this.passwordInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass writes the text and installs the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only the text id is accepted; any other id returns false.
        if (BR.text == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;

        // Mask 0x3 covers a new text or a full pass, so the first pass writes the value even if it
        // is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, text);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only when bit 0x2 is set, so the watcher is installed on the first pass and
            // after invalidateAll, not on each text change; only the inverse-binding listener is
            // given.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
