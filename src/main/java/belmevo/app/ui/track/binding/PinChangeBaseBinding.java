/*
 * Abstract binding base that exposes five views of this layout as public final fields, filled once
 * by the subclass constructor. It declares no bindable variables, so callers work with these views
 * directly.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PinChangeBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView mIconView;

    @NonNull
    public final LinearLayout mContainer;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextView mHintView;

    @NonNull
    public final AppCompatTextView mTitleView;

    /**
     * The subclass decides which mapped view goes into each parameter. The order here is icon,
     * container, input layout, hint text, title text.
     */
    protected PinChangeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   ImageView mIconView, LinearLayout mContainer, TextInputLayout inputLayout,
                                   TextView mHintView, AppCompatTextView mTitleView) {
        super(bindingComponent, root, localFieldCount);
        this.mIconView = mIconView;
        this.mContainer = mContainer;
        this.inputLayout = inputLayout;
        this.mHintView = mHintView;
        this.mTitleView = mTitleView;
    }
}
