/*
 * Binds the reset-password layout to a ResetPasswordViewModel in both directions. From model to
 * view, setViewModel and the onChange handlers set bits in mDirtyFlags, and executeBindings reads
 * the dirty observables, fills the two inputs, their hints, the button text and enabled state, and
 * forwards the model to the included toolbar binding. From view to model, two
 * InverseBindingListener fields copy each input's text back into an ObservableField; they are
 * attached only on a full refresh. The included toolbar binding follows this one's invalidate,
 * pending check and execute calls.
 */
package belmevo.app.ui.user.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.user.BR;

public class ResetPasswordBindingImpl extends ResetPasswordBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; slot 0, the root, contains the dialog_style_toolbar layout, whose
        // binding goes into slot 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"dialog_style_toolbar"}, new int[] {4}, new int[] {belmevo.app.ui.user.R.layout.dialog_style_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // head_spartor is found by id into slot 5 and stored as headSeparator; no value is bound
        // to it here.
        sViewsWithIds.put(belmevo.app.ui.user.R.id.head_spartor, 5);
    }
    @Nullable
    private final belmevo.app.ui.user.binding.ToolbarBinding mboundView4;
    // two-way binding: passwordInput text -> viewModel.confirmPassword
    private android.databinding.InverseBindingListener passwordInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Text is read from the widget first; it is written only if both the model and
            // confirmPassword exist, so with no model set the typed text stays only in the view. A
            // changed value notifies the field's listeners, which sets bit 0x2 for the next pass.
            java.lang.String callbackArg_0 = passwordInput.getEditTextString();
            // localize variables for thread safety
            belmevo.app.ui.user.userresetpassword.ResetPasswordViewModel viewModel = ResetPasswordBindingImpl.this.viewModel;
            // viewModel.confirmPassword
            android.databinding.ObservableField<java.lang.String> viewModelConfirmPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelConfirmPassword = viewModel.confirmPassword;
                // viewModel.confirmPassword != null
                boolean viewModelConfirmPasswordJavaLangObjectNull = (viewModelConfirmPassword) != (null);
                if (viewModelConfirmPasswordJavaLangObjectNull) {
                    viewModelConfirmPassword.set(callbackArg_0);
                }
            }
        }
    };
    // two-way binding: confirmInput text -> viewModel.code
    private android.databinding.InverseBindingListener confirmInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for confirmInput; writing code sets bit 0x8, which is inside mask 0x6a,
            // so the submit button's enabled state is recomputed on the next pass.
            java.lang.String callbackArg_0 = confirmInput.getEditTextString();
            // localize variables for thread safety
            belmevo.app.ui.user.userresetpassword.ResetPasswordViewModel viewModel = ResetPasswordBindingImpl.this.viewModel;
            // viewModel.code
            android.databinding.ObservableField<java.lang.String> viewModelCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelCode = viewModel.code;
                // viewModel.code != null
                boolean viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {
                    viewModelCode.set(callbackArg_0);
                }
            }
        }
    };

    public ResetPasswordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps six slots, one of which holds the included toolbar's binding rather than a view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ResetPasswordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots (ids 0 to 4); the casts index the mapBindings array and their
        // order must match the parent constructor.
        super(bindingComponent, root, 5
            , (android.support.v7.widget.AppCompatButton) bindings[3]
            , (belmevo.app.uikit.widget.YQEditText) bindings[2]
            , (android.view.View) bindings[5]
            , (belmevo.app.uikit.widget.YQEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.submitButton.setTag(null);
        this.passwordInput.setTag(null);
        // Slot 4 holds the included toolbar layout's binding, not a view; setContainedBinding
        // registers it as a child of this binding.
        this.mboundView4 = (belmevo.app.ui.user.binding.ToolbarBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.confirmInput.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is the full-refresh bit: every section mask includes it, and only it attaches
            // the two text listeners. The included binding is invalidated as well so it redraws in
            // the same pass.
            mDirtyFlags = 0x40L;
        }
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar binding also counts as pending here.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only BR.viewModel is accepted; any other id returns false.
            if (BR.viewModel == variableId) {
                setViewModel((belmevo.app.ui.user.userresetpassword.ResetPasswordViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable belmevo.app.ui.user.userresetpassword.ResetPasswordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every section mask, so a new model re-reads and re-registers all five
            // observables and is handed to the toolbar binding.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 4 match the updateRegistration calls in executeBindings: confirmHint,
        // confirmPassword, passwordHint, code and buttonText.
        switch (localFieldId) {
            case 0 :
                return onChangeConfirmHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeConfirmPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePasswordHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeButtonText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfirmHint(android.databinding.ObservableField<java.lang.String> ConfirmHint, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmPassword(android.databinding.ObservableField<java.lang.String> ConfirmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordHint(android.databinding.ObservableField<java.lang.String> PasswordHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCode(android.databinding.ObservableField<java.lang.String> Code, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonText(android.databinding.ObservableField<java.lang.String> ButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; changes that arrive during this pass set bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        belmevo.app.ui.user.userresetpassword.ResetPasswordViewModel viewModel = this.viewModel;
        boolean submitButtonEnabled = true;
        java.lang.String viewModelButtonTextGet0B = null;
        android.databinding.ObservableField<java.lang.String> viewModelConfirmPassword = null;
        java.lang.String viewModelPasswordHintGet0B = null;
        java.lang.String viewModelCodeGet0B = null;
        boolean viewModelCodeGetLength0 = false;
        java.lang.String viewModelConfirmHintGet0B = null;
        java.lang.String viewModelConfirmPasswordGet0B = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 matches a confirmHint change, a new model or a full refresh.
            if ((dirtyFlags & 0x61L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelConfirmHint = null;
                if (viewModel != null) {
                    // read viewModel.confirmHint
                    viewModelConfirmHint = viewModel.confirmHint;
                }
                updateRegistration(0, viewModelConfirmHint);

                if (viewModelConfirmHint != null) {
                    // read viewModel.confirmHint.get()
                    viewModelConfirmHintGet0B = viewModelConfirmHint.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.confirmPassword
                    viewModelConfirmPassword = viewModel.confirmPassword;
                }
                updateRegistration(1, viewModelConfirmPassword);

                if (viewModelConfirmPassword != null) {
                    // read viewModel.confirmPassword.get()
                    viewModelConfirmPasswordGet0B = viewModelConfirmPassword.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelPasswordHint = null;
                if (viewModel != null) {
                    // read viewModel.passwordHint
                    viewModelPasswordHint = viewModel.passwordHint;
                }
                updateRegistration(2, viewModelPasswordHint);

                if (viewModelPasswordHint != null) {
                    // read viewModel.passwordHint.get()
                    viewModelPasswordHintGet0B = viewModelPasswordHint.get();
                }
            }
            // 0x6a adds confirmPassword (0x2) to code's own triggers, because the enabled state
            // depends on both fields and must be recomputed when either one changes.
            if ((dirtyFlags & 0x6aL) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelCode = null;
                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.code;
                }
                updateRegistration(3, viewModelCode);

                if (viewModelCode != null) {
                    // read viewModel.code.get()
                    viewModelCodeGet0B = viewModelCode.get();
                }

                // read viewModel.code.get().length() > 0
                viewModelCodeGetLength0 = (viewModelCodeGet0B != null ? viewModelCodeGet0B.length() : 0) > (0);
                if((dirtyFlags & 0x6aL) != 0) {
                    if(viewModelCodeGetLength0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelButtonText = null;
                if (viewModel != null) {
                    // read viewModel.buttonText
                    viewModelButtonText = viewModel.buttonText;
                }
                updateRegistration(4, viewModelButtonText);

                if (viewModelButtonText != null) {
                    // read viewModel.buttonText.get()
                    viewModelButtonTextGet0B = viewModelButtonText.get();
                }
            }
        }
        // the submit button is enabled only when both the code and the password are not empty
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                // read viewModel.confirmPassword
                viewModelConfirmPassword = viewModel.confirmPassword;
            }
            updateRegistration(1, viewModelConfirmPassword);

            if (viewModelConfirmPassword != null) {
                // read viewModel.confirmPassword.get()
                viewModelConfirmPasswordGet0B = viewModelConfirmPassword.get();
            }

            // read viewModel.confirmPassword.get().length() > 0
            if ((viewModelConfirmPasswordGet0B != null ? viewModelConfirmPasswordGet0B.length() : 0) <= 0) {
                submitButtonEnabled = false;
            }
        }
        else {
            // Without 0x100 the code is empty or was not re-read, so the button is disabled.
            // Example: code "1234" with confirmPassword "abc" stays true through both checks; code
            // "1234" with an empty password fails the length check; code "" lands here.
            submitButtonEnabled = false;
        }
        // Covers the case where the code section did not run at all; the value is then not written
        // anyway, since setEnabled needs the same 0x6a mask.
        if ((dirtyFlags & 0x6aL) == 0 || !viewModelCodeGetLength0) {
            submitButtonEnabled = false;
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            // The enabled state is written only when code, confirmPassword, the model or a full
            // refresh changed.
            this.submitButton.setEnabled(submitButtonEnabled);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, viewModelButtonTextGet0B);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // passwordInput shows confirmPassword, the same field its inverse listener writes to.
            this.passwordInput.setEditTextString(viewModelConfirmPasswordGet0B);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on a full refresh, after construction or invalidateAll; a new model
            // keeps the listeners already in place, and they read this.viewModel at the moment
            // they fire.
            belmevo.app.uikit.widget.YQEditText.setEditTextStringListener(this.passwordInput, passwordInputandroidTextAttrChanged);
                belmevo.app.uikit.widget.YQEditText.setEditTextStringListener(this.confirmInput, confirmInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.passwordInput.setHint(viewModelPasswordHintGet0B);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The toolbar binding gets the same model whenever it changes, and on a full refresh.
            this.mboundView4.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // confirmInput shows code, the field its inverse listener writes to; mask 0x68 leaves
            // out confirmPassword, so a password change alone does not rewrite it.
            this.confirmInput.setEditTextString(viewModelCodeGet0B);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.confirmInput.setHint(viewModelConfirmHintGet0B);
        }
        // Runs the included toolbar binding's pending work after the model was handed to it above.
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.confirmHint
        flag 1 (0x2L): viewModel.confirmPassword
        flag 2 (0x4L): viewModel.passwordHint
        flag 3 (0x8L): viewModel.code
        flag 4 (0x10L): viewModel.buttonText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.code.get().length() > 0 is false
        flag 8 (0x100L): viewModel.code.get().length() > 0 is true
    flag mapping end*/
}
