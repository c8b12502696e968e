/*
 * Declares the typed binding for a screen driven by NewEmailViewModel. It holds fixed references
 * to a submit button, a divider, a container, two AppCompatTextViews and two YQEditText fields,
 * plus a bindable view model whose setter a concrete subclass supplies.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.ui.user.usermodifyemail.NewEmailViewModel;
import belmevo.app.uikit.widget.YQEditText;

public abstract class ModifyEmailBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final YQEditText emailEdit;
    @NonNull
    public final YQEditText codeEdit;
    @Bindable
    protected NewEmailViewModel viewModel;

    /**
     * Receives the views already found by the subclass; hintTextTv and titleTextTv are stored as
     * hintText and titleText, so parameter and field names differ.
     */
    protected ModifyEmailBinding2(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , AppCompatButton submitButton, View divider, LinearLayout container, AppCompatTextView hintTextTv
        , AppCompatTextView titleTextTv, YQEditText emailEdit, YQEditText codeEdit) {
        super(bindingComponent, root_, localFieldCount);
        this.submitButton = submitButton;
        this.divider = divider;
        this.container = container;
        this.hintText = hintTextTv;
        this.titleText = titleTextTv;
        this.emailEdit = emailEdit;
        this.codeEdit = codeEdit;
    }

    public abstract void setViewModel(@Nullable NewEmailViewModel viewModel);
}
