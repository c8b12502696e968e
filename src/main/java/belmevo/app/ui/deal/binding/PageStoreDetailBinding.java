/*
 * Abstract binding base for the store-detail page layout. It exposes six views as public final
 * fields, holds four bindable values with abstract setters, and offers static inflate helpers that
 * return the binding for R.layout.page_store_detail. Subclasses supply the setters and the binding
 * pass that move imageUrl, background, clickListener and label onto the views.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import belmevo.app.ui.deal.R;

public abstract class PageStoreDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ViewStubProxy contentStub;
    @NonNull
    public final CardView card;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RelativeLayout root;

    /**
     * The root parameter is the layout's top view, handed to ViewDataBinding. root1 fills the
     * RelativeLayout field that is also named root.
     */
    protected PageStoreDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     AppBarLayout appBar,
                                     CollapsingToolbarLayout collapsingToolbar,
                                     ViewStubProxy contentStub,
                                     CardView card,
                                     Toolbar toolbar,
                                     RelativeLayout root1) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        // contentStub wraps a ViewStub, so the views inside it exist only after the stub inflates.
        this.contentStub = contentStub;
        this.card = card;
        this.toolbar = toolbar;
        this.root = root1;
    }

    @Bindable
    protected String imageUrl;
    @Bindable
    protected Drawable background;
    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected String label;

    public abstract void setImageUrl(@Nullable String imageUrl);

    public abstract void setBackground(@Nullable Drawable background);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setLabel(@Nullable String label);

    @NonNull
    public static PageStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent, which may be null when none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PageStoreDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root view to a hierarchy itself. The cast holds only while the layout's binding class
        // extends this type.
        return (PageStoreDetailBinding) DataBindingUtil.inflate(inflater, R.layout.page_store_detail, null, false, component);
    }
}
