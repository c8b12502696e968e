/*
 * Holds the views of the change-password layout and the bound ChangePasswordViewModel for
 * subclasses that perform the binding. The constructor only stores the views it is given, in its
 * parameter order; the model reaches subclasses through the abstract setViewModel.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.ui.user.userchangepassword.ChangePasswordViewModel;
import belmevo.app.uikit.widget.YQEditText;

/**
 * Base binding of the change-password layout: the three password edits, the submit button, the
 * head separator, the container and the toolbar, plus the bound ChangePasswordViewModel.
 */
public abstract class ChangePasswordBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final YQEditText confirmPasswordEdit;
    @NonNull
    public final View headSeparator;
    @NonNull
    public final YQEditText newPasswordEdit;
    @NonNull
    public final YQEditText oldPasswordEdit;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Written by a subclass's setViewModel; null until one is given.
     */
    @Bindable
    protected ChangePasswordViewModel viewModel;

    /**
     * Views are matched by position: button, confirm edit, separator, new edit, old edit,
     * container, toolbar; the three edits share a type, so swapping them still compiles.
     */
    protected ChangePasswordBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatButton submitButton, YQEditText confirmPasswordEdit, View headSeparator
        , YQEditText newPasswordEdit, YQEditText oldPasswordEdit, LinearLayout containerLayout, Toolbar toolbar
        ) {
        // No included binding is registered here, as none of these views is one.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.headSeparator = headSeparator;
        this.newPasswordEdit = newPasswordEdit;
        this.oldPasswordEdit = oldPasswordEdit;
        this.containerLayout = containerLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);
}
