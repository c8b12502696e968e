/*
 * Binds a CheckVerificationViewModel to a code-entry screen: six observable string fields supply
 * the input's text and hint, three text views, the submit button's label and whether that button
 * is enabled. setViewModel, invalidateAll and the per-slot onChange handlers set bits in
 * mDirtyFlags. executeBindings snapshots and clears those bits, re-registers the affected
 * observables and updates only the views they feed. Text typed into inputField flows back into
 * viewModel.codeText through a listener attached after a full invalidation, and the included
 * toolbar binding gets the same model and is invalidated, checked and executed with this one.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.usercheckverification.CheckVerificationViewModel;
import belmevo.app.uikit.widget.YQEditText;

public class VerificationBinding extends AbstractVerificationBinding {
    /**
     * Slot 0's layout includes dialog_style_toolbar, and its binding goes to slot 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps head_spartor to slot 7; the constructor hands that view on as divider.
     */
    @Nullable
    private static final SparseIntArray includedIds;
    /**
     * Copies inputField's text into viewModel.codeText on each change. Slot 5 then reports the
     * change, so the button's enabled state follows what was typed. Nothing is written while the
     * model or the field is null.
     */
    private InverseBindingListener emailTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String t1 = inputField.getEditTextString();
            ObservableField<String> viewModelEmailText = null;
            CheckVerificationViewModel viewModel = VerificationBinding.this.viewModel;
            if (viewModel != null) {
                viewModelEmailText = viewModel.codeText;
                if (viewModelEmailText != null) {
                    viewModelEmailText.set(t1);
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x20 mark local slots 0 to 5, 0x40 a new model and 0x80 a full invalidation. All
     * bits start set until the constructor's invalidateAll assigns 0x80.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final ToolbarBinding dialogToolbar;

    static {
        // Eight slots: the views in 0 to 5, the toolbar binding in 6 and head_spartor in 7.
        includedLayouts =
                new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0, new String[] { "dialog_style_toolbar" },
                new int[] { 6 }, new int[] { R.layout.dialog_style_toolbar });
        includedIds = new SparseIntArray();
        includedIds.put(R.id.head_spartor, 7);
    }

    public VerificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, includedIds));
    }
    private VerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
                , (AppCompatButton) bindings[4]
                , (View) bindings[7]
                , (LinearLayout) bindings[0]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[5]
                , (YQEditText) bindings[3]
                );
        // Clears the tags mapBindings used to find each view; the root is tagged with this binding
        // by setRootTag.
        this.submitButton.setTag(null);
        this.dialogToolbar = (ToolbarBinding) bindings[6];
        // Ties the toolbar binding to this one as a child binding.
        setContainedBinding(this.dialogToolbar);
        this.container.setTag(null);
        this.hintText.setTag(null);
        this.labelText.setTag(null);
        this.captionText.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * 0x80 sits in every mask in executeBindings, so the next pass refreshes every view and
     * re-attaches the listener. The toolbar is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        dialogToolbar.invalidateAll();

        requestRebind();
    }
    /**
     * Reports pending work while any bit is dirty here or while the toolbar still has pending
     * bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dialogToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Accepts only BR.viewModel with a CheckVerificationViewModel or null; any other id returns
     * false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CheckVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x40 is in every per-field mask, so swapping or clearing the model re-registers all six
     * slots against it and refreshes every view.
     */
    @Override
    public void setViewModel(@Nullable CheckVerificationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Slots follow the updateRegistration calls in executeBindings: 0 hintText, 1 tipText, 2
     * footerText, 3 titleText, 4 buttonText, 5 codeText. Each handler sets bit 1<<n for its slot
     * whatever it is called, and a true result makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubmitEnabledText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeHintText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCaptionText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeLabelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeInputText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubmitEnabledText(android.databinding.ObservableField<java.lang.String> SubmitEnabledText, int fieldId) {
        // ObservableField.set signals with BR._all, so only that id marks the slot dirty; other
        // ids are ignored and schedule nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHintText(android.databinding.ObservableField<java.lang.String> HintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(android.databinding.ObservableField<java.lang.String> TitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaptionText(android.databinding.ObservableField<java.lang.String> CaptionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelText(android.databinding.ObservableField<java.lang.String> LabelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputText(android.databinding.ObservableField<java.lang.String> InputText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means changes arriving during the pass set new bits
        // and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CheckVerificationViewModel viewModel = this.viewModel;
        String tipTextValue;
        String footerTextValue;
        String titleTextValue;
        String buttonTextValue;
        String codeTextValue;
        String hintTextValue;
        boolean codeEntered;
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0xc1 means hintText changed, a new model was set or everything was invalidated. Each
            // block below repeats this with its own slot bit, re-registering the slot and reading
            // the value, which is null when the model or field is missing.
            if ((dirtyFlags & 0xc1L) != 0L) {
                ObservableField<String> viewModelHintText;
                if (viewModel != null) {
                    viewModelHintText = viewModel.hintText;
                } else {
                    viewModelHintText = null;
                }
                updateRegistration(0, viewModelHintText);
                if (viewModelHintText != null) {
                    hintTextValue = viewModelHintText.get();
                } else {
                    hintTextValue = null;
                }
            } else {
                hintTextValue = null;
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                ObservableField<String> viewModelTipText;
                if (viewModel != null) {
                    viewModelTipText = viewModel.tipText;
                } else {
                    viewModelTipText = null;
                }
                updateRegistration(1, viewModelTipText);
                if (viewModelTipText != null) {
                    tipTextValue = viewModelTipText.get();
                } else {
                    tipTextValue = null;
                }
            } else {
                tipTextValue = null;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                ObservableField<String> viewModelFooterText;
                if (viewModel != null) {
                    viewModelFooterText = viewModel.footerText;
                } else {
                    viewModelFooterText = null;
                }
                updateRegistration(2, viewModelFooterText);
                if (viewModelFooterText != null) {
                    footerTextValue = viewModelFooterText.get();
                } else {
                    footerTextValue = null;
                }
            } else {
                footerTextValue = null;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                ObservableField<String> viewModelTitleText;
                if (viewModel != null) {
                    viewModelTitleText = viewModel.titleText;
                } else {
                    viewModelTitleText = null;
                }
                updateRegistration(3, viewModelTitleText);
                if (viewModelTitleText != null) {
                    titleTextValue = viewModelTitleText.get();
                } else {
                    titleTextValue = null;
                }
            } else {
                titleTextValue = null;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                ObservableField<String> viewModelButtonText;
                if (viewModel != null) {
                    viewModelButtonText = viewModel.buttonText;
                } else {
                    viewModelButtonText = null;
                }
                updateRegistration(4, viewModelButtonText);
                if (viewModelButtonText != null) {
                    buttonTextValue = viewModelButtonText.get();
                } else {
                    buttonTextValue = null;
                }
            } else {
                buttonTextValue = null;
            }
            if ((dirtyFlags & 0xe0L) != 0L) {
                ObservableField<String> viewModelCodeText;
                if (viewModel != null) {
                    viewModelCodeText = viewModel.codeText;
                } else {
                    viewModelCodeText = null;
                }
                updateRegistration(5, viewModelCodeText);
                if (viewModelCodeText != null) {
                    codeTextValue = viewModelCodeText.get();
                } else {
                    codeTextValue = null;
                }
                // Any non-empty code enables the button: "4" gives true, while "" or null gives
                // false.
                codeEntered = (codeTextValue != null ? codeTextValue.length() : 0) > 0;
            } else {
                codeEntered = false;
                codeTextValue = null;
            }
        } else {
            codeEntered = false;
            titleTextValue = null;
            codeTextValue = null;
            hintTextValue = null;
            tipTextValue = null;
            footerTextValue = null;
            buttonTextValue = null;
        }
        // The enabled state and the field text are both written from codeText under the same mask,
        // so they stay in step.
        if ((dirtyFlags & 0xe0L) != 0L) {
            this.submitButton.setEnabled(codeEntered);
            this.inputField.setEditTextString(codeTextValue);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            TextViewBindingAdapter.setText(this.submitButton, buttonTextValue);
        }
        if ((dirtyFlags & 0xc0L) != 0L) {
            this.dialogToolbar.setViewModel(viewModel);
        }
        // titleText feeds the hintText view, footerText the labelText view and tipText the
        // captionText view, while hintText becomes inputField's hint.
        if ((dirtyFlags & 0xc8L) != 0L) {
            TextViewBindingAdapter.setText(this.hintText, titleTextValue);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, footerTextValue);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            TextViewBindingAdapter.setText(this.captionText, tipTextValue);
        }
        // The listener is attached only on a pass that follows invalidateAll, which the
        // constructor guarantees at least once.
        if ((dirtyFlags & 0x80L) != 0L) {
            YQEditText.setEditTextStringListener(this.inputField, emailTextListener);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            this.inputField.setHint(hintTextValue);
        }
        // The toolbar's pending bindings run last, after it has received the model above.
        executeBindingsOn(this.dialogToolbar);
    }

}
