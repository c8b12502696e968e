/*
 * Shows the settings rows in a RecyclerView through data binding. The layout resource id itself
 * serves as the view type: getItemViewType maps each item class to a layout, onCreateViewHolder
 * inflates that layout, and bind sets the item as the layout's item variable. Any object outside
 * the known classes, such as the separator strings in the list, gets the dividing-line layout.
 */
package belmevo.app.ui.user.setting;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.R;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.SettingViewHolder> {
    private List<Object> items;
    private LayoutInflater inflater;
    private SettingActivity activity;

    public SettingAdapter(List<Object> items, SettingActivity activity) {
        this.items = items;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        return createItemHolder(parent, layoutId);
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof TitleItem) {
            return R.layout.setting_item_title;
        } else if (item instanceof PushItem) {
            return R.layout.setting_item_push;
        } else if (item instanceof OneLineItem) {
            return R.layout.setting_item_one_line;
        } else if (item instanceof TwoLineItem) {
            return R.layout.setting_item_two_line;
        } else if (item instanceof SignOutItem) {
            return R.layout.setting_item_log_out;
        } else {
            // Fallback for every other object, including the separator entries the view model adds
            // as strings.
            return R.layout.d_view_common_item_dividing_line_1;
        }
    }

    public SettingViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return SettingViewHolder.inflate(inflater, parent, viewType);
    }

    public void bindHolder(SettingViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public static class SettingViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        static SettingViewHolder inflate(LayoutInflater inflater, ViewGroup parent, int layoutId) {
            // The view is not attached to the parent here; RecyclerView attaches it itself.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
            return new SettingViewHolder(binding);
        }

        public SettingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Object object) {
            // executePendingBindings applies the new item at once, so a recycled row does not
            // briefly show its previous item.
            binding.setVariable(BR.item, object);
            binding.executePendingBindings();
        }
    }
}
