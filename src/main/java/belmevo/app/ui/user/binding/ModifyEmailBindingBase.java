/*
 * Holds the email-change dialog's views that other code may reach directly (submit button,
 * divider, header layout, description and title text views, and the email input) plus the bindable
 * view model. A subclass supplies the views from the mapped layout and implements the binding
 * logic.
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

import belmevo.app.ui.user.usermodifyemail.ModifyEmailCodeViewModel;
import belmevo.app.uikit.widget.YQEditText;

public abstract class ModifyEmailBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final AppCompatTextView descriptionView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final YQEditText emailField;
    @Bindable
    protected ModifyEmailCodeViewModel viewModel;

    /**
     * The subclass casts these from its bindings array and passes the count of observable fields
     * it registers. All six views are assigned here once and, being final, never replaced.
     */
    protected ModifyEmailBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatButton submitButton, View divider, LinearLayout headerLayout, AppCompatTextView descriptionView, AppCompatTextView titleView, YQEditText emailField
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
        this.emailField = emailField;
    }
    /**
     * ModifyEmailBinding's implementation stores the model, marks its dirty bit and schedules a
     * rebind; passing null clears the bound values.
     */
    public abstract void setViewModel(@Nullable ModifyEmailCodeViewModel viewModel);

}
