/*
 * Holds the layout's AdjustImageView as a public final field set once in the constructor, plus a
 * bindable imageUrl value. No setter or binding step is declared here, so subclasses decide how
 * imageUrl reaches the view.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import belmevo.app.uikit.widget.AdjustImageView;

public abstract class AdjustImageBinding extends ViewDataBinding {
    @NonNull
    public final AdjustImageView image;

    protected AdjustImageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 AdjustImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }

    @Bindable
    protected String imageUrl;

}
