/*
 * Wraps the data binding of one RecyclerView row. create inflates the layout whose resource id
 * arrives as the view type, and bind pushes an item into that binding.
 */
package belmevo.app.ui.track.trackcarrierselect.phone;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import belmevo.app.ui.track.BR;

public class CarrierItemHolder extends RecyclerView.ViewHolder {
    private ViewDataBinding binding;

    public CarrierItemHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    static CarrierItemHolder create(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Here viewType is a layout resource id, so it goes straight to the inflater.
        // attachToParent is false because RecyclerView attaches rows itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        return new CarrierItemHolder(binding);
    }

    public void bind(Object item) {
        // The item is set under both variable names so a layout declaring either one receives it.
        // Data binding ignores a variable the layout does not declare.
        binding.setVariable(BR.viewModel, item);
        binding.setVariable(BR.carrier, item);
        // Applies the bindings now, so the row shows its new data before it is measured.
        binding.executePendingBindings();
    }
}
