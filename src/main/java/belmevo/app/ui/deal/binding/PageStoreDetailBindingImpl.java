/*
 * Concrete binding for the store-detail page. Setters record imageUrl, background, click listener
 * and label, set one dirty bit each and request a rebind. executeBindings pushes the changed
 * values to the logo image, the label text and the RelativeLayout root. The layout also holds a
 * ViewStub through a ViewStubProxy; once it is inflated, its own binding runs at the end of each
 * pass of this one. No observable fields are registered, so only setter calls trigger updates.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;

import belmevo.app.ui.deal.BR;
import belmevo.app.ui.deal.R;
import belmevo.app.uikit.databinding.adapter.ImageBindingAdapter;

public class PageStoreDetailBindingImpl extends PageStoreDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Views with these ids go to slots 4 to 8 of the mapBindings array. Slots 0 to 3 are found
        // by layout tag, as the constructor's casts show.
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.collapsing_toolbar, 5);
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.content, 8);
    }

    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    private final ImageView logoView;
    @NonNull
    private final TextView labelView;
    // one bit per variable; the highest bit requests a full rebind
    private long dirtyFlags = -1;

    public PageStoreDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PageStoreDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view with id R.id.logo lands in slot 6 and is passed as the CardView field card. The
        // ImageView in slot 2 becomes logoView.
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[4], (CollapsingToolbarLayout) bindings[5], new ViewStubProxy(
                        (ViewStub) bindings[8]), (CardView) bindings[6], (Toolbar) bindings[7], (RelativeLayout)
                        bindings[1]);
        // Linking the stub proxy to this binding ties the stub's own binding to this one once the
        // stub inflates.
        this.contentStub.setContainingBinding(this);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.logoView = (ImageView) bindings[2];
        this.logoView.setTag(null);
        this.labelView = (TextView) bindings[3];
        this.labelView.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit, above the four variable bits: 0x1 imageUrl, 0x2
            // background, 0x4 clickListener and 0x8 label.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {

        if (BR.title == variableId) {
            setImageUrl((String) value);
        } else if (BR.background == variableId) {
            setBackground((Drawable) value);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) value);
        } else if (BR.label == variableId) {
            setLabel((String) value);
        } else {
            return false;
        }
        return true;
    }

    public void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setBackground(@Nullable Drawable background) {
        this.background = background;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.background);
        super.requestRebind();
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing under the lock means a setter racing with this pass sets a new bit and requests
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final String imageUrl = this.imageUrl;
        final Drawable background = this.background;
        final View.OnClickListener clickListener = this.clickListener;
        final String label = this.label;
        // Each mask is one variable bit plus 0x10. For example, after setLabel alone the flags are
        // 0x8, so only the 0x18 block runs and the label text is set.
        if ((dirtyFlags & 0x11L) != 0) {

            ImageBindingAdapter.loadImage(this.logoView, imageUrl, null, null, (RequestListener) null);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.labelView, label);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.root.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // View.setBackground exists only from API 16, so on older devices the background value
            // is never applied.
            if (getBuildSdkInt() >= 16) {
                this.root.setBackground(background);
            }
        }
        // This runs on every pass regardless of flags, so an inflated stub's pending bindings run
        // together with this layout's. Before inflation getBinding returns null and nothing
        // happens.
        if (this.contentStub.getBinding() != null) {
            executeBindingsOn(this.contentStub.getBinding());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
