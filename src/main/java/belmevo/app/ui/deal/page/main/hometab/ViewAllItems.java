/*
 * Builds the view-all row's binding map, holding the title under BR.text and the click handler
 * under BR.clickListener.
 */
package belmevo.app.ui.deal.page.main.hometab;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.uikit.BR;

public class ViewAllItems {

    public static Map<Integer, Object> create(String title, View.OnClickListener clickListener) {
        Map<Integer, Object> map = new HashMap<>();
        map.put(BR.text, title);
        map.put(BR.clickListener, clickListener);
        return map;
    }
}
