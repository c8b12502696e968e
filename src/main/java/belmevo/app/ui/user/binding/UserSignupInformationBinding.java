/*
 * Declares the abstract binding for a sign-up information screen. It holds final references to six
 * views and a bindable view model field. Applying a view model is left to a subclass through
 * setViewModel. The constructor hands the binding component, root and local field count to
 * ViewDataBinding, then stores the views it is given.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class UserSignupInformationBinding extends android.databinding.ViewDataBinding {
    // Views
    @NonNull
    public final android.support.v7.widget.AppCompatButton nextButton;
    @NonNull
    public final belmevo.app.uikit.widget.YQEditText phoneEdit;
    @NonNull
    public final android.view.View headDivider;
    @NonNull
    public final belmevo.app.uikit.widget.YQEditText codeEdit;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @Bindable
    protected belmevo.app.ui.user.usersignupinformation.SignUpInformationViewModel viewModel;

    /**
     * The caller must already have resolved every view; the constructor looks nothing up and only
     * stores the references.
     */
    protected UserSignupInformationBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v7.widget.AppCompatButton nextButton
        , belmevo.app.uikit.widget.YQEditText phoneEdit
        , android.view.View headDivider
        , belmevo.app.uikit.widget.YQEditText codeEdit
        , android.widget.LinearLayout bottomLayout
        , android.support.v7.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.phoneEdit = phoneEdit;
        this.headDivider = headDivider;
        this.codeEdit = codeEdit;
        this.bottomLayout = bottomLayout;
        this.toolbar = toolbar;
    }

    /**
     * The argument may be null; a subclass then binds views against no model.
     */
    public abstract void setViewModel(@Nullable belmevo.app.ui.user.usersignupinformation.SignUpInformationViewModel ViewModel);
}
