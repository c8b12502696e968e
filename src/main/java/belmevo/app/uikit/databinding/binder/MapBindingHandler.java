package belmevo.app.uikit.databinding.binder;

import android.databinding.ViewDataBinding;

import java.util.Map;

import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;

/**
 * Binds an item given as a map from binding variable id to value, e.g. one made by ParamMaps.
 * A null item binds nothing.
 */
public class MapBindingHandler extends ViewBinder<Map<Integer, Object>, ViewDataBinding> {

    @Override
    protected void onBind(FieldBinding binding, Map<Integer, Object> params, ViewDataBinding b) {
        if (params == null) {
            return;
        }
        for (Map.Entry<Integer, Object> entry : params.entrySet()) {
            b.setVariable(entry.getKey(), entry.getValue());
        }
        b.executePendingBindings();
    }
}
