package belmevo.app.uikit.databinding.binder;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.LayoutRes;

import belmevo.app.uikit.R;
import belmevo.app.uikit.databinding.EmptyListBinding;

/**
 * Fills view stubs with data-binding layouts. A stub is inflated once; later calls return the
 * binding it already holds, so setup and bind code can both ask for it.
 */
public class ViewStubBindingHelper {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflateStub(ViewStubProxy stub, @LayoutRes int layoutId) {
        if (!stub.isInflated()) {
            stub.getViewStub().setLayoutResource(layoutId);
            stub.getViewStub().inflate();
        }
        return (T) stub.getBinding();
    }

    /**
     * Fills the stub with a recycler view that has an empty-state view.
     */
    public static EmptyListBinding inflateRecyclerWithEmpty(ViewStubProxy stub) {
        return inflateStub(stub, R.layout.view_common_recycler_view_with_empty);
    }
}
