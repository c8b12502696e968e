/*
 * Binds an email-change dialog to a ModifyEmailCodeViewModel. The model's strings fill the title,
 * description, hint, message and button text, and an observable flag switches between showing the
 * message and showing the email input. Text typed into the input flows back into the model's
 * emailInput. An included toolbar layout has its own binding, which this class invalidates, checks
 * for pending work, passes the same model to and executes at the end of every pass. Setters and
 * field callbacks set dirty bits under the lock, and executeBindings consumes them, refreshing
 * only the affected views.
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
import belmevo.app.ui.user.usermodifyemail.ModifyEmailCodeViewModel;
import belmevo.app.uikit.widget.YQEditText;

/**
 * Exposed views come from ModifyEmailBindingBase; the message view and the toolbar binding are
 * kept private here.
 */
public class ModifyEmailBinding extends ModifyEmailBindingBase  {
        
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray includedIds;

    static {
        // Sized for the 8 binding slots. The root in slot 0 includes dialog_style_toolbar, whose
        // binding lands in slot 6, and head_spartor is found by id in slot 7.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0, new String[]{"dialog_style_toolbar"}, new int[]{6}, new int[]{R.layout.dialog_style_toolbar});
        includedIds = new SparseIntArray();
        includedIds.put(R.id.head_spartor, 7);
    }
    /**
     * Binding of the included toolbar; the constructor registers it as a contained binding, so its
     * invalidation and pending state are forwarded from this one.
     */
    @Nullable
    private final ToolbarBinding dialogToolbar;
    @NonNull
    private final AppCompatTextView messageView;
    
