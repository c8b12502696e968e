/*
 * Base type for the reset-password screen binding: it holds the five views a subclass resolves
 * from the layout and the bindable view model, and leaves setViewModel abstract.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ResetPasswordBinding extends android.databinding.ViewDataBinding {
    @Bindable
    protected belmevo.app.ui.user.userresetpassword.ResetPasswordViewModel viewModel;
    @NonNull
    public final android.support.v7.widget.AppCompatButton submitButton;
    @NonNull
    public final belmevo.app.uikit.widget.YQEditText passwordInput;
    @NonNull
    public final android.view.View headSeparator;
    @NonNull
    public final belmevo.app.uikit.widget.YQEditText confirmInput;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    protected ResetPasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.AppCompatButton submitButton
        , belmevo.app.uikit.widget.YQEditText passwordInput
        , android.view.View headSeparator
        , belmevo.app.uikit.widget.YQEditText confirmInput
        , android.widget.LinearLayout rootLayout
        ) {
        // localFieldCount is how many observables the subclass may register; the view fields are
        // final and set only here.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.passwordInput = passwordInput;
        this.headSeparator = headSeparator;
        this.confirmInput = confirmInput;
        this.rootLayout = rootLayout;
    }
    /**
     * The implementation shown stores the model in viewModel and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable belmevo.app.ui.user.userresetpassword.ResetPasswordViewModel ViewModel);

}
