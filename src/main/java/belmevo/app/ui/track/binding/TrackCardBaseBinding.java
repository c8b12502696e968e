/*
 * Abstract binding base for a card layout. It exposes the title TextView publicly and holds the
 * title, subtitle and click listener values that a subclass writes to its views; the subtitle view
 * is not exposed here.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TrackCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;
    @Bindable
    protected View.OnClickListener clickListener;
    protected TrackCardBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
