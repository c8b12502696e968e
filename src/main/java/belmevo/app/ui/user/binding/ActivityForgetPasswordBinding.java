/*
 * Keeps three observable strings of ForgetPasswordViewModel in step with the screen and copies
 * typed email text back. Each field has its own registration slot (0 title, 1 subtitle, 2 account)
 * and dirty bit, so a change to one field rewrites only its own view, while a new view model (0x8)
 * or a full pass (0x10) rewrites all three. The inverse listener on the email input writes edits
 * into account, which can notify slot 2 and send the text back through setEditTextString on the
 * next pass.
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
 * Binds ForgetPasswordViewModel to the forgot-password screen: title, subtitle and the account,
 * which is two-way with the email input.
 */
public class ActivityForgetPasswordBinding extends ForgetPasswordActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the send-code button has a fixed id slot (4); the other views are found by their
        // tags.
        sViewsWithIds.put(R.id.btn_send_code, 4);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    private final android.widget.TextView subtitleView;

    public ActivityForgetPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityForgetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, one for each string field watched in executeBindings.
        super(bindingComponent, root, 3
            , (android.support.v7.widget.AppCompatButton) bindings[5]
            , (belmevo.app.uikit.widget.YQEditText) bindings[3]
            , (android.support.v7.widget.AppCompatButton) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The toolbar and subtitle view are held here, not in the base class, because only
        // executeBindings writes to them.
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        this.subtitleView.setTag(null);
        this.emailInput.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-pass bit; it is part of every mask below and is the only bit that
            // installs the email listener.
            mDirtyFlags = 0x10L;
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
            setViewModel((belmevo.app.ui.user.userforgetpassword.ForgetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable belmevo.app.ui.user.userforgetpassword.ForgetPasswordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks a new view model and is part of the three field masks, so all three values
            // are re-read from it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 titleText, 1
        // subtitleText, 2 account.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeAccount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleText(android.databinding.ObservableField<java.lang.String> TitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitleText(android.databinding.ObservableField<java.lang.String> SubtitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAccount(android.databinding.ObservableField<java.lang.String> Account, int fieldId) {
        // Only BR._all, which ObservableField.set sends, marks account dirty; other ids return
        // false and schedule no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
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
        belmevo.app.ui.user.userforgetpassword.ForgetPasswordViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelTitleText = null;
        java.lang.String viewModelTitleTextValue = null;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitleText = null;
        java.lang.String viewModelSubtitleTextValue = null;
        android.databinding.ObservableField<java.lang.String> viewModelAccount = null;
        java.lang.String viewModelAccountValue = null;

        // 0x19 is 0x1 | 0x8 | 0x10: title changed, view model replaced or full pass. Example:
        // typing into the input sets only 0x4, so this block and the subtitle block (0x1a) are
        // skipped and only account is re-read.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // read viewModel.titleText
                viewModelTitleText = viewModel.titleText;
            }
            // Registering even a null field drops the listener on a previous view model's field,
            // so only the current one triggers rebinds.
            updateRegistration(0, viewModelTitleText);
            if (viewModelTitleText != null) {
                viewModelTitleTextValue = viewModelTitleText.get();
            }
        }

        // 0x1a is 0x2 | 0x8 | 0x10: subtitle changed, view model replaced or full pass.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                // read viewModel.subtitleText
                viewModelSubtitleText = viewModel.subtitleText;
            }
            updateRegistration(1, viewModelSubtitleText);
            if (viewModelSubtitleText != null) {
                viewModelSubtitleTextValue = viewModelSubtitleText.get();
            }
        }

        // 0x1c is 0x4 | 0x8 | 0x10: account changed, view model replaced or full pass.
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
                // read viewModel.account
                viewModelAccount = viewModel.account;
            }
            updateRegistration(2, viewModelAccount);
            if (viewModelAccount != null) {
                viewModelAccountValue = viewModelAccount.get();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.toolbar.setTitle(viewModelTitleTextValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleTextValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // With no view model or no account field the value passed is null.
            this.emailInput.setEditTextString(viewModelAccountValue);
        }
        // The listener is attached only on a full pass, not when the view model changes; it reads
        // viewModel when it fires, so a view model set later still receives the text.
        if ((dirtyFlags & 0x10L) != 0) {
            belmevo.app.uikit.widget.YQEditText.setEditTextStringListener(this.emailInput, emailInputListener);
        }
    }
    /** Writes text typed into emailInput back to viewModel.account. */
    private android.databinding.InverseBindingListener emailInputListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // When the view model or its account field is null, the typed text is read and
            // dropped.
            java.lang.String value = emailInput.getEditTextString();
            if (viewModel != null && viewModel.account != null) {
                viewModel.account.set(value);
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.subtitleText
        flag 2 (0x4L): viewModel.account
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
