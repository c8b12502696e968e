/*
 * Connects six observable strings of a sign-up view model to the screen: the toolbar title, a
 * subtitle text, and the hints and texts of two custom edit fields, phoneEdit and codeEdit.
 * Setting the view model, or a change in one of its fields, sets a dirty bit. executeBindings
 * reads and clears the bits, re-registers each field it reads under a fixed local id, and writes
 * only the affected values. Text typed into the two edit fields flows back through
 * passwordListener and confirmPasswordListener, which are attached only on a full refresh.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.R;

/**
 * Binds SignUpInformationViewModel to the sign-up information screen: title and subtitle, the
 * password and its confirmation (two-way) with their hints.
 */
public class ActivitySignUpInformationBinding extends UserSignupInformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without an expression are found by id: head_spartor goes to slot 6 and bottom_view
        // to slot 7 of the 8-slot binding array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_spartor, 6);
        sViewsWithIds.put(R.id.bottom_view, 7);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView subtitleView;

    public ActivitySignUpInformationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivitySignUpInformationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local observable fields, ids 0 to 5, may be registered, one for each view model
        // string read in executeBindings.
        super(bindingComponent, root, 6
            , (android.support.v7.widget.AppCompatButton) bindings[5]
            , (belmevo.app.uikit.widget.YQEditText) bindings[3]
            , (android.view.View) bindings[6]
            , (belmevo.app.uikit.widget.YQEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.support.v7.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.subtitleView = (android.widget.TextView) bindings[2];
        // Clears the binding tags that mapBindings used; the two views in slots 6 and 7 were found
        // by id and are left as they are.
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        this.subtitleView.setTag(null);
        this.phoneEdit.setTag(null);
        this.codeEdit.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x80 is in every mask of executeBindings, so this redraws all six values. It is
            // also the only bit that attaches the two text listeners.
            mDirtyFlags = 0x80L;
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
        if (BR.viewModel == variableId) {
            // A value of any other type makes this cast throw ClassCastException instead of
            // returning false.
            setViewModel((belmevo.app.ui.user.usersignupinformation.SignUpInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable belmevo.app.ui.user.usersignupinformation.SignUpInformationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 sits in every field mask. A new view model, or null, therefore makes
            // executeBindings re-read all six fields and move the registrations from the old
            // model's fields to the new one's.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the local ids passed to updateRegistration: 0 title, 1 subtitle, 2
        // passwordHint, 3 confirmHint, 4 password, 5 confirmPassword.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePasswordHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeConfirmHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeConfirmPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // ObservableField reports a set with BR._all, so only that id marks the bit. Returning
        // true asks the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(android.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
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

    private boolean onChangeConfirmHint(android.databinding.ObservableField<java.lang.String> ConfirmHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePassword(android.databinding.ObservableField<java.lang.String> Password, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConfirmPassword(android.databinding.ObservableField<java.lang.String> ConfirmPassword, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        belmevo.app.ui.user.usersignupinformation.SignUpInformationViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleValue = null;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        java.lang.String viewModelSubtitleValue = null;
        android.databinding.ObservableField<java.lang.String> viewModelPasswordHint = null;
        java.lang.String viewModelPasswordHintValue = null;
        android.databinding.ObservableField<java.lang.String> viewModelConfirmHint = null;
        java.lang.String viewModelConfirmHintValue = null;
        android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPasswordValue = null;
        android.databinding.ObservableField<java.lang.String> viewModelConfirmPassword = null;
        java.lang.String viewModelConfirmPasswordValue = null;

        // Mask 0xc1 combines the title bit, the view model bit and the full-refresh bit. Example:
        // a title change alone sets 0x1, which passes this test and none of the other five field
        // tests.
        if ((dirtyFlags & 0xc1L) != 0) {
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.title;
            }
            // This runs even with null, so a missing view model or title drops any listener still
            // held on a previous field under id 0.
            updateRegistration(0, viewModelTitle);
            if (viewModelTitle != null) {
                viewModelTitleValue = viewModelTitle.get();
            }
        }

        if ((dirtyFlags & 0xc2L) != 0) {
            if (viewModel != null) {
                // read viewModel.subtitle
                viewModelSubtitle = viewModel.subtitle;
            }
            updateRegistration(1, viewModelSubtitle);
            if (viewModelSubtitle != null) {
                viewModelSubtitleValue = viewModelSubtitle.get();
            }
        }

        if ((dirtyFlags & 0xc4L) != 0) {
            if (viewModel != null) {
                // read viewModel.passwordHint
                viewModelPasswordHint = viewModel.passwordHint;
            }
            updateRegistration(2, viewModelPasswordHint);
            if (viewModelPasswordHint != null) {
                viewModelPasswordHintValue = viewModelPasswordHint.get();
            }
        }

        if ((dirtyFlags & 0xc8L) != 0) {
            if (viewModel != null) {
                // read viewModel.confirmHint
                viewModelConfirmHint = viewModel.confirmHint;
            }
            updateRegistration(3, viewModelConfirmHint);
            if (viewModelConfirmHint != null) {
                viewModelConfirmHintValue = viewModelConfirmHint.get();
            }
        }

        if ((dirtyFlags & 0xd0L) != 0) {
            if (viewModel != null) {
                // read viewModel.password
                viewModelPassword = viewModel.password;
            }
            updateRegistration(4, viewModelPassword);
            if (viewModelPassword != null) {
                viewModelPasswordValue = viewModelPassword.get();
            }
        }

        if ((dirtyFlags & 0xe0L) != 0) {
            if (viewModel != null) {
                // read viewModel.confirmPassword
                viewModelConfirmPassword = viewModel.confirmPassword;
            }
            updateRegistration(5, viewModelConfirmPassword);
            if (viewModelConfirmPassword != null) {
                viewModelConfirmPasswordValue = viewModelConfirmPassword.get();
            }
        }
        // Values stay null when the view model or its field is null, so the views receive null
        // instead of keeping old text.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.toolbar.setTitle(viewModelTitleValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The password hint goes to phoneEdit and the confirm hint to codeEdit; the two
            // password texts below follow the same pairing.
            this.phoneEdit.setHint(viewModelPasswordHintValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.codeEdit.setHint(viewModelConfirmHintValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // This runs on any change of viewModel.password, including one made by
            // passwordListener, which hands phoneEdit back the text it just produced.
            this.phoneEdit.setEditTextString(viewModelPasswordValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.codeEdit.setEditTextString(viewModelConfirmPasswordValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Attached only when bit 0x80 is set, so a new view model does not reattach them. The
            // listeners read this.viewModel at the time of each change.
            belmevo.app.uikit.widget.YQEditText.setEditTextStringListener(this.phoneEdit, passwordListener);
            belmevo.app.uikit.widget.YQEditText.setEditTextStringListener(this.codeEdit, confirmPasswordListener);
        }
    }
    /** Writes text typed into phoneEdit back to viewModel.password. */
    private android.databinding.InverseBindingListener passwordListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String value = phoneEdit.getEditTextString();
            // Input is dropped when no view model or no password field is bound. Otherwise the set
            // notifies the field, marks bit 0x10 and leads back to the setEditTextString call in
            // executeBindings.
            if (viewModel != null && viewModel.password != null) {
                viewModel.password.set(value);
            }
        }
    };
    /** Writes text typed into codeEdit back to viewModel.confirmPassword. */
    private android.databinding.InverseBindingListener confirmPasswordListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String value = codeEdit.getEditTextString();
            // The confirmation takes the same path: a set here marks bit 0x20 and rebinds
            // codeEdit's text.
            if (viewModel != null && viewModel.confirmPassword != null) {
                viewModel.confirmPassword.set(value);
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.subtitle
        flag 2 (0x4L): viewModel.passwordHint
        flag 3 (0x8L): viewModel.confirmHint
        flag 4 (0x10L): viewModel.password
        flag 5 (0x20L): viewModel.confirmPassword
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
