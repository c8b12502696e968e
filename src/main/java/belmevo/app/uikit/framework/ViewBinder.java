package belmevo.app.uikit.framework;

import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.HashSet;

import belmevo.app.uikit.utils.ViewTags;

/**
 * View Binder
 *
 * @param <VM> View Model type
 * @param <VB> Binding type
 */
public abstract class ViewBinder<VM, VB extends ViewDataBinding> {

    /**
     * Bindings created by bind() and not yet disposed.
     */
    private HashSet<FieldBinding> bindings = new HashSet<>();

    /**
     * Bind view model to binding
     */
    public FieldBinding bind(VM t, VB b) {
        View rootView = b.getRoot();
        // The root view is tagged on its first binding, so onBindingCreated runs once per view
        // even when it is bound again to other models.
        if (!ViewTags.hasInitialTag(rootView)) {
            ViewTags.setInitialTag(rootView, getClass().getName());
            onBindingCreated(b);
        }

        // A new FieldBinding is made on every call. An earlier one for the same view is not
        // disposed here.
        FieldBinding binding = new FieldBinding(this);
        onBind(binding, t, b);
        bindings.add(binding);
        return binding;
    }

    void unbind(FieldBinding fieldBinding) {
        bindings.remove(fieldBinding);
    }

    /** 在关联实体和Binding的一开始调用 */
    protected void onBindingCreated(VB binding) {

    }

    /**
     * On Binding observable fields
     *
     * @param binding No null.
     */
    protected abstract void onBind(FieldBinding binding, VM t, VB b);

}
