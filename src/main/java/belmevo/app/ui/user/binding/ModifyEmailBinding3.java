/*
 * Binds a NewEmailViewModel to an email-change screen: eight observable fields on the model feed
 * view text, hints, visibility and the submit button's enabled state, and two listeners push typed
 * text back into the model. setViewModel, invalidateAll and the onChange handlers reached through
 * onFieldChange record changes as bits in mDirtyFlags. executeBindings then snapshots and clears
 * those bits and updates only the views whose inputs are dirty. The included toolbar binding
 * receives the same model and is invalidated, checked and executed together with this one, and the
 * edit-text listeners attach only on the pass that follows invalidateAll.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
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
import belmevo.app.ui.user.usermodifyemail.NewEmailViewModel;
import belmevo.app.uikit.widget.YQEditText;

public class ModifyEmailBinding3 extends ModifyEmailBinding2 {
    /**
     * Tells mapBindings that slot 0's layout includes dialog_style_toolbar and that its binding
     * lands in slot 7; the static block fills it in.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the head_spartor view id to slot 8, so mapBindings captures that view even though no
     * expression binds it.
     */
    @Nullable
    private static final SparseIntArray includedIds;
    /**
     * The view in slot 1; it takes the same visibility as emailEdit, so it hides and shows
     * together with the email field.
     */
    @NonNull
    private final LinearLayout containerLayout;
    /**
     * Two-way path for emailEdit: each change copies the field's current string into
     * viewModel.hintText. That field then marks bit 0x20 and feeds the six-character check in
     * executeBindings. Nothing is written while the model or the field is null.
     */
    private InverseBindingListener emailTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String t1 = emailEdit.getEditTextString();
            ObservableField<String> viewModelHintText = null;
            NewEmailViewModel viewModel = ModifyEmailBinding3.this.viewModel;
            if (viewModel != null) {
                viewModelHintText = viewModel.hintText;
                if (viewModelHintText != null) {
                    viewModelHintText.set(t1);
                }
            }
        }
    };

    /**
     * Two-way path for codeEdit: copies its text into viewModel.emailInput, whose length decides
     * whether the submit button is enabled while sendEnabled is true.
     */
    private InverseBindingListener codeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String t1 = codeEdit.getEditTextString();
            ObservableField<String> viewModelEmailInput = null;
            NewEmailViewModel viewModel = ModifyEmailBinding3.this.viewModel;
            if (viewModel != null) {
                viewModelEmailInput = viewModel.emailInput;
                if (viewModelEmailInput != null) {
                    viewModelEmailInput.set(t1);
                }
            }
        }
    };

    /**
     * One bit per pending input: 0x1 to 0x80 for the observables in local slots 0 to 7, 0x100 for
     * a new view model and 0x200 for a full invalidation. It starts with every bit set, but the
     * constructor's invalidateAll replaces that with 0x200.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final ToolbarBinding dialogToolbar;

    static {
        // Nine slots in all: the tagged views in 0 to 6, the toolbar binding in 7 and head_spartor
        // in 8.
        includedLayouts =
                new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(0, new String[] { "dialog_style_toolbar" },
                new int[] { 7 }, new int[] { R.layout.dialog_style_toolbar });
        includedIds = new SparseIntArray();
        includedIds.put(R.id.head_spartor, 8);
    }

    /**
     * mapBindings walks root and fills a nine-element array indexed as the static block set up;
     * the private constructor then unpacks it.
     */
    public ModifyEmailBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, includedIds));
    }
    private ModifyEmailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots this binding registers, matching cases 0 to 7 in
        // onFieldChange.
        super(bindingComponent, root, 8
                , (AppCompatButton) bindings[6]
                , (View) bindings[8]
                , (LinearLayout) bindings[0]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (YQEditText) bindings[5]
                , (YQEditText) bindings[4]
                );
        // Clears the tags that mapBindings used to locate each view. The root instead gets this
        // binding through setRootTag below.
        this.submitButton.setTag(null);
        this.dialogToolbar = (ToolbarBinding) bindings[7];
        // Ties the toolbar binding to this one as a child binding.
        setContainedBinding(this.dialogToolbar);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);

        this.container.setTag(null);
        this.hintText.setTag(null);
        this.titleText.setTag(null);
        this.emailEdit.setTag(null);
        this.codeEdit.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which is also the pass that attaches both edit-text
        // listeners.
        invalidateAll();
    }
    /**
     * Assigns 0x200 rather than OR-ing it in. That bit is in every mask tested in executeBindings,
     * so the next pass recomputes every value, re-registers every observable and re-attaches the
     * two listeners. The toolbar is invalidated too before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        dialogToolbar.invalidateAll();

        requestRebind();
    }
    /**
     * Reports pending work while any bit of this binding is dirty or while the included toolbar
     * still has pending bindings.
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
     * Accepts only BR.viewModel, whose value must be a NewEmailViewModel or null. Any other id
     * leaves state untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((NewEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x100 is part of every per-field mask, so a new model, or null, refreshes every view and
     * moves every registration onto the new model's observables. notifyPropertyChanged reports the
     * new value to observers of this bindable property before the rebind is scheduled.
     */
    @Override
    public void setViewModel(@Nullable NewEmailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Routes a change from local slot n to the handler that sets bit 1<<n, whatever that handler
     * is called. Slots follow the updateRegistration calls in executeBindings: 0 emailInput, 1
     * originalEmailText, 2 errorText, 3 titleText, 4 buttonText, 5 hintText, 6 emailText, 7
     * sendEnabled. A true result makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmailText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeEmailHintText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCodeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCodeHintText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeTitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeSubmitText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeCaptionText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVisibleFlag((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmailText(android.databinding.ObservableField<java.lang.String> EmailText, int fieldId) {
        // ObservableField.set signals with BR._all, so only that id marks the slot dirty; any
        // other id is ignored and no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailHintText(android.databinding.ObservableField<java.lang.String> EmailHintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCodeText(android.databinding.ObservableField<java.lang.String> CodeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCodeHintText(android.databinding.ObservableField<java.lang.String> CodeHintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(android.databinding.ObservableField<java.lang.String> TitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitText(android.databinding.ObservableField<java.lang.String> SubmitText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaptionText(android.databinding.ObservableField<java.lang.String> CaptionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is the only ObservableBoolean (sendEnabled); its bit 0x80 drives the visibility swap
     * and the submit state.
     */
    private boolean onChangeVisibleFlag(android.databinding.ObservableBoolean VisibleFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock before any work means a change that
        // arrives mid-pass sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        NewEmailViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelEmailInput;
        String originalEmailTextValue;
        String errorTextValue;
        String titleTextValue;
        String buttonTextValue;
        ObservableField<String> viewModelHintText;
        String hintTextValue;
        String emailTextValue;
        boolean sendEnabled;
        int emailVisibility;
        int codeVisibility;
        String emailInputValue;
        if ((dirtyFlags & 0x3ffL) != 0L) {
            // 0x301 means emailInput changed, a new model was set or everything was invalidated.
            // Each block below repeats this pattern with its own slot bit: it re-registers the
            // slot against the current model's observable and reads the value, which is null when
            // the model or field is absent.
            if ((dirtyFlags & 0x301L) != 0L) {
                if (viewModel != null) {
                    viewModelEmailInput = viewModel.emailInput;
                } else {
                    viewModelEmailInput = null;
                }
                // Moves slot 0's listener to this observable; passing null only drops the old
                // registration.
                updateRegistration(0, viewModelEmailInput);
                if (viewModelEmailInput != null) {
                    emailInputValue = viewModelEmailInput.get();
                } else {
                    emailInputValue = null;
                }
            } else {
                viewModelEmailInput = null;
                emailInputValue = null;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                ObservableField<String> viewModelOriginalEmailText;
                if (viewModel != null) {
                    viewModelOriginalEmailText = viewModel.originalEmailText;
                } else {
                    viewModelOriginalEmailText = null;
                }
                updateRegistration(1, viewModelOriginalEmailText);
                if (viewModelOriginalEmailText != null) {
                    originalEmailTextValue = viewModelOriginalEmailText.get();
                } else {
                    originalEmailTextValue = null;
                }
            } else {
                originalEmailTextValue = null;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                ObservableField<String> viewModelErrorText;
                if (viewModel != null) {
                    viewModelErrorText = viewModel.errorText;
                } else {
                    viewModelErrorText = null;
                }
                updateRegistration(2, viewModelErrorText);
                if (viewModelErrorText != null) {
                    errorTextValue = viewModelErrorText.get();
                } else {
                    errorTextValue = null;
                }
            } else {
                errorTextValue = null;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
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
            if ((dirtyFlags & 0x310L) != 0L) {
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
            if ((dirtyFlags & 0x320L) != 0L) {
                if (viewModel != null) {
                    viewModelHintText = viewModel.hintText;
                } else {
                    viewModelHintText = null;
                }
                updateRegistration(5, viewModelHintText);
                if (viewModelHintText != null) {
                    hintTextValue = viewModelHintText.get();
                } else {
                    hintTextValue = null;
                }
            } else {
                viewModelHintText = null;
                hintTextValue = null;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                ObservableField<String> viewModelEmailText;
                if (viewModel != null) {
                    viewModelEmailText = viewModel.emailText;
                } else {
                    viewModelEmailText = null;
                }
                updateRegistration(6, viewModelEmailText);
                if (viewModelEmailText != null) {
                    emailTextValue = viewModelEmailText.get();
                } else {
                    emailTextValue = null;
                }
            } else {
                emailTextValue = null;
            }
            // 0x3a1 gathers every input of the submit state: emailInput, hintText, sendEnabled,
            // the model and full invalidation. The higher bits added below exist only in this
            // local copy, recording which branch each condition took.
            long sendEnabledFlags = dirtyFlags & 0x3a1L;
            if (sendEnabledFlags != 0L) {
                ObservableBoolean viewModelSendEnabled;
                if (viewModel != null) {
                    viewModelSendEnabled = viewModel.sendEnabled;
                } else {
                    viewModelSendEnabled = null;
                }
                updateRegistration(7, viewModelSendEnabled);
                if (viewModelSendEnabled != null) {
                    sendEnabled = viewModelSendEnabled.get();
                } else {
                    // A missing model or field counts as sending disabled.
                    sendEnabled = false;
                }
                if (sendEnabledFlags != 0L) {
                    if (sendEnabled) {
                        // 0x800 marks sendEnabled as true for this pass, and that bit is what lets
                        // the emailInput length check further down run.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x380L) != 0L) {
                    if (sendEnabled) {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x20000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x4000L | 0x10000L;
                    }
                }
                // 0x380 means sendEnabled, the model or a full invalidation changed. The email
                // views and the code field are shown opposite each other: sendEnabled true gives
                // email GONE and code VISIBLE, false gives the reverse.
                if ((dirtyFlags & 0x380L) != 0L) {
                    if (sendEnabled) {
                        emailVisibility = View.GONE;
                    } else {
                        emailVisibility = View.VISIBLE;
                    }
                    if (sendEnabled) {
                        codeVisibility = View.VISIBLE;
                    } else {
                        codeVisibility = View.GONE;
                    }
                } else {
                    // These zeros are never applied, because the views are updated only under the
                    // same 0x380 test.
                    emailVisibility = 0;
                    codeVisibility = 0;
                }
            } else {
                sendEnabled = false;
                emailVisibility = 0;
                codeVisibility = 0;
            }
        } else {
            sendEnabled = false;
            emailVisibility = 0;
            viewModelEmailInput = null;
            emailInputValue = null;
            errorTextValue = null;
            originalEmailTextValue = null;
            emailTextValue = null;
            codeVisibility = 0;
            buttonTextValue = null;
            viewModelHintText = null;
            titleTextValue = null;
            hintTextValue = null;
        }
        boolean emailInputNotEmpty;
        // emailInput is read again here because the 0x301 block is skipped when only sendEnabled
        // or hintText changed, yet the result still depends on it. Example: only 0x80 dirty,
        // sendEnabled true and emailInput "abc" give length 3, so emailInputNotEmpty is true.
        if ((dirtyFlags & 0x800L) != 0L) {
            if (viewModel != null) {
                viewModelEmailInput = viewModel.emailInput;
            }
            updateRegistration(0, viewModelEmailInput);
            if (viewModelEmailInput != null) {
                emailInputValue = viewModelEmailInput.get();
            }
            emailInputNotEmpty = (emailInputValue != null ? emailInputValue.length() : 0) > 0;
        } else {
            emailInputNotEmpty = false;
        }
        long enabledFlags = dirtyFlags & 0x3a1L;
        if (enabledFlags != 0L) {
            // Forces false while sending is disabled, so a non-empty emailInput counts only when
            // sendEnabled is true. 0x2000 or 0x1000 then records the outcome.
            if (!sendEnabled) {
                emailInputNotEmpty = false;
            }
            if (enabledFlags != 0L) {
                if (emailInputNotEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            emailInputNotEmpty = false;
        }
        long codeCheckFlags = dirtyFlags & 0x1000L;
        boolean notSending;
        // The sending state is checked again only when emailInput did not qualify (0x1000).
        // notSending true sets 0x80000, which unlocks the hintText check.
        if (codeCheckFlags != 0L) {
            notSending = !sendEnabled;
            if (codeCheckFlags != 0L) {
                if (notSending) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            notSending = false;
        }
        boolean codeComplete;
        // As with emailInput above, hintText is fetched again in case its 0x320 block did not run.
        // Exactly six characters counts as complete: "123456" gives true, while "12345" or null
        // gives false.
        if ((dirtyFlags & 0x80000L) != 0L) {
            if (viewModel != null) {
                viewModelHintText = viewModel.hintText;
            }
            updateRegistration(5, viewModelHintText);
            if (viewModelHintText != null) {
                hintTextValue = viewModelHintText.get();
            }
            codeComplete = (hintTextValue != null ? hintTextValue.length() : 0) == 6;
        } else {
            codeComplete = false;
        }
        // Trace with sendEnabled false and hintText "123456": 0x400, then 0x1000, then notSending
        // true and 0x80000, so codeComplete is true and the button is enabled. With sendEnabled
        // true and an empty emailInput, both emailInputNotEmpty and notSending are false, so the
        // button is disabled.
        long submitFlags = dirtyFlags & 0x3a1L;
        // Enabled by a non-empty email while sending is enabled, otherwise by a six-character entry.
        boolean submitEnabled = submitFlags != 0L
                ? emailInputNotEmpty ? true : (dirtyFlags & 0x1000L) == 0L || !notSending ? false : codeComplete
                : false;
        // The enabled state is written only when one of its inputs was dirty; otherwise the button
        // keeps its current state.
        if (submitFlags != 0L) {
            this.submitButton.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            TextViewBindingAdapter.setText(this.submitButton, buttonTextValue);
        }
        // Hands the same model, possibly null, to the toolbar whenever the model changes or
        // everything is invalidated.
        if ((dirtyFlags & 0x300L) != 0L) {
            this.dialogToolbar.setViewModel(viewModel);
        }
        // containerLayout and emailEdit always share one visibility, and codeEdit takes the
        // opposite one.
        if ((dirtyFlags & 0x380L) != 0L) {
            this.containerLayout.setVisibility(emailVisibility);
            this.emailEdit.setVisibility(emailVisibility);
            this.codeEdit.setVisibility(codeVisibility);
        }
        // errorText feeds the hintText view and originalEmailText feeds the titleText view.
        if ((dirtyFlags & 0x304L) != 0L) {
            TextViewBindingAdapter.setText(this.hintText, errorTextValue);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, originalEmailTextValue);
        }
        // emailEdit takes its text from hintText and its hint from emailText. codeEdit takes its
        // text from emailInput and its hint from titleText, which mirrors the two listeners.
        if ((dirtyFlags & 0x320L) != 0L) {
            this.emailEdit.setEditTextString(hintTextValue);
        }
        // Listeners attach only on a pass that follows invalidateAll (bit 0x200), which the
        // constructor guarantees at least once.
        if ((dirtyFlags & 0x200L) != 0L) {
            YQEditText.setEditTextStringListener(this.emailEdit, emailTextListener);
            YQEditText.setEditTextStringListener(this.codeEdit, codeTextListener);
        }
        if ((dirtyFlags & 0x340L) != 0L) {
            this.emailEdit.setHint(emailTextValue);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            this.codeEdit.setEditTextString(emailInputValue);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            this.codeEdit.setHint(titleTextValue);
        }
        // The toolbar's own pending bindings run last, after it has received the model above.
        executeBindingsOn(this.dialogToolbar);
    }

}
