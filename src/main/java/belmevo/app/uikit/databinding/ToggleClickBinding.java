/*
 * Abstract binding base that holds a click listener and a loading flag as bindable fields;
 * LoadingButtonBinding implements both setters to store the value, mark it dirty and schedule a
 * rebind.
 */
package belmevo.app.uikit.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ToggleClickBinding extends ViewDataBinding {

    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected Boolean loadingFlag;

    protected ToggleClickBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setLoading(@Nullable Boolean loadingFlag);
}
