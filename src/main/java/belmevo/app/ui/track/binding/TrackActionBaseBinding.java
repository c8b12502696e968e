/*
 * Abstract binding base for a layout that shows a title and reacts to clicks. It only holds those
 * two bindable values and passes its constructor arguments up to ViewDataBinding.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class TrackActionBaseBinding extends ViewDataBinding {
    @Bindable
    protected String title;
    @Bindable
    protected View.OnClickListener clickListener;
    protected TrackActionBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
