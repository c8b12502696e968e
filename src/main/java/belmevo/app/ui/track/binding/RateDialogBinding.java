/*
 * Declares the data-binding class for the rate-us dialog layout. It exposes the feedback input,
 * icon and rating bar views, and holds a bindable RateUsViewModel whose setter a subclass must
 * implement. The static inflate methods inflate R.layout.dialog_rate_us through DataBindingUtil
 * and cast the result to this type, so that layout must produce a binding of this class.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import belmevo.app.ui.base.dialog.rate.RateUsViewModel;
import belmevo.app.ui.track.R;

public abstract class RateDialogBinding extends ViewDataBinding {

    @NonNull
    public final EditText feedbackInput;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RatingBar ratingBar;
    @Bindable
    protected RateUsViewModel viewModel;

    protected RateDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText feedbackInput, ImageView icon, RatingBar ratingBar) {
        super(bindingComponent, root, localFieldCount);
        this.feedbackInput = feedbackInput;
        this.icon = icon;
        this.ratingBar = ratingBar;
    }

    public abstract void setViewModel(@Nullable belmevo.app.ui.base.dialog.rate.RateUsViewModel viewModel);

    @NonNull
    public static RateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, using the application's default
        // DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                            @Nullable DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if DataBindingUtil returns a binding that is not a
        // RateDialogBinding for this layout.
        return (RateDialogBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_rate_us, root, attachToRoot, bindingComponent);
    }
}
