/*
 * Holds the binding for the track_result_item layout. It keeps final references to thirteen of its
 * views, one for each constructor argument after localFieldId, plus a bindable view model. The
 * static inflate methods build it from the layout through DataBindingUtil, which creates the
 * concrete subclass. Callers then set the model through setViewModel, which a subclass implements,
 * and read it back with getViewModel.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belmevo.app.ui.track.R;
import belmevo.app.uikit.widget.refreshview.CustomRefreshLayout;

public abstract class TrackResultItemBinding extends ViewDataBinding {


    @Bindable
    protected belmevo.app.ui.track.trackresult.item.TrackResultViewModel viewModel;
    @NonNull
 public final CustomRefreshLayout refreshLayout;
    @NonNull
 public final CoordinatorLayout coordinatorLayout;
    @NonNull
 public final LinearLayout contentLayout;
    @NonNull
 public final View placeholder;
    @NonNull
 public final TextView emptyText;
    @NonNull
 public final LinearLayout headerLayout;
    @NonNull
 public final Toolbar toolbar;
    @NonNull
 public final RecyclerView recyclerView;
    @NonNull
 public final LinearLayout bottomLayout;
    @NonNull
 public final RelativeLayout footerLayout;
    @NonNull
 public final TextView subtitleView;
    @NonNull
 public final Toolbar secondaryToolbar;
    @NonNull
 public final TextView statusText;

    /**
     * The views arrive already located in the inflated layout, and this constructor only stores
     * them; localFieldId goes to the parent, which uses it to size its observed-field bookkeeping.
     */
    protected TrackResultItemBinding(DataBindingComponent component, View root, int localFieldId, CustomRefreshLayout refreshLayout, CoordinatorLayout coordinatorLayout, LinearLayout contentLayout, View placeholder, TextView emptyText, LinearLayout headerLayout, Toolbar toolbar, RecyclerView recyclerView, LinearLayout bottomLayout, RelativeLayout footerLayout, TextView subtitleView, Toolbar secondaryToolbar, TextView statusText ) {
        super(component, root, localFieldId );
        this.refreshLayout = refreshLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.placeholder = placeholder;
        this.emptyText = emptyText;
        this.headerLayout = headerLayout;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.subtitleView = subtitleView;
        this.secondaryToolbar = secondaryToolbar;
        this.statusText = statusText;

    }
    /**
     * Returns whatever setViewModel last stored, so it returns null before the first call or after
     * a null is passed.
     */
    @Nullable
    public belmevo.app.ui.track.trackresult.item.TrackResultViewModel getViewModel() {
        return viewModel;
    }
    /**
     * Uses the app-wide default DataBindingComponent; use the two-argument form to supply a
     * different one.
     */
    @NonNull
    public static TrackResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TrackResultItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable DataBindingComponent component) {
        // Passing a null parent with attach set to false means the root view is returned detached,
        // and the caller must add it to a container.
        return DataBindingUtil.inflate(inflater, R.layout.track_result_item,
         null, false, component );
    }
    /**
     * The subclass stores the model, registers for its changes and schedules a rebind; it is
     * declared abstract because this class itself has no rebind logic.
     */
    public abstract void setViewModel(@Nullable belmevo.app.ui.track.trackresult.item.TrackResultViewModel ViewModel);

}
