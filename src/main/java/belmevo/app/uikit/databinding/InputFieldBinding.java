/*
 * Binds an input row inside a ConstraintLayout: a hint and an observable text feed an
 * AppCompatEditText, a click listener goes to titleView, and two fixed strings are set through
 * setFontText. Setters and observable changes mark bits in mDirtyFlags and request a rebind;
 * executeBindings snapshots and clears the bits and updates only the affected views. Text typed
 * into editText flows back into the observable through textListener, which is attached only on a
 * full rebind, so the constructor's invalidateAll is what makes two-way text work.
 */
package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import belmevo.app.uikit.BR;
import belmevo.app.uikit.R;
import belmevo.app.uikit.databinding.adapter.TextViewBindingAdapter2;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;
import belmevo.app.uikit.databinding.observable.YQObservableString;

public class InputFieldBinding extends SearchFieldBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.space, 4);
    }
    /**
     * Dirty bits: 0x1 observableText, 0x2 hint, 0x4 clickListener, 0x8 full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public InputFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private InputFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3, 1 and 4 go to SearchFieldBinding in that order; slot 0 is the root and slot
        // 4 the space view. A local field count of 1 reserves registration slot 0 for
        // observableText.
        super(bindingComponent, root, 1,
                (android.widget.TextView) bindings[2], (android.support.v7.widget.AppCompatEditText) bindings[3], (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[4]);
        this.titleView.setTag(null);
        this.editText.setTag(null);
        this.actionView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (BR.hint == variableId) {
            setHint((String) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (BR.observableText == variableId) {
            setObservableText((YQObservableString) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHint(@Nullable String Hint) {
        this.hint = Hint;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setObservableText(@Nullable YQObservableString observableText) {
        // Moves the change listener in local slot 0 onto the new observable and unregisters it
        // from the previous one; passing null only unregisters.
        updateRegistration(0, observableText);
        this.observableText = observableText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.observableText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered observable, so any other slot id returns false.
                return onObservableChanged((YQObservableString) observable, fieldId);
        }
        return false;
    }

    private boolean onObservableChanged(YQObservableString observableText, int fieldId) {
        // Only a whole-object change (BR._all) marks the text bit; returning true lets the base
        // class schedule a rebind, while other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Inverse side of the two-way text binding: copies the edit text's current string into
     * observableText, and drops the edit when no observable is set.
     */
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            YQObservableString observableText = InputFieldBinding.this.observableText;
            // observableText != null
            boolean observableTextJavaLangObjectNull = false;

            observableTextJavaLangObjectNull = (observableText) != (null);
            if (observableTextJavaLangObjectNull) {
                observableText.set(callbackArg_0);
            }
        }
    };

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String hint = this.hint;
        View.OnClickListener clickListener = this.clickListener;
        YQObservableString observableText = this.observableText;
        String observableTextGet = null;
        boolean observableTextGetLengthZero = false;

        // Each mask pairs a variable's bit with the full-rebind bit 0x8: 0xa for hint, 0xc for the
        // click listener, 0x9 for observable text.
        long flagCondText = (dirtyFlags & 0xaL);
        long flagCondClick = (dirtyFlags & 0xcL);
        long flagCondText2 = (dirtyFlags & 0x9L);
        if (flagCondText2 != 0) {
            observableTextGet = ((observableText) != (null)) ? observableText.get() : null;
            // True for a null observable, a null value or an empty string; for example "" has
            // length 0 and gives true, while "ab" gives false.
            observableTextGetLengthZero = ((observableTextGet != null) ? observableTextGet.length() : 0) == 0;
        }

        // Full rebind only: sets the two fixed strings and attaches textListener as the edit
        // text's watcher.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter2.setFontText(this.titleView, "f00e");
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, textListener);
            TextViewBindingAdapter2.setFontText(this.actionView, "f023");
        }

        if (flagCondClick != 0) {
            this.titleView.setOnClickListener(clickListener);
        }
        if (flagCondText2 != 0) {
            ViewBindingAdapter2.setVisibilityFlags(this.titleView, null, observableTextGetLengthZero);
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // a value just written back by textListener does not reset the edit field.
            TextViewBindingAdapter.setText(this.editText, observableTextGet);
        }
        if (flagCondText != 0) {
            this.editText.setHint(hint);
        }
    }


}
