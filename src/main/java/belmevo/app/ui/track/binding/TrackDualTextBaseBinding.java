/*
 * Abstract binding base for two TextViews, titleView and subtitleView, which it exposes publicly.
 * It also holds three bindable values: a title, a subtitle and a nullable Integer count.
 * Subclasses decide how the values map onto the views; the constructor only stores the views in
 * the order given.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TrackDualTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;
    @Bindable
    protected Integer count;
    protected TrackDualTextBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleView
        , TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
