/*
 * Holds the data binding of one inflated search row. The view type passed to create is the layout
 * id to inflate, and bind sets the row's item variable.
 */
package belmevo.app.ui.track.trackcarriersearch;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import belmevo.app.ui.track.BR;

public class CarrierSearchViewHolder extends RecyclerView.ViewHolder {
    private ViewDataBinding binding;

    static CarrierSearchViewHolder create(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        return new CarrierSearchViewHolder(binding);
    }

    public CarrierSearchViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Object item) {
        binding.setVariable(BR.item, item);
        // Applies the binding at once, so a recycled row shows its new item before it is drawn.
        binding.executePendingBindings();
    }
}
