/*
 * Keeps a change-password screen in step with a ChangePasswordViewModel. The model's observable
 * strings fill the toolbar title, the three password edit fields with their hints, and the submit
 * button's text and enabled state, and text typed into the three fields flows back into the model.
 * setViewModel, invalidateAll and the onFieldChange handlers each set bits in dirtyFlags under the
 * object lock and ask for a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose bits are set. The bit positions match the local field ids passed
 * to updateRegistration and dispatched by onFieldChange, so the two must always change together.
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
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.userchangepassword.ChangePasswordViewModel;
import belmevo.app.uikit.widget.YQEditText;

/**
 * The views and the viewModel field come from ChangePasswordBindingBase; this class adds the
 * inverse listeners, the dirty-bit tracking and the bind pass.
 */
public class ChangePasswordBinding extends ChangePasswordBindingBase  {
        
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray includedIds;

    static {
        // This layout includes no other layouts, so only id-based lookup is configured.
        includedLayouts = null;
        includedIds = new SparseIntArray();
        // Puts the view with id head_spartor into slot 6 of the bindings array, which the
        // constructor casts to a plain View.
        includedIds.put(R.id.head_spartor, 6);
    }
    
    /**
     * Inverse binding for the confirm field: when its text changes, copies the edit text's string
     * into viewModel.confirmPassword. It does nothing if the model or that field is null. The
     * field's change notification then reaches onChangeConfirmPassword through registration id 5
     * and schedules a rebind.
     */
    private InverseBindingListener confirmPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPassword.get()
            String viewModelConfirmPassword = confirmPasswordEdit.getEditTextString();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.confirmPassword != null
            boolean viewModelConfirmPassword1 = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelConfirmPassword1 = (viewModel.confirmPassword) != (null);
                if (viewModelConfirmPassword1) {

                    viewModel.confirmPassword.set(((String) (viewModelConfirmPassword)));
                }
            }
        }
    };
    /**
     * Same pattern as the confirm listener, writing into viewModel.newPassword, which is watched
     * under registration id 1.
     */
    private InverseBindingListener newPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newPassword.get()
            String viewModelNewPassword = newPasswordEdit.getEditTextString();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.newPassword != null
            boolean viewModelNewPassword1 = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNewPassword1 = (viewModel.newPassword) != (null);
                if (viewModelNewPassword1) {

                    viewModel.newPassword.set(((String) (viewModelNewPassword)));
                }
            }
        }
    };
    /**
     * Same pattern again for viewModel.oldPassword, watched under registration id 6; because old
     * password feeds the enable check, its changes also re-run that check.
     */
    private InverseBindingListener oldPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.oldPassword.get()
            String viewModelOldPassword = oldPasswordEdit.getEditTextString();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.oldPassword != null
            boolean viewModelOldPassword1 = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelOldPassword1 = (viewModel.oldPassword) != (null);
                if (viewModelOldPassword1) {

                    viewModel.oldPassword.set(((String) (viewModelOldPassword)));
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x80 mark, in order, newPasswordHint, newPassword, title, oldPasswordHint,
     * confirmPasswordHint, confirmPassword, oldPassword and submitText. 0x100 marks the view model
     * and 0x200 a full rebind. The -1 start value is replaced with 0x200 by the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1;
    
    /**
     * Slots in bindings are 0 container, 1 toolbar, 2 old password, 3 new password, 4 confirm
     * password, 5 submit button and 6 head separator. The 8 passed up is the number of observable
     * fields this class registers, local ids 0 to 7.
     */
    private ChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (AppCompatButton) bindings[5], (YQEditText) bindings[4], (View) bindings[6], (YQEditText) bindings[3], (YQEditText) bindings[2], (LinearLayout) bindings[0], (Toolbar) bindings[1]
        );
        // Clears the tags that mapBindings used to locate these views; the slot 6 view was found
        // by id, so its tag is not touched.
        this.submitButton.setTag(null);
        this.confirmPasswordEdit.setTag(null);
        this.newPasswordEdit.setTag(null);
        this.oldPasswordEdit.setTag(null);
        this.containerLayout.setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding as the root view's tag so the binding can be found from the view.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    public ChangePasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 7-slot view array from the inflated root, then delegates to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, includedIds));
    }
    /**
     * Assigns rather than ORs 0x200. Every mask tested in executeBindings includes 0x200, so one
     * pass re-reads all fields, rewrites every view and reattaches the text listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }
    
    /**
     * Reads the flags under the same lock the writers use; any set bit means a bind pass is still
     * due.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Only BR.viewModel is accepted; any other id leaves the binding unchanged and returns false.
     * A value of the wrong type fails on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        
        if (BR.viewModel == variableId) {
            {
                setViewModel((ChangePasswordViewModel) variable);
            }
            variableSet = true;
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x100 appears in every mask, so a new model, or null, makes the next pass re-read each
     * field from it and move each registration onto it. With a null model, every bound string
     * becomes null and the submit button is disabled.
     */
    @Override
    public void setViewModel(@Nullable ChangePasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    /**
     * localFieldId is the id given to updateRegistration in executeBindings, 0 to 7 in bit order.
     * An id outside that range returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNewPasswordHint((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeNewPassword((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeOldPasswordHint((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeConfirmPasswordHint((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeConfirmPassword((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeOldPassword((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeSubmitText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-field notification (BR._all) sets the bit and returns true, which asks for a
     * rebind. Every other fieldId returns false. The seven handlers below follow the same rule,
     * each with its own bit.
     */
    private boolean onChangeNewPasswordHint(ObservableField<String> newPasswordHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewPassword(ObservableField<String> newPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOldPasswordHint(ObservableField<String> oldPasswordHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmPasswordHint(ObservableField<String> confirmPasswordHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmPassword(ObservableField<String> confirmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOldPassword(ObservableField<String> oldPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitText(ObservableField<String> submitText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a change arriving during this pass sets bits
     * for the next pass instead of being lost. Bits 0x400 to 0x2000 are added only to this local
     * copy and never reach the field.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field names
        ObservableField<String> newPasswordField = null;
        ObservableField<String> confirmPasswordField = null;
        // runtime value fields
        String submitText = null;
        String newPasswordHint = null;
        String title = null;
        String oldPasswordHint = null;
        String confirmPasswordHint = null;
        String newPassword = null;
        String confirmPassword = null;
        String oldPassword = null;
        boolean oldPasswordNotEmpty = false;
        // viewModel
        ChangePasswordViewModel viewModel = this.viewModel;

        // 0x3ff covers bits 0 to 9, so the read phase is skipped when nothing is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {

                // Each block like this re-reads the field object from the model and registers it
                // under its local id so later changes reach onFieldChange, then reads its value.
                // When there is no model, null is registered and the value stays null.
                if ((dirtyFlags & 0x301L) != 0) {
                        ObservableField<String> newPasswordHintField = null;

                        if (viewModel != null) {
                            // read viewModel.newPasswordHint
                            newPasswordHintField = viewModel.newPasswordHint;
                        }

                        updateRegistration(0, newPasswordHintField);

                        if (newPasswordHintField != null) {
                            // read viewModel.newPasswordHint.get()
                            newPasswordHint = newPasswordHintField.get();
                        }
                }
                // newPasswordField is declared outside the block because the enable check at 411
                // may read it again.
                if ((dirtyFlags & 0x302L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.newPassword
                            newPasswordField = viewModel.newPassword;
                        }

                        updateRegistration(1, newPasswordField);

                        if (newPasswordField != null) {
                            // read viewModel.newPassword.get()
                            newPassword = newPasswordField.get();
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {
                        ObservableField<String> titleField = null;

                        if (viewModel != null) {
                            // read viewModel.title
                            titleField = viewModel.title;
                        }

                        updateRegistration(2, titleField);

                        if (titleField != null) {
                            // read viewModel.title.get()
                            title = titleField.get();
                        }
                }
                if ((dirtyFlags & 0x308L) != 0) {
                        ObservableField<String> oldPasswordHintField = null;

                        if (viewModel != null) {
                            // read viewModel.oldPasswordHint
                            oldPasswordHintField = viewModel.oldPasswordHint;
                        }

                        updateRegistration(3, oldPasswordHintField);

                        if (oldPasswordHintField != null) {
                            // read viewModel.oldPasswordHint.get()
                            oldPasswordHint = oldPasswordHintField.get();
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {
                        ObservableField<String> confirmPasswordHintField = null;

                        if (viewModel != null) {
                            // read viewModel.confirmPasswordHint
                            confirmPasswordHintField = viewModel.confirmPasswordHint;
                        }

                        updateRegistration(4, confirmPasswordHintField);

                        if (confirmPasswordHintField != null) {
                            // read viewModel.confirmPasswordHint.get()
                            confirmPasswordHint = confirmPasswordHintField.get();
                        }
                }
                if ((dirtyFlags & 0x320L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.confirmPassword
                            confirmPasswordField = viewModel.confirmPassword;
                        }

                        updateRegistration(5, confirmPasswordField);

                        if (confirmPasswordField != null) {
                            // read viewModel.confirmPassword.get()
                            confirmPassword = confirmPasswordField.get();
                        }
                }
                // Mask 0x362 means new, confirm or old password, the model, or a full rebind. The
                // old password is read whenever any input to the enable check changes. For
                // example, old "abc" has length 3 > 0 and sets local bit 0x2000; a null or empty
                // old password sets 0x1000.
                if ((dirtyFlags & 0x362L) != 0) {
                        ObservableField<String> oldPasswordField = null;

                        if (viewModel != null) {
                            // read viewModel.oldPassword
                            oldPasswordField = viewModel.oldPassword;
                        }

                        updateRegistration(6, oldPasswordField);

                        if (oldPasswordField != null) {
                            // read viewModel.oldPassword.get()
                            oldPassword = oldPasswordField.get();
                        }

                        // read viewModel.oldPassword.get().length() > 0
                        oldPasswordNotEmpty = (oldPassword != null ? oldPassword.length() : 0) > 0;
                        if(oldPasswordNotEmpty) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                }
                if ((dirtyFlags & 0x380L) != 0) {
                        ObservableField<String> submitTextField = null;

                        if (viewModel != null) {
                            // read viewModel.submitText
                            submitTextField = viewModel.submitText;
                        }

                        updateRegistration(7, submitTextField);

                        if (submitTextField != null) {
                            // read viewModel.submitText.get()
                            submitText = submitTextField.get();
                        }
                }
        }

        boolean newPasswordNotEmpty = false;
        // Reached only when the old password is non-empty, so the new password is read here even
        // if its own bit was not dirty.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.newPassword
                    newPasswordField = viewModel.newPassword;
                }

                updateRegistration(1, newPasswordField);

                if (newPasswordField != null) {
                    // read viewModel.newPassword.get()
                    newPassword = newPasswordField.get();
                }

                // read viewModel.newPassword.get().length() > 0
                newPasswordNotEmpty = (newPassword != null ? newPassword.length() : 0) > 0;
        }
        // Chooses 0x800 only when both old and new passwords are non-empty, else 0x400. When no
        // password bit is dirty, the check is skipped and the button state is left as it was.
        if ((dirtyFlags & 0x362L) != 0) {
                if (!oldPasswordNotEmpty) {
                    newPasswordNotEmpty = false;
                }
                if(newPasswordNotEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
        } else {
                newPasswordNotEmpty = false;
        }

        boolean confirmPasswordNotEmpty = false;
        // The confirm password is read only when the earlier two passed. For example, old "abc",
        // new "" and confirm "xyz" gives 0x400, so confirm is never read and submitEnabled stays
        // false.
        if ((dirtyFlags & 0x800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.confirmPassword
                    confirmPasswordField = viewModel.confirmPassword;
                }

                updateRegistration(5, confirmPasswordField);

                if (confirmPasswordField != null) {
                    // read viewModel.confirmPassword.get()
                    confirmPassword = confirmPasswordField.get();
                }

                // read viewModel.confirmPassword.get().length() > 0
                confirmPasswordNotEmpty = (confirmPassword != null ? confirmPassword.length() : 0) > 0;
        }

        // submit is enabled only when old, new and confirm password are all non-empty
        boolean submitEnabled = (dirtyFlags & 0x362L) != 0 && newPasswordNotEmpty && confirmPasswordNotEmpty;
        // The button state is written only when a password, the model or a full rebind is dirty,
        // so a title or hint change leaves it alone.
        if ((dirtyFlags & 0x362L) != 0) {

                this.submitButton.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x380L) != 0) {

                TextViewBindingAdapter.setText(this.submitButton, submitText);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            confirmPasswordEdit.setEditTextString(confirmPassword);
        }
        // Listeners are attached only on a full rebind, i.e. the first pass after construction or
        // invalidateAll. A later setViewModel does not reattach them; they read this.viewModel
        // when they fire, so they follow the current model.
        if ((dirtyFlags & 0x200L) != 0) {

                YQEditText.setEditTextStringListener(this.confirmPasswordEdit, confirmPasswordListener);
                YQEditText.setEditTextStringListener(this.newPasswordEdit, newPasswordListener);
                YQEditText.setEditTextStringListener(this.oldPasswordEdit, oldPasswordListener);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            confirmPasswordEdit.setHint(confirmPasswordHint);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            newPasswordEdit.setEditTextString(newPassword);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            newPasswordEdit.setHint(newPasswordHint);
        }
        // Uses the narrower mask 0x340, so the old password text is rewritten only when it, the
        // model or a full rebind changed. It is not rewritten when it was read just for the enable
        // check.
        if ((dirtyFlags & 0x340L) != 0) {

                this.oldPasswordEdit.setEditTextString(oldPassword);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            oldPasswordEdit.setHint(oldPasswordHint);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            toolbar.setTitle(title);
        }
    }
}
