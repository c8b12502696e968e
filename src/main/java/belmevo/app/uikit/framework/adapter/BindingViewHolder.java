/*
 * Holds the inflated data binding for one row and the FieldBinding currently attached to it. The
 * adapter disposes and replaces that FieldBinding on each rebind or recycle.
 */
package belmevo.app.uikit.framework.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import belmevo.app.uikit.databinding.binder.DataBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;

/**
 * Binding holder
 */
class BindingViewHolder extends RecyclerView.ViewHolder {
    //region vars

    private final ViewDataBinding binding;

    /**
     * Null until the first bind, which is why getFieldBinding is nullable.
     */
    private FieldBinding fieldBinding;

    //endregion

    //region ctor

    public BindingViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        // layoutId is the adapter's view type. The view is inflated without attaching it to
        // parent, since RecyclerView adds the view itself.
        this(DataBindingHelper.inflate(inflater, layoutId, parent, false));
    }

    private BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    //endregion

    //region getters

    public <VB extends ViewDataBinding> VB getBinding() {
        return (VB) binding;
    }

    @Nullable
    public FieldBinding getFieldBinding() {
        return fieldBinding;
    }

    public void setFieldBinding(FieldBinding fieldBinding) {
        this.fieldBinding = fieldBinding;
    }
    //endregion
}
