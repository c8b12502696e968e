/*
 * Abstract data-binding class for the page_track_select_category layout. It exposes the layout's
 * RecyclerView and declares three bindable variables: a title, a button label and a click
 * listener. Their setters are left to a subclass. The static inflate methods build an instance
 * through DataBindingUtil, using either the default component or one passed in.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

public abstract class PageTrackSelectCategoryBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @Bindable
    protected java.lang.String titleText;
    @Bindable
    protected java.lang.String buttonText;
    @Bindable
    protected android.view.View.OnClickListener clickListener;

    /**
     * localFieldCount goes to ViewDataBinding and sets how many observable slots a subclass may
     * register; recyclerView is fixed here for the binding's lifetime.
     */
    protected PageTrackSelectCategoryBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
    @NonNull
    public static PageTrackSelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageTrackSelectCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToParent false, so the caller must add getRoot()
        // to a hierarchy; the cast holds because DataBindingUtil returns the binding class
        // generated for this layout.
        return (PageTrackSelectCategoryBinding)android.databinding.DataBindingUtil.inflate(inflater, belmevo.app.ui.track.R.layout.page_track_select_category, null, false, bindingComponent);
    }
    public abstract void setTitleText(@Nullable java.lang.String titleText);
    public abstract void setButtonText(@Nullable java.lang.String buttonText);
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
}
