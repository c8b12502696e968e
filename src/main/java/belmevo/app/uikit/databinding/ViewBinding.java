/*
 * Adds no views or variables; it only passes the root and local field count up to
 * ViewCommonBottomNavigationBinding.
 */
package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding for view_common_bottom_navigation (see ViewCommonBottomNavigationBinding).
 */
public abstract class ViewBinding extends ViewCommonBottomNavigationBinding {

    protected ViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
