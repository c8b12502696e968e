/*
 * Declares the abstract binding for a list screen with an empty state: references to an image, a
 * recycler view, a relative layout and a text view, plus three bindable values. Subclasses
 * implement the setters, which record a value and schedule the binding pass that applies it to
 * these views.
 */
package belmevo.app.uikit.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class EmptyListBinding extends ViewDataBinding {
    
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlEmpty;
    @NonNull
    public final TextView tvEmpty;
    // variables
    @Bindable
    protected Boolean showEmpty;
    @Bindable
    protected String emptyText;
    @Bindable
    protected Integer textColor;

    protected EmptyListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivEmpty
        , RecyclerView recyclerView
        , RelativeLayout rlEmpty
        , TextView tvEmpty
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivEmpty = ivEmpty;
        this.recyclerView = recyclerView;
        this.rlEmpty = rlEmpty;
        this.tvEmpty = tvEmpty;
    }
    public abstract void setShowEmpty(@Nullable Boolean showEmpty);
    public abstract void setEmptyText(@Nullable String emptyText);
    public abstract void setTextColor(@Nullable Integer textColor);

}