    /**
     * Copies the email field's text into viewModel.emailInput, doing nothing if the model or that
     * field is null. The field's notification comes back through registration id 6 and schedules a
     * rebind.
     */
    private InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emailInput.get()
            String viewModelEmailInput = emailField.getEditTextString();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.emailInput != null
            boolean viewModelEmailInput1 = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEmailInput1 = (viewModel.emailInput) != (null);
                if (viewModelEmailInput1) {

                    viewModel.emailInput.set(((String) (viewModelEmailInput)));
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x40 mark hintText, titleText, messageText, emailText, buttonText, visibleFlag
     * and emailInput. 0x80 marks the view model and 0x100 a full rebind. The -1 start value is
     * replaced by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    
    /**
     * Slots are 0 header layout, 1 title, 2 description, 3 email field, 4 submit button, 5
     * message, 6 toolbar binding and 7 divider. 7 is the number of observable fields registered,
     * ids 0 to 6.
     */
    private ModifyEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (AppCompatButton) bindings[4], (View) bindings[7], (LinearLayout) bindings[0], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (YQEditText) bindings[3]
        );
        this.submitButton.setTag(null);
        this.dialogToolbar = (ToolbarBinding) bindings[6];
        setContainedBinding(this.dialogToolbar);
        this.messageView = (AppCompatTextView) bindings[5];
        this.messageView.setTag(null);
        this.headerLayout.setTag(null);
        this.descriptionView.setTag(null);
        this.titleView.setTag(null);
        this.emailField.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * Maps the 8 slots, including the included toolbar, from the inflated root.
     */
    public ModifyEmailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, includedIds));
    }
    /**
     * Also invalidates the toolbar binding, so both refresh fully on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x100L;
        }
        dialogToolbar.invalidateAll();
        requestRebind();
    }
    
    /**
     * Pending work in the included toolbar also counts, even when this binding's own flags are
     * clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (dialogToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    /**
     * Only BR.viewModel is accepted; other ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        
        if (BR.viewModel == variableId) {
            {
                setViewModel((ModifyEmailCodeViewModel) variable);
            }
            variableSet = true;
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 is in every mask, so the next pass re-reads each field from the new model, or
     * clears them for null, and hands the model to the toolbar binding.
     */
    @Override
    public void setViewModel(@Nullable ModifyEmailCodeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    /**
     * Ids 0 to 6 follow the bit order; id 5 is the one ObservableBoolean. Unknown ids return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHintText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeMessageText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeEmailText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeButtonText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeEmailInputText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification sets the bit and requests a rebind; the six handlers below do
     * the same with their own bits.
     */
    private boolean onChangeHintText(ObservableField<String> hintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(ObservableField<String> titleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageText(ObservableField<String> messageText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailText(ObservableField<String> emailText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonText(ObservableField<String> buttonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleFlag(ObservableBoolean visibleFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailInputText(ObservableField<String> emailInputText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and zeroes the flags under the lock, so changes made during the pass are kept for
     * the next one. Bits from 0x200 up live only in this local copy.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field names
        ObservableField<String> emailInputTextField = null;
        // runtime value fields
        String emailInputText = null;
        String hintText = null;
        String titleText = null;
        String messageText = null;
        String emailText = null;
        String buttonText = null;
        boolean visibleFlag = false;
        int messageVisibility = 0;
        int emailFieldVisibility = 0;
        // viewModel
        ModifyEmailCodeViewModel viewModel = this.viewModel;

        // 0x1ff covers bits 0 to 8, so the read phase is skipped when nothing is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {

                if ((dirtyFlags & 0x181L) != 0) {
                        ObservableField<String> hintTextField = null;

                        if (viewModel != null) {
                            // read viewModel.hintText
                            hintTextField = viewModel.hintText;
                        }

                        updateRegistration(0, hintTextField);

                        if (hintTextField != null) {
                            // read viewModel.hintText.get()
                            hintText = hintTextField.get();
                        }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                        ObservableField<String> titleTextField = null;

                        if (viewModel != null) {
                            // read viewModel.titleText
                            titleTextField = viewModel.titleText;
                        }

                        updateRegistration(1, titleTextField);

                        if (titleTextField != null) {
                            // read viewModel.titleText.get()
                            titleText = titleTextField.get();
                        }
                }
                if ((dirtyFlags & 0x184L) != 0) {
                        ObservableField<String> messageTextField = null;

                        if (viewModel != null) {
                            // read viewModel.messageText
                            messageTextField = viewModel.messageText;
                        }

                        updateRegistration(2, messageTextField);

                        if (messageTextField != null) {
                            // read viewModel.messageText.get()
                            messageText = messageTextField.get();
                        }
                }
                if ((dirtyFlags & 0x188L) != 0) {
                        ObservableField<String> emailTextField = null;

                        if (viewModel != null) {
                            // read viewModel.emailText
                            emailTextField = viewModel.emailText;
                        }

                        updateRegistration(3, emailTextField);

                        if (emailTextField != null) {
                            // read viewModel.emailText.get()
                            emailText = emailTextField.get();
                        }
                }
                if ((dirtyFlags & 0x190L) != 0) {
                        ObservableField<String> buttonTextField = null;

                        if (viewModel != null) {
                            // read viewModel.buttonText
                            buttonTextField = viewModel.buttonText;
                        }

                        updateRegistration(4, buttonTextField);

                        if (buttonTextField != null) {
                            // read viewModel.buttonText.get()
                            buttonText = buttonTextField.get();
                        }
                }
                // Mask 0x1e0 includes emailInput as well as the flag, because the button check
                // depends on both. The flag is therefore re-read even when only the typed text
                // changed.
                if ((dirtyFlags & 0x1e0L) != 0) {
                        ObservableBoolean visibleFlagField = null;

                        if (viewModel != null) {
                            // read viewModel.visibleFlag
                            visibleFlagField = viewModel.visibleFlag;
                        }

                        updateRegistration(5, visibleFlagField);

                        if (visibleFlagField != null) {
                            // read viewModel.visibleFlag.get()
                            visibleFlag = visibleFlagField.get();
                        }
                        if((dirtyFlags & 0x1a0L) != 0) {
                            if(visibleFlag) {
                                    dirtyFlags = dirtyFlags | 0x400L | 0x1000L;
                            }
                            else {
                                    dirtyFlags = dirtyFlags | 0x200L | 0x800L;
                            }
                        }
                        // A cleared flag sets local bit 0x2000, which makes the pass below check
                        // the input length.
                        if((dirtyFlags & 0x1e0L) != 0) {
                            if(visibleFlag) {
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                            }
                        }
                        // Mask 0x1a0 leaves out emailInput, so typing alone never changes the two
                        // visibilities.
                        if((dirtyFlags & 0x1a0L) != 0) {
                            // the message replaces the input while the flag is set
                            messageVisibility = visibleFlag ? View.VISIBLE : View.GONE;
                            emailFieldVisibility = visibleFlag ? View.GONE : View.VISIBLE;
                        }
                }
                // Reads the input for the field's own text update; the 0x2000 pass may read it
                // again for the length check.
                if ((dirtyFlags & 0x1c0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emailInput
                            emailInputTextField = viewModel.emailInput;
                        }

                        updateRegistration(6, emailInputTextField);

                        if (emailInputTextField != null) {
                            // read viewModel.emailInput.get()
                            emailInputText = emailInputTextField.get();
                        }
                }
        }

        boolean emailInputTextLengthInt6 = false;
        // For example, with the flag false, input "123456" has length 6 and gives true, while
        // "12345" or null gives false. With the flag true this pass is skipped and the flag alone
        // enables the button.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailInput
                    emailInputTextField = viewModel.emailInput;
                }

                updateRegistration(6, emailInputTextField);

                if (emailInputTextField != null) {
                    // read viewModel.emailInput.get()
                    emailInputText = emailInputTextField.get();
                }

                // read viewModel.emailInput.get().length() == 6
                emailInputTextLengthInt6 = (emailInputText != null ? emailInputText.length() : 0) == 6;
        }

        // enabled when the flag is set, otherwise once the input has six characters
        boolean submitEnabled = (dirtyFlags & 0x1e0L) != 0 && (visibleFlag || emailInputTextLengthInt6);
        // The enabled state is written only when the flag, input, model or a full rebind is dirty.
        if ((dirtyFlags & 0x1e0L) != 0) {

                this.submitButton.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x190L) != 0) {

                TextViewBindingAdapter.setText(this.submitButton, buttonText);
        }
        // Gives the included toolbar the same model whenever the model changes or on a full
        // rebind.
        if ((dirtyFlags & 0x180L) != 0) {

            this.dialogToolbar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x184L) != 0) {

                TextViewBindingAdapter.setText(this.messageView, messageText);
        }
        // Both visibilities come from one flag read, so exactly one of message and input is shown.
        if ((dirtyFlags & 0x1a0L) != 0) {

                this.messageView.setVisibility(messageVisibility);
                this.emailField.setVisibility(emailFieldVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {

                TextViewBindingAdapter.setText(this.descriptionView, emailText);
        }
        if ((dirtyFlags & 0x182L) != 0) {

                TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

                this.emailField.setEditTextString(emailInputText);
        }
        // The listener is attached only on a full rebind; it reads this.viewModel when it fires,
        // so it follows later models.
        if ((dirtyFlags & 0x100L) != 0) {

                YQEditText.setEditTextStringListener(this.emailField, emailListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {

                this.emailField.setHint(hintText);
        }
        // Runs the toolbar binding's pending work right after this pass, so the toolbar updates
        // together with the rest of the dialog.
        executeBindingsOn(this.dialogToolbar);
    }

}
