/*
 * Abstract base for bindings whose layout has a RecyclerView plus a header, an action button and a
 * footer. It keeps the RecyclerView reference and the bindable values, while subclasses such as
 * ListActionBinding implement the setters that store a value and mark it for rebinding.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecyclerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected Boolean progressHidden;
    @Bindable
    protected String headerText;
    @Bindable
    protected String actionText;
    @Bindable
    protected View.OnClickListener actionClickListener;
    @Bindable
    protected Boolean buttonEnabled;
    @Bindable
    protected String footerText;
    /**
     * localFieldCount is the number of observable slots the subclass registers; ListActionBinding
     * passes 0.
     */
    protected RecyclerBinding(DataBindingComponent bindingComponent,View root,int localFieldCount,
                              RecyclerView recyclerView){
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setActionClickListener(@Nullable View.OnClickListener actionClickListener);
    public abstract void setHeaderText(@Nullable String headerText);
    public abstract void setProgressHidden(@Nullable Boolean progressHidden);
    public abstract void setActionText(@Nullable String actionText);
    public abstract void setButtonEnabled(@Nullable Boolean buttonEnabled);
    public abstract void setFooterText(@Nullable String footerText);
}
