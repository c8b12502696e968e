/*
 * Describes the bindable surface of the pay-callback layout: nullable texts, an icon resource, an
 * enabled flag, a text color, gravity and a click handler. Each of these changes only through an
 * abstract setter that a concrete subclass implements. The inflate methods build the layout with
 * no parent and return it typed as this class, and the constructor ties an included toolbar
 * binding to this one.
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

import belmevo.app.ui.user.R;
import belmevo.app.uikit.databinding.ButtonBinding2;

public abstract class PayCallbackDialogBinding extends ViewDataBinding {

    @Nullable
    @Bindable
    protected View.OnClickListener clickHandler;
    @Nullable
    @Bindable
    protected Boolean enabled;
    @Nullable
    @Bindable
    protected Integer iconRes;
    /**
     * Primitive, so it reads 0 until setTextColor is called, unlike the nullable fields beside it;
     * gravity below behaves the same way.
     */
    @Bindable
    protected int textColor;
    @Nullable
    @Bindable
    protected String title;
    @Nullable
    @Bindable
    protected String subtitle;
    @Nullable
    @Bindable
    protected String negativeText;
    @Nullable
    @Bindable
    protected String positiveText;
    @Nullable
    @Bindable
    protected String message;


    /**
     * Binding of the included toolbar layout, registered as a contained binding in the
     * constructor.
     */
    @NonNull
    public final ButtonBinding2 includeToolbar;

    @Nullable
    @Bindable
    protected String hint;

    @Bindable
    protected int gravity;

    protected PayCallbackDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ButtonBinding2 includeToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.includeToolbar = includeToolbar;
        // Marking it as contained routes the toolbar binding's rebind requests through this
        // binding instead of leaving it to rebind on its own.
        setContainedBinding(this.includeToolbar);
    }

    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setIconRes(@Nullable Integer iconRes);

    public abstract void setTextColor(int textColor);

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setNegativeText(@Nullable String negativeText);

    public abstract void setPositiveText(@Nullable String positiveText);

    public abstract void setMessage(@Nullable String message);

    public abstract void setHint(@Nullable String hint);

    public abstract void setGravity(int gravity);

    @NonNull
    public static PayCallbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the process-wide default DataBindingComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayCallbackDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the returned root is detached and
        // the caller must place it; the cast holds only while dialog_pay_callback produces this
        // binding type.
        return (PayCallbackDialogBinding)DataBindingUtil.inflate(inflater,
                R.layout.dialog_pay_callback, null, false,
                bindingComponent);
    }

}
