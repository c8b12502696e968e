package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding for view_common_bottom_navigation, the space kept for the bottom navigation bar. It has
 * no variables; ViewBinding is the same binding under the name other layouts use.
 */
public abstract class ViewCommonBottomNavigationBinding extends ViewDataBinding {

    protected ViewCommonBottomNavigationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
