/*
 * Declares the binding for the full-content activity layout, which exposes two view stub proxies
 * that callers inflate into the toolbar and content areas. The static inflate methods build it
 * from the layout resource with no parent, so the caller must attach the returned root view
 * itself.
 */
package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseFullContentBinding extends ViewDataBinding {
    
    @NonNull
    public final ViewStubProxy contentStub;
    @NonNull
    public final ViewStubProxy toolbarStub;
    protected BaseFullContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ViewStubProxy toolbarStub
        , ViewStubProxy contentStub
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarStub = toolbarStub;
        this.contentStub = contentStub;
    }

    @NonNull
    public static BaseFullContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates using the default binding component registered through DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseFullContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil creates the binding class generated for this
        // layout resource.
        return (BaseFullContentBinding)DataBindingUtil.inflate(inflater, belmevo.app.uikit.R.layout.activity_base_full_content, null, false, bindingComponent);
    }

}
