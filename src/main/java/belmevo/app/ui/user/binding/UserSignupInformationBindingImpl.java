/*
 * Binds a SignUpViewModel's observable fields onto a sign-up form's views, and writes text typed
 * into the account input and the verification view back into the model. Each observable gets a
 * local field id from 0 to 9 and a matching dirty bit, 1 shifted left by that id. onFieldChange
 * sets a field's bit, setViewModel sets bit 0x400, and invalidateAll resets the mask to 0x800.
 * executeBindings then snapshots and clears the mask under a lock, reads only the fields whose
 * masks match, re-registers their listeners and updates the matching views. An included toolbar
 * binding receives the same view model and is invalidated and executed together with this one.
 */
package belmevo.app.ui.user.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class UserSignupInformationBindingImpl extends SignUpBinding {

    /**
     * The constructor passes an array of 10 binding slots; the slot indices below refer to that
     * array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The toolbar layout is included under slot 0, the root container, and its own binding
        // lands in slot 7.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"dialog_style_toolbar"},
            new int[] {7}, new int[] {belmevo.app.ui.user.R.layout.dialog_style_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views have ids but no binding expressions; mapBindings still places them in
        // slots 8 and 9 so the superclass receives them.
        sViewsWithIds.put(belmevo.app.ui.user.R.id.head_spartor, 8);
        sViewsWithIds.put(belmevo.app.ui.user.R.id.bottom_view, 9);
    }
    // views
    @Nullable
    private final belmevo.app.ui.user.binding.ToolbarBinding popupToolbar;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener verificationStringListener = new android.databinding.InverseBindingListener() {
        // Copies the verification view's current string into viewModel.verification. It does
        // nothing if the view model or that field is null, so typing before a model is set is
        // simply dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.verification
            java.lang.String callbackArg_0 = verificationView.getVerificationString();
            // localize variables for thread safety
            // viewModel
            belmevo.app.ui.user.usersignup.SignUpViewModel viewModel = UserSignupInformationBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // The model is read into a local once, so a concurrent setViewModel cannot swap it
            // between this null check and the write.
            if (viewModelJavaLangObjectNull) {
                // viewModel.verification
                android.databinding.ObservableField<java.lang.String> viewModelVerification = viewModel.verification;
                // viewModel.verification != null
                boolean viewModelVerificationJavaLangObjectNull = (viewModelVerification) != (null);
                if (viewModelVerificationJavaLangObjectNull) {
                    viewModelVerification.set((callbackArg_0));
                }
            }
        }
    };
    /**
     * Same write-back as above for the account input, which fills viewModel.phoneOrEmailString. It
     * is attached only during the full bind that follows invalidateAll.
     */
    private android.databinding.InverseBindingListener editTextStringListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneOrEmailString
            java.lang.String callbackArg_0 = accountInput.getEditTextString();
            // localize variables for thread safety
            // viewModel
            belmevo.app.ui.user.usersignup.SignUpViewModel viewModel = UserSignupInformationBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.phoneOrEmailString
                android.databinding.ObservableField<java.lang.String> viewModelPhoneOrEmailString = viewModel.phoneOrEmailString;
                // viewModel.phoneOrEmailString != null
                boolean viewModelPhoneOrEmailStringJavaLangObjectNull = (viewModelPhoneOrEmailString) != (null);
                if (viewModelPhoneOrEmailStringJavaLangObjectNull) {
                    viewModelPhoneOrEmailString.set((callbackArg_0));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated root once, using sIncludes and sViewsWithIds, and returns the
     * 10-slot view array consumed by the private constructor.
     */
    public UserSignupInformationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The order of the slot casts must match the superclass constructor's parameter order; a
     * mismatch fails with ClassCastException at runtime.
     */
    private UserSignupInformationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.v7.widget.AppCompatButton) bindings[4]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            , (android.support.v7.widget.AppCompatTextView) bindings[6]
            , (android.support.v7.widget.AppCompatTextView) bindings[5]
            , (belmevo.app.ui.base.widget.VerificationView) bindings[3]
            , (belmevo.app.uikit.widget.YQEditText) bindings[2]
            );
        // Clears the layout tag that mapBindings used to find each bound view.
        this.accountInput.setTag(null);
        this.formContainer.setTag(null);
        this.secondaryTextView.setTag(null);
        this.submitButton.setTag(null);
        this.primaryTextView.setTag(null);
        this.tertiaryTextView.setTag(null);
        // Slot 7 holds the included toolbar's binding; registering it as contained ties its
        // rebinds to this binding.
        this.popupToolbar = (belmevo.app.ui.user.binding.ToolbarBinding) bindings[7];
        setContainedBinding(this.popupToolbar);
        this.verificationView.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the mask with 0x800 rather than OR-ing in bits. Every field mask tested in
     * executeBindings contains 0x800 (for example 0xc01 = 0x800 | 0x400 | 0x1), so this single bit
     * forces every field to be read and every view to be set. The listener attachment is keyed on
     * that bit as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // The child toolbar binding has its own dirty state, so it must be invalidated separately.
        popupToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if any of this binding's bits is set or the included toolbar still has
     * pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (popupToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted, and any other id returns false. A value of the wrong type
     * makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (belmevo.app.ui.user.BR.viewModel == variableId) {
            setViewModel((belmevo.app.ui.user.usersignup.SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x400 appears in every field mask, so replacing the model makes the next bind re-read
     * and re-register all ten fields against the new instance. notifyPropertyChanged tells
     * observers of this binding's viewModel property; requestRebind schedules executeBindings.
     */
    @Override
    public void setViewModel(@Nullable belmevo.app.ui.user.usersignup.SignUpViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(belmevo.app.ui.user.BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the index passed to updateRegistration, from 0 to 9. Each case casts the
     * observable to that field's type and marks its bit. Unknown ids return false, so no rebind is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneOrEmailHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVerification((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitle((android.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 4 :
                return onChangeViewModelNextButtonText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsFromAuth((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelVerificationIamgeVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelVerificationImage((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 8 :
                return onChangeViewModelButtonText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelPhoneOrEmailString((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1 and returns true to request a rebind; any
     * other property id is ignored. For example, phoneOrEmailHint.set(x) notifies with _all, sets
     * 0x1, and the next bind runs only the hint branch.
     */
    private boolean onChangeViewModelPhoneOrEmailHint(android.databinding.ObservableField<java.lang.String> ViewModelPhoneOrEmailHint, int fieldId) {
        if (fieldId == belmevo.app.ui.user.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same rule applies to viewModel.verification, marking bit 0x2.
     */
    private boolean onChangeViewModelVerification(android.databinding.ObservableField<java.lang.String> ViewModelVerification, int fieldId) {
        if (fieldId == belmevo.app.ui.user.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4 for the title.
     */
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.CharSequence> ViewModelTitle, int fieldId) {
        if (fieldId == belmevo.app.ui.user.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8 for the subtitle.
     */
    private boolean onChangeViewModelSubtitle(android.databinding.ObservableField<java.lang.CharSequence> ViewModelSubtitle, int fieldId) {
        if (fieldId == belmevo.app.ui.user.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x10 for nextButtonText.
     */
    private boolean onChangeViewModelNextButtonText(android.databinding.ObservableField<java.lang.String> ViewModelNextButtonText, int fieldId) {
        if (fieldId == belmevo.app.ui.user.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x20 for isFromAuth.
     */
    private boolean onChangeViewModelIsFromAuth(android.databinding.ObservableBoolean ViewModelIsFromAuth, int fieldId) {
        if (fieldId == belmevo.app.ui.user.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x40 for verificationIamgeVisibility.
     */
    private boolean onChangeViewModelVerificationIamgeVisibility(android.databinding.ObservableBoolean ViewModelVerificationIamgeVisibility, int fieldId) {
        if (fieldId == belmevo.app.ui.user.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x80 for verificationImage.
     */
    private boolean onChangeViewModelVerificationImage(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelVerificationImage, int fieldId) {
        if (fieldId == belmevo.app.ui.user.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x100 for buttonText.
     */
    private boolean onChangeViewModelButtonText(android.databinding.ObservableField<java.lang.String> ViewModelButtonText, int fieldId) {
        if (fieldId == belmevo.app.ui.user.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x200 for phoneOrEmailString.
     */
    private boolean onChangeViewModelPhoneOrEmailString(android.databinding.ObservableField<java.lang.String> ViewModelPhoneOrEmailString, int fieldId) {
        if (fieldId == belmevo.app.ui.user.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies all pending changes in one pass. It first reads the dirty fields, then sets the
     * views, then runs the toolbar's bindings.
     */
    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock. A change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals default to null, false or 0. When the model or a field is null, views receive
        // those defaults; for example, a null title sets primaryTextView's text to null.
        belmevo.app.ui.user.usersignup.SignUpViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelPhoneOrEmailHint = null;
        java.lang.String viewModelPhoneOrEmailHintGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelVerification = null;
        java.lang.String viewModelVerificationGet = null;
        android.databinding.ObservableField<java.lang.CharSequence> viewModelTitle = null;
        java.lang.CharSequence viewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.CharSequence> viewModelSubtitle = null;
        java.lang.CharSequence viewModelSubtitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelNextButtonText = null;
        java.lang.String viewModelNextButtonTextGet = null;
        android.databinding.ObservableBoolean viewModelIsFromAuth = null;
        boolean viewModelIsFromAuthBoolean = false;
        int viewModelIsFromAuthViewGONEViewVISIBLE = 0;
        int viewModelIsFromAuthViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean viewModelVerificationIamgeVisibility = null;
        boolean viewModelVerificationIamgeVisibilityBoolean = false;
        int viewModelVerificationIamgeVisibilityViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelVerificationImage = null;
        android.graphics.drawable.Drawable viewModelVerificationImageGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelButtonText = null;
        java.lang.String viewModelButtonTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPhoneOrEmailString = null;
        java.lang.String viewModelPhoneOrEmailStringGet = null;
        // viewModel.phoneOrEmailString is not empty
        boolean hasPhoneOrEmail = false;

        // 0xfff covers flags 0 to 11. Bits from 0x1000 upward are only ever set on the local copy
        // below.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Each field branch fires when its own bit, the model bit 0x400, or the full-bind bit
            // 0x800 is set.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneOrEmailHint
                        viewModelPhoneOrEmailHint = viewModel.phoneOrEmailHint;
                    }
                    // Registers this binding as a listener on the current observable, or clears
                    // the slot when it is null, replacing whatever was registered before. Later
                    // set() calls then reach onFieldChange with id 0.
                    updateRegistration(0, viewModelPhoneOrEmailHint);

                    if (viewModelPhoneOrEmailHint != null) {
                        // read viewModel.phoneOrEmailHint.get()
                        viewModelPhoneOrEmailHintGet = viewModelPhoneOrEmailHint.get();
                    }
            }
            // Same read-and-register sequence for the verification string, using slot 1.
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verification
                        viewModelVerification = viewModel.verification;
                    }
                    updateRegistration(1, viewModelVerification);

                    if (viewModelVerification != null) {
                        // read viewModel.verification.get()
                        viewModelVerificationGet = viewModelVerification.get();
                    }
            }
            // Title, slot 2.
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(2, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // Subtitle, slot 3.
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.subtitle;
                    }
                    updateRegistration(3, viewModelSubtitle);

                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
            // nextButtonText, slot 4.
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nextButtonText
                        viewModelNextButtonText = viewModel.nextButtonText;
                    }
                    updateRegistration(4, viewModelNextButtonText);

                    if (viewModelNextButtonText != null) {
                        // read viewModel.nextButtonText.get()
                        viewModelNextButtonTextGet = viewModelNextButtonText.get();
                    }
            }
            // isFromAuth drives two opposite visibilities. When true, secondaryTextView becomes
            // VISIBLE and tertiaryTextView GONE; when false, the reverse.
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFromAuth
                        viewModelIsFromAuth = viewModel.isFromAuth;
                    }
                    updateRegistration(5, viewModelIsFromAuth);

                    if (viewModelIsFromAuth != null) {
                        // read viewModel.isFromAuth.get()
                        viewModelIsFromAuthBoolean = viewModelIsFromAuth.get();
                    }

                    // Records on the local mask which side of the conditional was taken: true adds
                    // 0x2000 and 0x8000, false adds 0x1000 and 0x4000. mDirtyFlags itself is
                    // untouched.
                    if((dirtyFlags & 0xc20L) != 0) {
                        if(viewModelIsFromAuthBoolean) {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                        }
                    }

                    // read viewModel.isFromAuth.get() ? View.GONE : View.VISIBLE
                    viewModelIsFromAuthViewGONEViewVISIBLE = (viewModelIsFromAuthBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    // read viewModel.isFromAuth.get() ? View.VISIBLE : View.GONE
                    viewModelIsFromAuthViewVISIBLEViewGONE = (viewModelIsFromAuthBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // Visibility flag for the verification view, slot 6: true gives VISIBLE, false GONE.
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verificationIamgeVisibility
                        viewModelVerificationIamgeVisibility = viewModel.verificationIamgeVisibility;
                    }
                    updateRegistration(6, viewModelVerificationIamgeVisibility);

                    if (viewModelVerificationIamgeVisibility != null) {
                        // read viewModel.verificationIamgeVisibility.get()
                        viewModelVerificationIamgeVisibilityBoolean = viewModelVerificationIamgeVisibility.get();
                    }

                    // Records the chosen branch locally: 0x20000 for true, 0x10000 for false.
                    if((dirtyFlags & 0xc40L) != 0) {
                        if(viewModelVerificationIamgeVisibilityBoolean) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }

                    // read viewModel.verificationIamgeVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelVerificationIamgeVisibilityViewVISIBLEViewGONE = (viewModelVerificationIamgeVisibilityBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // Verification image drawable, slot 7.
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verificationImage
                        viewModelVerificationImage = viewModel.verificationImage;
                    }
                    updateRegistration(7, viewModelVerificationImage);

                    if (viewModelVerificationImage != null) {
                        // read viewModel.verificationImage.get()
                        viewModelVerificationImageGet = viewModelVerificationImage.get();
                    }
            }
            // buttonText, slot 8; its mask 0xd00 is 0x100 | 0x400 | 0x800.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.buttonText;
                    }
                    updateRegistration(8, viewModelButtonText);

                    if (viewModelButtonText != null) {
                        // read viewModel.buttonText.get()
                        viewModelButtonTextGet = viewModelButtonText.get();
                    }
            }
            // phoneOrEmailString, slot 9; its mask 0xe00 is 0x200 | 0x400 | 0x800.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneOrEmailString
                        viewModelPhoneOrEmailString = viewModel.phoneOrEmailString;
                    }
                    updateRegistration(9, viewModelPhoneOrEmailString);

                    if (viewModelPhoneOrEmailString != null) {
                        // read viewModel.phoneOrEmailString.get()
                        viewModelPhoneOrEmailStringGet = viewModelPhoneOrEmailString.get();
                    }

                    // True only for a non-null, non-empty string: null gives length 0, so false;
                    // "" gives false; "a" gives true. It is computed and used under the same 0xe00
                    // mask, so its false default never reaches the button on other passes.
                    hasPhoneOrEmail = (viewModelPhoneOrEmailStringGet != null ? viewModelPhoneOrEmailStringGet.length() : 0) > 0;
            }
        }

        // The submit button is enabled only while the account text is non-empty. The text is also
        // pushed back into accountInput to keep the view in step with the model.
        if ((dirtyFlags & 0xe00L) != 0) {
            this.submitButton.setEnabled(hasPhoneOrEmail);
            this.accountInput.setEditTextString(viewModelPhoneOrEmailStringGet);
        }
        // The submit button's label comes from buttonText.
        if ((dirtyFlags & 0xd00L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, viewModelButtonTextGet);
        }
        // The toolbar gets the view model only on a model swap or full bind; field changes alone
        // do not re-pass it.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.popupToolbar.setViewModel(viewModel);
        }
        // secondaryTextView shows nextButtonText.
        if ((dirtyFlags & 0xc10L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryTextView, viewModelNextButtonTextGet);
        }
        // Applies the two opposite visibilities computed from isFromAuth.
        if ((dirtyFlags & 0xc20L) != 0) {
            this.secondaryTextView.setVisibility(viewModelIsFromAuthViewVISIBLEViewGONE);
            this.tertiaryTextView.setVisibility(viewModelIsFromAuthViewGONEViewVISIBLE);
        }
        // tertiaryTextView shows the subtitle.
        if ((dirtyFlags & 0xc08L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryTextView, viewModelSubtitleGet);
        }
        // primaryTextView shows the title.
        if ((dirtyFlags & 0xc04L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.primaryTextView, viewModelTitleGet);
        }
        // Shows or hides the whole verification view.
        if ((dirtyFlags & 0xc40L) != 0) {
            this.verificationView.setVisibility(viewModelVerificationIamgeVisibilityViewVISIBLEViewGONE);
        }
        // The drawable is applied through LogInViewModel's static bindVerificationImage, not set
        // directly on the view.
        if ((dirtyFlags & 0xc80L) != 0) {
            belmevo.app.ui.user.userlogin.LogInViewModel.bindVerificationImage(this.verificationView, viewModelVerificationImageGet);
        }
        // Pushes the model's verification string into the view, the reverse direction of
        // verificationStringListener.
        if ((dirtyFlags & 0xc02L) != 0) {
            this.verificationView.setVerificationString(viewModelVerificationGet);
        }
        // Runs only on the 0x800 full bind, so setViewModel alone does not reattach the listeners.
        // They read this.viewModel when each event fires, so they follow model swaps without
        // reattaching.
        if ((dirtyFlags & 0x800L) != 0) {
            belmevo.app.ui.base.widget.VerificationView.setVerificationStringListener(this.verificationView, this.verificationStringListener);
            belmevo.app.uikit.widget.YQEditText.setEditTextStringListener(this.accountInput, editTextStringListener);
        }
        // The account input's hint comes from phoneOrEmailHint.
        if ((dirtyFlags & 0xc01L) != 0) {
            this.accountInput.setHint(viewModelPhoneOrEmailHintGet);
        }
        // Runs the included toolbar's pending bindings after this binding's own views have been
        // updated.
        executeBindingsOn(this.popupToolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phoneOrEmailHint
        flag 1 (0x2L): viewModel.verification
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.subtitle
        flag 4 (0x10L): viewModel.nextButtonText
        flag 5 (0x20L): viewModel.isFromAuth
        flag 6 (0x40L): viewModel.verificationIamgeVisibility
        flag 7 (0x80L): viewModel.verificationImage
        flag 8 (0x100L): viewModel.buttonText
        flag 9 (0x200L): viewModel.phoneOrEmailString
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    */
}
