/*
 * Fills a toolbar from fixed menu resources in which the first two items host custom action views
 * and the third opens an overflow popup. For each spec, its layout is inflated with data binding
 * and its variables are set from the spec's bindings map. The result is added to the matching
 * item's action view, along with a click listener and a tooltip. Specs beyond the first two become
 * popup entries titled by their title binding, and every click reports the spec id to the
 * ItemClickListener.
 */
package belmevo.app.uikit.widget.menu;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.TooltipCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.uikit.BR;
import belmevo.app.uikit.R;
import belmevo.app.uikit.utils.OverflowMenu;

/**
 * 工具栏菜单相关的方法
 */
public class ToolbarMenus {
    public static final String TAG = "belmevo.app.uikit.widget.b.a";

    /**
     * 设置普通的菜单
     */
    public static void setupMenu(Toolbar toolbar, ItemClickListener listener, @NonNull MenuItemSpec[] items) {
        // An empty array returns early, leaving the toolbar's current menu untouched.
        int length = items.length;
        if (length == 0) {
            return;
        }
        MenuItemSpec[] more = null;
        if (length > 2) {
            // Example: five specs give two visible items and three overflow entries.
            more = Arrays.copyOfRange(items, 2, length);
            items = Arrays.copyOfRange(items, 0, 2);
        }
        setupMenu(toolbar, listener, items, more);
    }

    private static void showOverflow(View anchor, MenuItemSpec[] more, final ItemClickListener listener) {
        List<OverflowMenu.MenuItem2> items = new ArrayList<>();
        for (MenuItemSpec spec : more) {
            // Titles come from the title binding, so a spec without one gives a popup entry with a
            // null title.
            items.add(new OverflowMenu.MenuItem2(spec.id, (String) spec.bindings.get(BR.title), spec.tooltip));
        }
        OverflowMenu.showPopupMenu(anchor, items, listener, Gravity.START | Gravity.TOP);
    }

    /**
     * 设置普通的菜单,额外菜单会被折叠
     */
    public static void setupMenu(Toolbar toolbar, ItemClickListener listener, @NonNull MenuItemSpec[] items, MenuItemSpec[] more) {
        inflateMenu(R.menu.menu_common, toolbar, listener, items, more);
    }

    public static void setupWordMenu(Toolbar toolbar, final String word, ItemClickListener listener) {
        MenuItemSpec wordItem = new MenuItemSpec(R.id.menu_item_word, R.layout.menu_item_word, null);
        // menu_item_word is bound by TextBindingImpl, which shows its text variable.
        wordItem.bindings.put(BR.text, word);
        MenuItemSpec[] items = new MenuItemSpec[]{wordItem};
        inflateMenu(R.menu.menu_common_word, toolbar, listener, items, null);
    }

    private static void inflateMenu(@MenuRes int menuId, Toolbar toolbar, final ItemClickListener listener, @NonNull final MenuItemSpec[] items, final MenuItemSpec[] more) {
        final Menu menu = toolbar.getMenu();
        // Clearing and reinflating produces fresh items, so repeated calls don't stack extra views
        // into old action views.
        menu.clear();
        toolbar.inflateMenu(menuId);
        // Specs are bound only when there are one or two of them. Three or more bind none.
        if (items != null && items.length > 0 && items.length < 3) {
            for (int i = 0; i < items.length; i++) {
                MenuItem menuItem = menu.getItem(i);
                menuItem.setVisible(true);
                final MenuItemSpec spec = items[i];
                bindItem(menuItem, spec, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(spec.id);
                    }
                });
            }
        }
        if (more == null || more.length == 0) {
            return;
        }
        // Index 2 is the overflow slot, so the menu resource needs at least three items.
        MenuItem menuItem = menu.getItem(2);
        menuItem.setVisible(true);
        View actionView = menuItem.getActionView();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOverflow(v, more, listener);
            }
        });
        TooltipCompat.setTooltipText(actionView, AppStrings.overflowTooltip.getValue());
    }

    private static void bindItem(MenuItem menuItem, MenuItemSpec spec, View.OnClickListener onClickListener) {
        View actionView = menuItem.getActionView();
        // Inflated without a parent and added by hand; the cast below requires the action view to
        // be a ViewGroup.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(actionView.getContext()),
                spec.layout, null, false);
        for (Map.Entry<Integer, Object> entry : spec.bindings.entrySet()) {
            binding.setVariable(entry.getKey(), entry.getValue());
        }
        ((ViewGroup) actionView).addView(binding.getRoot());
        actionView.setOnClickListener(onClickListener);
        TooltipCompat.setTooltipText(actionView, spec.tooltip);
    }

    public interface ItemClickListener {
        void onItemClick(int itemId);
    }

    public static class MenuItemSpec {
        public final int id, layout;
        public final String tooltip;
        /**
         * Maps generated BR variable ids to the values set on the inflated layout.
         */
        public final Map<Integer, Object> bindings = new HashMap<>();

        public MenuItemSpec(int id, int layout, String tooltip) {
            this.id = id;
            this.layout = layout;
            this.tooltip = tooltip;
        }
    }

    /**
     * Builds an item using the standard item layout, with the title stored under the title
     * variable.
     */
    public static MenuItemSpec createItem(int id, String title, String tooltip) {
        MenuItemSpec menuItemSpec = new MenuItemSpec(id, R.layout.menu_item, tooltip);
        menuItemSpec.bindings.put(BR.title, title);
        return menuItemSpec;
    }
}
