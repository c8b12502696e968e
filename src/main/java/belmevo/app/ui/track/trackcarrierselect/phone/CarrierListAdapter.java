/*
 * Backs a fast-scrolling ListView with sticky letter headers. Rows are data-binding views, and
 * each row's layout id doubles as its view type. Headers are grouped by the first character of
 * each item's name. The fast-scroll index maps letters to list positions through the parallel
 * sectionPositions and sections arrays. sectionPositions must be ascending, with one entry per
 * letter in sections.
 */
package belmevo.app.ui.track.trackcarrierselect.phone;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.binding.CarrierTitleBinding;
import belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectBaseItem;
import belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectHeaderItem;
import belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectHintItem;
import belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectLogoItem;
import belmevo.app.ui.track.trackcarrierselect.items.CarrierTitleViewModel;

public class CarrierListAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {

    private LayoutInflater inflater;
    private List<Object> items;
    /**
     * Start index in items of each section, ascending and aligned by index with sections.
     */
    private int[] sectionPositions;
    /**
     * Labels shown by the fast scroller, one per start index.
     */
    private Character[] sections;
    public CarrierListAdapter(Context context, List<Object> items, int[] sectionPositions, Character[] sections) {
        this.items = items;
        this.sectionPositions = sectionPositions;
        this.sections = sections;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Handles fewer classes than CarrierAdapter. CarrierSelectNameItem and CarrierSelectEmptyItem,
     * like any other object, get the divider layout here.
     */
    @Override
    public int getItemViewType(int position) {
        Object itemData = items.get(position);

        if (itemData instanceof CarrierSelectHeaderItem) {
            return R.layout.track_carrier_select_item_auto_view;
        } else if (itemData instanceof CarrierSelectLogoItem) {
            return R.layout.track_carrier_select_item_carrier_view;
        } else if (itemData instanceof CarrierTitleViewModel) {
            return R.layout.track_carrier_select_item_title;
        } else if (itemData instanceof CarrierSelectHintItem) {
            return R.layout.track_carrier_select_item_unknown_carrier_view;
        } else {
            // 其他类型显示分隔线
            return R.layout.d_view_common_item_dividing_line_16;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // A recycled view is reused only if it was inflated from the layout needed now, because a
        // binding of one layout cannot show another. For example, a title row offered for a logo
        // item is dropped and a new one is inflated.
        if (convertView == null || ((ItemHolder) convertView.getTag()).viewType != getItemViewType(position)) {
            holder = new ItemHolder();
            holder.binding = DataBindingUtil.inflate(inflater, getItemViewType(position), parent, false);
            // Recorded so the check above can compare layouts when this view is offered again.
            holder.viewType = getItemViewType(position);
            convertView = holder.binding.getRoot();
            // The tag keeps the holder with its view, so a later call finds the binding without
            // inflating again.
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        holder.bind(items.get(position));
        return convertView;
    }

    /**
     * Pairs a row's binding with the layout id it was inflated from.
     */
    public static class ItemHolder {
        public ViewDataBinding binding;
        public int viewType;

        public void bind(Object item) {
            // Only viewModel is set here, while CarrierItemHolder also sets carrier.
            binding.setVariable(BR.viewModel, item);
            binding.executePendingBindings();
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // With no sections, every jump goes to the top of the list.
        if (sectionPositions.length == 0) {
            return 0;
        }
        // Out-of-range indices are clamped. With three sections, section 5 returns
        // sectionPositions[2] and section -1 returns sectionPositions[0].
        if (section >= sectionPositions.length) {
            section = sectionPositions.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return sectionPositions[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Finds the first section that starts after position; the section before it holds the row.
        // With {0, 4, 9}, position 6 fails at i=0 and i=1 and returns 1 at i=2. Position 12 passes
        // the loop and returns 2. A position before the first start, or an empty array, gives -1.
        for (int i = 0; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i]) {
                return i - 1;
            }
        }
        return sectionPositions.length - 1;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public long getHeaderId(int position) {
        // Every item is cast to CarrierSelectBaseItem and needs a non-empty name. The header id is
        // the code of the first character, so "Alpha" and "Axis" both give 65 and share one
        // header.
        CarrierSelectBaseItem selectItem = (CarrierSelectBaseItem) items.get(position);
        String name = selectItem.getName();
        return ((long) name.charAt(0));
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TitleHolder holder;
        // Every header uses the same title binding, so any recycled header view can be reused
        // without a type check.
        if (convertView == null) {
            holder = new TitleHolder();
            holder.binding = CarrierTitleBinding.inflate(inflater);
            convertView = holder.binding.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (TitleHolder) convertView.getTag();
        }

        // A new title view model is built on each call from the name of the item at this position.
        holder.bind(new CarrierTitleViewModel(((CarrierSelectBaseItem) items.get(position)).getName()));
        return convertView;
    }

    public static class TitleHolder {
        public CarrierTitleBinding binding;

        public void bind(CarrierTitleViewModel headerData) {
            binding.setViewModel(headerData);
        }
    }
}
