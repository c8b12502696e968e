/*
 * Holds what ErrorTipsItem bindings share: a bindable ErrorTipsItem field that subclasses set and
 * read, and one non-null TextView, taken in through the constructor, which passes the rest to
 * ViewDataBinding.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class TrackItemBaseBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected belmevo.app.ui.track.trackresult.item.ErrorTipsItem item;
    @NonNull
    public final android.widget.TextView textView;

    protected TrackItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

}
