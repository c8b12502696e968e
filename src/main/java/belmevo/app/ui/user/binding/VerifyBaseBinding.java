/*
 * Abstract base for a verification screen binding. It holds the screen's views, the included
 * verify input binding and the values to bind, and leaves the setters to subclasses such as
 * VerifyCodeBinding. The constructor only stores the views handed to it and links the included
 * binding to this one.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import belmevo.app.uikit.databinding.InputBindingBase;
import belmevo.app.uikit.databinding.observable.YQObservableString;

public abstract class VerifyBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    /**
     * Binding of an included input layout rather than a view; VerifyCodeBinding pushes values into
     * it and runs its bindings from its own pass.
     */
    @NonNull
    public final InputBindingBase verifyItem;
    @NonNull
    public final TextView number1View;
    @NonNull
    public final TextView number2View;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView contentView;
    @Bindable
    protected String contentText;
    @Bindable
    protected String titleText;
    @Bindable
    protected String verifyLabel;
    /**
     * The only observable value here; VerifyCodeBinding listens to it and derives the submit
     * button's enabled state from its length.
     */
    @Bindable
    protected YQObservableString verifyInput;
    @Bindable
    protected String verifyHint;
    /**
     * Boxed and nullable; VerifyCodeBinding passes it unchanged to verifyItem.setEnabled.
     */
    @Bindable
    protected Boolean verifyVisible;
    @Bindable
    protected View.OnClickListener verifyClickListener;
    @Bindable
    protected View.OnClickListener submitClickListener;
    @Bindable
    protected String submitText;
    @Bindable
    protected String hintText;
    @Bindable
    protected String subtitleText;
    @Bindable
    protected String descriptionText;
    @Bindable
    protected View.OnClickListener descriptionClickListener;
    /**
     * Argument order matters and differs from the field order: submit button, verify binding, the
     * two number views, root layout, then title, hint, subtitle, description and content views.
     */
    protected VerifyBaseBinding(DataBindingComponent bindingComponent,View root,int localFieldCount,
                                Button submitButton, InputBindingBase verify, TextView number1View,
                                TextView number2View, ConstraintLayout rootLayout,
                                TextView title,TextView hintView,TextView subtitle,
                                TextView description,TextView content){
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.verifyItem = verify;
        // Makes verifyItem a contained binding, so its rebind requests go through this binding
        // instead of being scheduled on their own.
        this.setContainedBinding(verifyItem);
        this.number1View = number1View;
        this.number2View = number2View;
        this.rootLayout = rootLayout;
        this.titleView = title;
        this.hintView = hintView;
        this.subtitleView = subtitle;
        this.descriptionView = description;
        this.contentView = content;
    }

    /**
     * VerifyCodeBinding implements each setter by storing the value, setting one dirty bit and
     * requesting a rebind.
     */
    public abstract void setVerifyClickListener(@Nullable View.OnClickListener verifyClickListener);
    public abstract void setContentText(@Nullable String contentText);
    public abstract void setVerifyInput(@Nullable YQObservableString verifyInput);
    public abstract void setSubmitClickListener(@Nullable View.OnClickListener submitClickListener);
    public abstract void setVerifyVisible(@Nullable Boolean verifyVisible);
    public abstract void setTitleText(@Nullable String titleText);
    public abstract void setDescriptionClickListener(@Nullable View.OnClickListener descriptionClickListener);
    public abstract void setVerifyLabel(@Nullable String verifyLabel);
    public abstract void setVerifyHint(@Nullable String verifyHint);
    public abstract void setSubmitText(@Nullable String submitText);
    public abstract void setHintText(@Nullable String hintText);
    public abstract void setSubtitleText(@Nullable String subtitleText);
    public abstract void setDescriptionText(@Nullable String descriptionText);
}
