/*
 * Declares the typed binding for a verification view: an image view, a refresh RelativeLayout and
 * a YQEditText, plus a bindable text value. setText is abstract, while getText returns the stored
 * field. The inflate helpers load R.layout.verification_view through DataBindingUtil and cast the
 * result to this type.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import belmevo.app.ui.user.R;
import belmevo.app.uikit.widget.YQEditText;

public abstract class VerificationViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivVerification;
    @NonNull
    public final YQEditText editText;
    @NonNull
    public final RelativeLayout refreshLayout;
    @Bindable
    protected String text;

    /**
     * The parameter order is image, refresh layout, edit text, which differs from the field order;
     * VerificationViewBindingImpl passes bindings 2, 3 and 1 in that order.
     */
    protected VerificationViewBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView iv_verification, RelativeLayout refreshLayout, YQEditText editText) {
        super(bindingComponent, root_, localFieldCount);
        this.ivVerification = iv_verification;
        this.refreshLayout = refreshLayout;
        this.editText = editText;
    }

    public abstract void setText(@Nullable String text);

    @Nullable
    public String getText() {
        // Returns the last value given to setText, including one copied back from the edit field
        // by the implementation's listener; it does not read the edit field itself.
        return text;
    }

    @NonNull
    public static VerificationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null unless one has been set globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VerificationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the layout's binding class being this type or a subclass.
        return (VerificationViewBinding)DataBindingUtil.inflate(inflater, R.layout.verification_view, root, attachToRoot, bindingComponent);
    }
}
