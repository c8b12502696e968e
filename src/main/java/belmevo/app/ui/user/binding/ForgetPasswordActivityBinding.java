/*
 * Exposes the forgot-password views as public final fields, so a caller reaches the email field
 * and both buttons without looking them up, and keeps the bound view model for a subclass to apply
 * to them.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import belmevo.app.ui.user.userforgetpassword.ForgetPasswordViewModel;
import belmevo.app.uikit.widget.YQEditText;

/**
 * Base binding of the forgot-password layout: the email input, the send-code and confirm buttons,
 * and the bound ForgetPasswordViewModel.
 */
public abstract class ForgetPasswordActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final YQEditText emailInput;
    @NonNull
    public final AppCompatButton sendCodeButton;
    @Bindable
    protected ForgetPasswordViewModel viewModel;

    /**
     * A subclass passes in the three views it located in the layout; each is stored once here and
     * never reassigned.
     */
    protected ForgetPasswordActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatButton confirmButton, YQEditText emailInput, AppCompatButton sendCodeButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.emailInput = emailInput;
        this.sendCodeButton = sendCodeButton;
    }

    /**
     * Declared to accept null, so a subclass must cope with a missing view model.
     */
    public abstract void setViewModel(@Nullable ForgetPasswordViewModel viewModel);
}
