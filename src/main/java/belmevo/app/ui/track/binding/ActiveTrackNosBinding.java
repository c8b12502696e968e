/*
 * Holds typed references to the views of the active-tracks list layout and the TrackListViewModel
 * bound to them, and offers static inflate helpers that build the concrete binding through
 * DataBindingUtil. The subclass implements setTrackInfo, which pushes the model's state into these
 * views. Callers inflate first, then set the model.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.ui.track.R;
import belmevo.app.ui.track.viewmodel2.TrackListViewModel;
import belmevo.app.uikit.widget.refreshview.CustomRefreshLayout;

public abstract class ActiveTrackNosBinding extends ViewDataBinding {
    @NonNull
    public final CustomRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout emptyLayout;
    /**
     * Read by the subclass each time it rebinds; null until setTrackInfo is called.
     */
    @Bindable
    protected TrackListViewModel trackInfo;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ImageView noDataImage;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * localFieldCount is the number of observable listener slots the subclass tracks. The view
     * arguments must already be resolved from the inflated layout, and each is stored as is in a
     * public final field.
     */
    protected ActiveTrackNosBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomRefreshLayout refreshLayout, LinearLayout emptyLayout, NestedScrollView scrollView, ImageView noDataImage, TextView emptyText, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.emptyLayout = emptyLayout;
        this.scrollView = scrollView;
        this.noDataImage = noDataImage;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    public abstract void setTrackInfo(@Nullable TrackListViewModel trackInfo);

    @NonNull
    public static ActiveTrackNosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActiveTrackNosBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActiveTrackNosBinding) DataBindingUtil.inflate(inflater, R.layout.recycler_view_active_track_nos, null, false, bindingComponent);
    }
}
