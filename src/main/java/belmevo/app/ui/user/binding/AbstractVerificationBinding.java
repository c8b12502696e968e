/*
 * Holds the views of a verification screen: a submit button, a divider, a container, three text
 * views and a YQEditText input, plus a bindable CheckVerificationViewModel. Concrete bindings
 * extend it, pass in the views they locate and implement setViewModel, which stores the model and
 * schedules the views to be refreshed from it.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.ui.user.usercheckverification.CheckVerificationViewModel;
import belmevo.app.uikit.widget.YQEditText;

public abstract class AbstractVerificationBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.AppCompatButton submitButton;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatTextView captionText;
    @NonNull
    public final YQEditText inputField;
    /**
     * Read by subclasses when they bind; it is replaced only through their setViewModel
     * implementation.
     */
    @Bindable
    protected CheckVerificationViewModel viewModel;

    /**
     * Subclasses pass the views in a fixed parameter order, so a subclass must cast each mapped
     * view to the parameter in its position.
     */
    protected AbstractVerificationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.support.v7.widget.AppCompatButton submitButton
            , View divider
            , LinearLayout container
            , AppCompatTextView hintText
            , AppCompatTextView labelText
            , AppCompatTextView captionText
            , YQEditText inputField
            ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.divider = divider;
        this.container = container;
        this.hintText = hintText;
        this.labelText = labelText;
        this.captionText = captionText;
        this.inputField = inputField;
    }
    public abstract void setViewModel(@Nullable CheckVerificationViewModel viewModel);

}
