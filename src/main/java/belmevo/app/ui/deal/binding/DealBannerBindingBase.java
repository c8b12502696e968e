/*
 * Holds the banner and its enclosing card as final public fields, set once in the constructor, so
 * callers reach the views directly through the binding. Both views come from the subclass's mapped
 * view array.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

public abstract class DealBannerBindingBase extends ViewDataBinding {
    protected DealBannerBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, BGABanner banner, CardView card) {
        super(bindingComponent, root, localFieldCount);
            this.banner = banner;
            this.card = card;
    }

    @NonNull
    public final BGABanner banner;
    @NonNull
    public final CardView card;
}
