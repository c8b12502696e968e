package belmevo.app.ui.track.trackresult.common;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import belmevo.app.ui.track.BR;

public class TrackResultViewHolder extends RecyclerView.ViewHolder {
    static TrackResultViewHolder create(LayoutInflater inflater, ViewGroup parent, int layoutID) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutID, parent, false);
        return new TrackResultViewHolder(binding);
    }

    public TrackResultViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Object data) {
        // Each layout the adapter returns needs a variable with the BindingIds.item id. Otherwise
        // setVariable does not set it.
        // The row bindings name that one id item, viewModel, data, summary, model or trackResult.
        for (int id : new int[]{BR.item, BR.viewModel, BR.data, BR.summary, BR.model, BR.trackResult}) if (binding.setVariable(id, data)) break;
        binding.executePendingBindings();
    }

    private ViewDataBinding binding;
}
