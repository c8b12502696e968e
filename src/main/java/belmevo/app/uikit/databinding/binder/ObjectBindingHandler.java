package belmevo.app.uikit.databinding.binder;

import android.databinding.ViewDataBinding;

import belmevo.app.uikit.BR;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;

/**
 * Binds an item as a whole to the layout's "item" variable. Layouts without that variable, such
 * as progress_item, just show their fixed content.
 */
public class ObjectBindingHandler extends ViewBinder<Object, ViewDataBinding> {

    @Override
    protected void onBind(FieldBinding binding, Object item, ViewDataBinding b) {
        b.setVariable(BR.item, item);
        b.executePendingBindings();
    }
}
