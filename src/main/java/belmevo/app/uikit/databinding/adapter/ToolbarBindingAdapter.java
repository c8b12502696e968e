/*
 * Routes a bound listener to the toolbar's navigation button; a null listener is passed on as
 * null.
 */
package belmevo.app.uikit.databinding.adapter;

import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Binding adapters for toolbars.
 */
public class ToolbarBindingAdapter {

    public static void setNavigationClickListener(Toolbar toolbar, View.OnClickListener listener) {
        toolbar.setNavigationOnClickListener(listener);
    }
}
