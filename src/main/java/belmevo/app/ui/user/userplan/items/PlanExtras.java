/*
 * Each call returns a new HashMap keyed by generated binding variable ids: one holds code and
 * text, the other holds only label.
 */
package belmevo.app.ui.user.userplan.items;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.ui.user.BR;

/**
 * 以数据绑定变量 id 为键构造附加数据
 */

public class PlanExtras {

    public static Map<Integer, Object> withCodeAndText(int code, CharSequence text) {
        Map<Integer, Object> extra = new HashMap<>();
        extra.put(BR.code, code);
        extra.put(BR.text, text);
        return extra;
    }

    public static Map<Integer, Object> withText(String text) {
        Map<Integer, Object> extra = new HashMap<>();
        extra.put(BR.label, text);
        return extra;
    }
}
