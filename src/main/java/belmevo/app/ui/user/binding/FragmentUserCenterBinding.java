/*
 * Gives the user-center screen typed access to its toolbar stub and its list, and builds the
 * binding from a LayoutInflater alone.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import belmevo.app.ui.user.R;

/**
 * Base binding of the user-center page: the stub the toolbar is inflated into and the item list.
 */
public abstract class FragmentUserCenterBinding extends ViewDataBinding {
    /**
     * A ViewStubProxy rather than a view: the toolbar's views exist only after the stub is
     * inflated, so callers must inflate it or check that it is inflated before touching them.
     */
    @NonNull
    public final ViewStubProxy toolbarStub;
    @NonNull
    public final RecyclerView recyclerView;

    protected FragmentUserCenterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ViewStubProxy toolbarStub, RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarStub = toolbarStub;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // A null root with attachToRoot false returns a detached view, and LayoutInflater then
        // ignores the layout_ attributes on the layout's root element, so the container it is
        // added to supplies the layout params.
        return (FragmentUserCenterBinding) DataBindingUtil.inflate(inflater, R.layout.page_user_center, null, false, DataBindingUtil.getDefaultComponent());
    }
}
