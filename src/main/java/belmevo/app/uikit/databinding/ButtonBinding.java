package belmevo.app.uikit.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for view_common_loading: a content stub, a progress bar, and an error panel with a
 * message and a retry button.
 */
public abstract class ButtonBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final ImageView errorImage;
    @NonNull
    public final LinearLayout errorView;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final TextView label;
    @NonNull
    public final ViewStubProxy stub;

    @Bindable
    protected Boolean visible;
    @Bindable
    protected String text;
    @Bindable
    protected Boolean enabled;
    @Bindable
    protected String subText;
    @Bindable
    protected View.OnClickListener clickListener;

    protected ButtonBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AppCompatButton button
            , ImageView errorImage
            , LinearLayout errorView
            , FrameLayout frame
            , TextView label
            , ViewStubProxy stub
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.errorImage = errorImage;
        this.errorView = errorView;
        this.frame = frame;
        this.label = label;
        this.stub = stub;
    }

    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setText(@Nullable String text);

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setSubText(@Nullable String subText);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
