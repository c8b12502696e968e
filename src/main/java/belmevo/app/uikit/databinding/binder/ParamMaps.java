package belmevo.app.uikit.databinding.binder;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.uikit.BR;
import belmevo.app.uikit.utils.ResourceUtils;

/**
 * Builds the variable maps that MapBindingHandler binds to the common uikit item layouts.
 */
public class ParamMaps {

    /**
     * For item_common_extra_margin: the spacer height in pixels.
     */
    public static Map<Integer, Object> createSingleParam(int height) {
        Map<Integer, Object> params = new HashMap<>();
        params.put(BR.height, height);
        return params;
    }

    /**
     * For view_common_item_dividing_line: the band height and its start and end margin, in
     * pixels.
     */
    public static Map<Integer, Object> createIntParams(int height, int margin) {
        Map<Integer, Object> params = new HashMap<>();
        params.put(BR.height, height);
        params.put(BR.marginStart, margin);
        params.put(BR.marginEnd, margin);
        return params;
    }

    /**
     * For item_common_line_count_with_text: the number column and the line text.
     */
    public static Map<Integer, Object> createTextParams(String title, String subtitle) {
        Map<Integer, Object> params = new HashMap<>();
        params.put(BR.title, title);
        params.put(BR.subtitle, subtitle);
        return params;
    }

    /**
     * For item_common_button: the label, a colour resource and the click listener.
     */
    public static Map<Integer, Object> createButtonParams(String text, int colorRes, View.OnClickListener listener) {
        Map<Integer, Object> params = new HashMap<>();
        params.put(BR.text, text);
        params.put(BR.color, ResourceUtils.getColor2(colorRes));
        params.put(BR.clickListener, listener);
        return params;
    }
}
