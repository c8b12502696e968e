/*
 * Wires EntranceViewModel into the entrance screen in two independent ways. For text, three
 * observable strings each hold a registration slot (0 title, 1 description, 2 footer) and a dirty
 * bit, and a change rewrites only its own TextView, while a new view model (0x8) or a full pass
 * (0x10) rewrites all three. For clicks, two bridge listeners made once in the constructor are
 * attached on the full pass and route back into onClick with source ids 1 and 2, which forward to
 * whatever view model is set at click time.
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
 * Binds EntranceViewModel to the entrance screen: title, description and footer texts; the sign-in
 * provider buttons go to onOAuthClick and the log-in, sign-up and cancel views to
 * onNavigationClick, which tell them apart by view id.
 */
public class ActivityMainUserEntranceBinding extends EntranceBindingBase implements belmevo.app.ui.user.generated.callback.ClickListenerBridge.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Twelve views get fixed id slots 4 to 15; the root and the three text views at slots 0 to
        // 3 are found by their tags.
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.button_container, 5);
        sViewsWithIds.put(R.id.account_layout, 6);
        sViewsWithIds.put(R.id.phone_layout, 7);
        sViewsWithIds.put(R.id.third_party_layout, 8);
        sViewsWithIds.put(R.id.agreement_layout, 9);
        sViewsWithIds.put(R.id.btn_log_in, 10);
        sViewsWithIds.put(R.id.btn_vk, 11);
        sViewsWithIds.put(R.id.btn_qq, 12);
        sViewsWithIds.put(R.id.btn_facebook, 13);
        sViewsWithIds.put(R.id.btn_google, 14);
        sViewsWithIds.put(R.id.btn_sign_up, 15);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView descriptionView;
    @NonNull
    private final android.widget.TextView footerView;
    @Nullable
    private final View.OnClickListener oauthClickListener;
    @Nullable
    private final View.OnClickListener navigationClickListener;

    public ActivityMainUserEntranceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots in total: 0 to 3 by tag, 4 to 15 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityMainUserEntranceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, one per text field; the remaining arguments
        // hand the buttons and containers to the base class.
        super(bindingComponent, root, 3
            , (android.support.v7.widget.AppCompatButton) bindings[10]
            , (android.support.v7.widget.AppCompatButton) bindings[11]
            , (android.support.v7.widget.AppCompatButton) bindings[12]
            , (android.support.v7.widget.AppCompatButton) bindings[13]
            , (android.support.v7.widget.AppCompatButton) bindings[14]
            , (android.support.v7.widget.AppCompatButton) bindings[15]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (belmevo.app.uikit.widget.IconFontTextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.titleView = (android.widget.TextView) bindings[1];
        this.descriptionView = (android.widget.TextView) bindings[2];
        this.footerView = (android.widget.TextView) bindings[3];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        // Each bridge carries a source id, 1 or 2, which onClick switches on; both exist before
        // invalidateAll schedules the first pass that attaches them.
        oauthClickListener = new belmevo.app.ui.user.generated.callback.ClickListenerBridge(this, 1);
        navigationClickListener = new belmevo.app.ui.user.generated.callback.ClickListenerBridge(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-pass bit; it is in every text mask and alone decides when click
            // listeners are attached.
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
        // Only BR.viewModel is accepted; other ids return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((belmevo.app.ui.user.userentrance.EntranceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable belmevo.app.ui.user.userentrance.EntranceViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks a new view model and lies in all three text masks, so every text is
            // re-read from it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 titleText, 1
        // descriptionText, 2 footerText.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDescriptionText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFooterText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleText(android.databinding.ObservableField<java.lang.String> TitleText, int fieldId) {
        // Only BR._all, which ObservableField.set sends, marks a text dirty; the same rule holds
        // for the description and footer handlers.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescriptionText(android.databinding.ObservableField<java.lang.String> DescriptionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooterText(android.databinding.ObservableField<java.lang.String> FooterText, int fieldId) {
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
        belmevo.app.ui.user.userentrance.EntranceViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelTitleText = null;
        java.lang.String viewModelTitleTextValue = null;
        android.databinding.ObservableField<java.lang.String> viewModelDescriptionText = null;
        java.lang.String viewModelDescriptionTextValue = null;
        android.databinding.ObservableField<java.lang.String> viewModelFooterText = null;
        java.lang.String viewModelFooterTextValue = null;

        // 0x19 is 0x1 | 0x8 | 0x10. Example: setting footerText to a new string gives flags 0x4,
        // so only the 0x1c block runs and the title and description views are not touched.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // read viewModel.titleText
                viewModelTitleText = viewModel.titleText;
            }
            // Registering even a null field drops the listener on a previous view model's field,
            // so old fields stop causing rebinds.
            updateRegistration(0, viewModelTitleText);
            if (viewModelTitleText != null) {
                viewModelTitleTextValue = viewModelTitleText.get();
            }
        }

        // 0x1a is 0x2 | 0x8 | 0x10: description changed, view model replaced or full pass.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                // read viewModel.descriptionText
                viewModelDescriptionText = viewModel.descriptionText;
            }
            updateRegistration(1, viewModelDescriptionText);
            if (viewModelDescriptionText != null) {
                viewModelDescriptionTextValue = viewModelDescriptionText.get();
            }
        }

        // 0x1c is 0x4 | 0x8 | 0x10: footer changed, view model replaced or full pass.
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
                // read viewModel.footerText
                viewModelFooterText = viewModel.footerText;
            }
            updateRegistration(2, viewModelFooterText);
            if (viewModelFooterText != null) {
                viewModelFooterTextValue = viewModelFooterText.get();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With no view model or no field, each of these three views is given null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleTextValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, viewModelDescriptionTextValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, viewModelFooterTextValue);
        }
        // Listeners are attached only on a full pass; a view model swap sets 0x8 alone and leaves
        // them in place, and onClick reads the view model at click time, so clicks reach the new
        // one.
        if ((dirtyFlags & 0x10L) != 0) {
            // All four provider buttons share the single id-1 listener; the clicked view is what
            // the view model receives to distinguish them.
            this.qqLoginButton.setOnClickListener(oauthClickListener);
            this.weiboLoginButton.setOnClickListener(oauthClickListener);
            this.wechatLoginButton.setOnClickListener(oauthClickListener);
            this.phoneLoginButton.setOnClickListener(oauthClickListener);
            // Log-in, sign-up and the cancel icon share the id-2 listener.
            this.accountLoginButton.setOnClickListener(navigationClickListener);
            this.registerButton.setOnClickListener(navigationClickListener);
            this.iconText.setOnClickListener(navigationClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Dispatches on the bridge's source id; an id other than 1 or 2 matches no case and does
        // nothing.
        switch (sourceId) {
            case 1: {
                // With no view model set, the click is dropped silently.
                if (viewModel != null) {
                    viewModel.onOAuthClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onNavigationClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.descriptionText
        flag 2 (0x4L): viewModel.footerText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
