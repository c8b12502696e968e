/*
 * Base type for the sign-up screen binding: it stores nine views handed in by a subclass, all
 * final and set once in the constructor, plus a protected, bindable SignUpViewModel that a
 * subclass fills through the abstract setViewModel. App code reaches these views through the
 * public fields rather than by looking them up by id.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class SignUpBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.AppCompatButton submitButton;
    @NonNull
    public final android.view.View headSeparator;
    @NonNull
    public final android.widget.LinearLayout formContainer;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView primaryTextView;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView secondaryTextView;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView tertiaryTextView;
    @NonNull
    public final belmevo.app.ui.base.widget.VerificationView verificationView;
    @NonNull
    public final belmevo.app.uikit.widget.YQEditText accountInput;
    @Bindable
    protected belmevo.app.ui.user.usersignup.SignUpViewModel viewModel;

    protected SignUpBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout rootLayout
        , android.support.v7.widget.AppCompatButton submitButton
        , android.view.View headSeparator
        , android.widget.LinearLayout formContainer
        , android.support.v7.widget.AppCompatTextView primaryTextView
        , android.support.v7.widget.AppCompatTextView secondaryTextView
        , android.support.v7.widget.AppCompatTextView tertiaryTextView
        , belmevo.app.ui.base.widget.VerificationView verificationView
        , belmevo.app.uikit.widget.YQEditText accountInput
        ) {
        // localFieldCount goes straight to the base class as the number of observables a subclass
        // may register; the parameter order is the order in which a subclass must supply the
        // views.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.headSeparator = headSeparator;
        this.formContainer = formContainer;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
        this.tertiaryTextView = tertiaryTextView;
        this.verificationView = verificationView;
        this.accountInput = accountInput;
    }
    /**
     * Left to the subclass, which decides how the model is stored and when the views are rebound.
     */
    public abstract void setViewModel(@Nullable belmevo.app.ui.user.usersignup.SignUpViewModel ViewModel);

}
