/*
 * Abstract binding base that exposes a title TextView and holds title, subtitle and click listener
 * values for a subclass to apply to its views.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TrackTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;
    @Bindable
    protected View.OnClickListener clickListener;
    protected TrackTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
