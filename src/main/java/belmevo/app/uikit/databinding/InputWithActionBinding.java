/*
 * Binds an input row with an action button: an observable text and a hint feed an
 * AppCompatEditText, while action text, an enabled flag and a click listener drive actionButton,
 * and label gets a fixed string through setFontText. Setters and observable changes mark bits in
 * mDirtyFlags and request a rebind; executeBindings snapshots and clears the bits and touches only
 * the views whose own bit or the full-rebind bit is set. textListener is attached on the full
 * rebind from the constructor's invalidateAll and writes user edits back into the observable text.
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
import belmevo.app.uikit.databinding.observable.YQObservableString;

public class InputWithActionBinding extends InputBindingBase {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // R.id.space is looked up by id into slot 4, which becomes the divider view.
        viewIdMap.put(R.id.space, 4);
    }
    /**
     * Dirty bits: 0x1 observableText, 0x2 action text, 0x4 enabled, 0x8 hint, 0x10 clickListener,
     * 0x20 full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public InputWithActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private InputWithActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the edit text, 1 the label, 2 the action button and 4 the divider, with slot 0
        // the root. A local field count of 1 reserves slot 0 for observableText.
        super(bindingComponent, root, 1,
                (android.support.v7.widget.AppCompatEditText) bindings[3], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[4]);
        this.editText.setTag(null);
        this.label.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // The action text is bound under BR.actionText and routed to setText, which notifies the
        // same id.
        if (BR.actionText == variableId) {
            setText((String) variable);
        } else if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (BR.hint == variableId) {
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
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionText);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.enabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public void setHint(@Nullable String Hint) {
        this.hint = Hint;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setObservableText(@Nullable YQObservableString observableText) {
        // Moves the change listener in local slot 0 to the new observable and unregisters it from
        // the previous one; null only unregisters.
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
                return onObservableChanged((YQObservableString) observable, fieldId);
        }
        return false;
    }

    private boolean onObservableChanged(YQObservableString observableText, int fieldId) {
        // Only BR._all marks the observable-text bit and returns true so that a rebind is
        // scheduled; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Copies the edit text's current string into observableText; with no observable set, the edit
     * is not stored anywhere.
     */
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            YQObservableString observableText = InputWithActionBinding.this.observableText;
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
            // Snapshot and clear under the lock; a setter that runs during this pass sets new bits
            // and requests another rebind.
            mDirtyFlags = 0;
        }
        String text = this.text;
        Boolean enabled = this.enabled;
        String hint = this.hint;
        View.OnClickListener clickListener = this.clickListener;
        boolean enabledJavaLangObjectNull = false;
        java.lang.String observableTextGet = null;
        boolean enabledBoolean = false;
        YQObservableString observableText = this.observableText;

        // Each mask pairs a variable's bit with the full-rebind bit 0x20: 0x22 action text, 0x30
        // click listener, 0x21 observable text, 0x24 enabled, 0x28 hint.
        long flagCondText = (dirtyFlags & 0x22L);
        long flagCondClick = (dirtyFlags & 0x30L);
        boolean setTitle = false;
        long flagCondText2 = (dirtyFlags & 0x21L);
        if (flagCondText2 != 0) {
            // A null observable yields null text, which is passed to the edit text as is.
            setTitle = (observableText) != (null);
            observableTextGet = setTitle ? observableText.get() : null;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // A null Boolean becomes false below, so the button stays disabled until enabled is
            // set to true; for example, setEnabled(null) sets bit 0x4, 0x4 & 0x24 is nonzero, and
            // setEnabled(false) is applied.
            enabledJavaLangObjectNull = (enabled) == (null);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            if (enabledJavaLangObjectNull) {
                enabledBoolean = false;
            } else {
                enabledBoolean = (enabled).booleanValue();
            }
        }

        if (flagCondText2 != 0) {
            TextViewBindingAdapter.setText(this.editText, observableTextGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.editText.setHint(hint);
        }
        // Full rebind only: attaches textListener to the edit text and sets the label's fixed
        // string; later partial passes leave both in place.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, textListener);
            TextViewBindingAdapter2.setFontText(this.label, "f034");
        }

        if (flagCondClick != 0) {
            // Replaces the button's listener whenever bit 0x10 or a full rebind is pending; a null
            // listener removes it.
            this.actionButton.setOnClickListener(clickListener);
        }
        if (flagCondText != 0) {
            TextViewBindingAdapter.setText(this.actionButton, text);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.actionButton.setEnabled(enabledBoolean);
        }
    }


}
