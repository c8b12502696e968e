/*
 * Shows a modal drop-down list of icon-and-title items anchored to a view, and reports the chosen
 * item's id to the caller. showPopupMenu builds a ListPopupWindow and a MenuAdapter over the
 * caller's list. The adapter binds each row and attaches a click handler to it. That handler first
 * dismisses the popup and then forwards the id, so the caller's listener runs after the window is
 * closed.
 */
package belmevo.app.uikit.utils;

import android.content.Context;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import belmevo.app.uikit.R;
import belmevo.app.uikit.widget.IconFontTextView;
import belmevo.app.uikit.widget.menu.ToolbarMenus;

/**
 * 溢出菜单
 */

public class OverflowMenu {


    /**
     * Uses Gravity.END for the popup gravity, which lines the popup up with the anchor's end edge.
     */
    public static void showPopupMenu(View anchor, final List<MenuItem2> menuItems, ToolbarMenus.ItemClickListener itemClickListener) {
        showPopupMenu(anchor, menuItems, itemClickListener, Gravity.END);
    }

    public static void showPopupMenu(View anchor, final List<MenuItem2> menuItems, final ToolbarMenus.ItemClickListener itemClickListener, int popupGravity) {
        final Context context = anchor.getContext();
        final ListPopupWindow popupWindow = new ListPopupWindow(context);

        // The caller's listener is wrapped so that every click dismisses the popup before the
        // caller sees the id; the caller never needs to keep a reference to the window.
        MenuAdapter adapter = new MenuAdapter(menuItems, new ToolbarMenus.ItemClickListener() {
            @Override
            public void onItemClick(int id) {
                popupWindow.dismiss();
                itemClickListener.onItemClick(id);
            }
        });
        popupWindow.setAdapter(adapter);

        // The anchor height is read at call time, so the anchor should already be laid out; a
        // height of 0 gives no offset.
        int anchorHeight = anchor.getHeight();

        popupWindow.setAnchorView(anchor); // anchor
        popupWindow.setWidth(ResourceUtils.getResources2().getDimensionPixelSize(R.dimen.overflow_width));   // width
        popupWindow.setHeight(ListPopupWindow.WRAP_CONTENT); // height
        popupWindow.setDropDownGravity(popupGravity);
        // Shifting up by the full anchor height makes the popup start at the anchor's top edge and
        // cover it, instead of opening below it (for example, a 48px anchor gives an offset of
        // -48).
        popupWindow.setVerticalOffset(-anchorHeight);
        // Modal mode makes the popup take touches, so a tap outside it dismisses it rather than
        // reaching the views underneath.
        popupWindow.setModal(true);
        popupWindow.show();
    }

    public static class MenuItem2 {
        public MenuItem2(int id, String icon,  String title) {
            this.id = id;
            this.icon = icon;
            this.title = title;
        }

        public int id;
        public String icon;
        public String title;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so count and rows reflect that
     * list whenever the popup asks for them.
     */
    private static class MenuAdapter extends BaseAdapter {
        public MenuAdapter(List<MenuItem2> items, ToolbarMenus.ItemClickListener listener) {
            this.items = items;
            this.listener = listener;
        }

        public List<MenuItem2> items;
        private ToolbarMenus.ItemClickListener listener;
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The menu item's own id is reported as the row id, not its position.
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            // Recycled rows are reused as they are; only a null convertView inflates a new one.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.popup_menu_item, parent, false);
            }

            IconFontTextView tv_icon = (IconFontTextView) convertView.findViewById(R.id.tv_icon_text);
            TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);

            final MenuItem2 item = items.get(position);

            // Both branches set visibility because a recycled row may still show a previous item's
            // icon; an empty or null icon string hides the icon slot entirely.
            if (!TextUtils.isEmpty(item.icon)) {
                tv_icon.setVisibility(View.VISIBLE);
                tv_icon.setIconFontText(item.icon);
                tv_icon.setTypeFace(context.getString(R.string.icon_font_17), context);
            } else {
                tv_icon.setVisibility(View.GONE);
            }
            // The click listener is set on every bind so that a recycled row reports the id of the
            // item it now shows, not the id of its earlier item.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item.id);
                }
            });
            tv_content.setText(item.title);
            return convertView;
        }

    }


}
