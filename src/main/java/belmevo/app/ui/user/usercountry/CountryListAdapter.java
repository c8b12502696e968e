/*
 * Feeds the country rows to a sticky-header list. The class of each item picks its layout, and the
 * layout resource id also serves as the view type. The section arrays from CountryListViewModel
 * drive fast scrolling. Headers are built from each row's initial and grouped by its first
 * character.
 */
package belmevo.app.ui.user.usercountry;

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

import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.binding.SectionHeaderBinding;

public class CountryListAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {

    /**
     * This is the same list object that the view model fills. It is not copied.
     */
    private List<Object> items;
    private Character[] sectionLetters;
    private int[] sectionPositions;
    private LayoutInflater inflater;

    public static class ItemViewHolder {

        public ViewDataBinding binding;
        public int viewType;

        public void bind(Object item) {
            binding.setVariable(BR.item, item);
            binding.executePendingBindings();
        }
    }

    public static class SectionHeaderHolder {

        public SectionHeaderBinding binding;

        public SectionHeaderHolder() {
        }

        public void bind(CountryTitleItem viewModel) {
            binding.setViewModel(viewModel);
        }
    }

    public CountryListAdapter(Context context, List<Object> items, int[] sectionPositions, Character[] sectionLetters) {
        this.items = items;
        this.sectionPositions = sectionPositions;
        this.sectionLetters = sectionLetters;
        inflater = LayoutInflater.from(context);

    }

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
        // Every row reports id 0.
        return 0;
    }

    /**
     * Items that are neither a country row nor a title row get the divider-line layout.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof CountryItemViewModel) {
            return R.layout.activity_user_country_item;
        } else if (item instanceof CountryTitleItem) {
            return R.layout.activity_user_country_item_title;
        } else {
            return R.layout.d_view_common_item_dividing_line_16;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        View view = null;
        // A recycled view is reused only when its holder was inflated for the same view type.
        // Otherwise a new binding is inflated and tagged.
        if (convertView == null || ((ItemViewHolder) convertView.getTag()).viewType != getItemViewType(position)) {
            holder = new ItemViewHolder();
            holder.binding = DataBindingUtil.inflate(inflater, getItemViewType(position), parent, false);
            holder.viewType = getItemViewType(position);
            view = holder.binding.getRoot();
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
            view = convertView;
        }
        // Every view type is bound through the same BR.item variable.
        holder.bind(items.get(position));
        return view;
    }


    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sectionPositions.length == 0) {
            return 0;
        }
        if (sectionIndex >= sectionPositions.length) {
            sectionIndex = sectionPositions.length - 1;
        } else if (sectionIndex < 0) {
            sectionIndex = 0;
        }
        return sectionPositions[sectionIndex];
    }

    @Override
    public int getSectionForPosition(int position) {
        for (int i = 0; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i]) {
                return i - 1;
            }
        }
        return sectionPositions.length - 1;
    }

    @Override
    public Object[] getSections() {
        return sectionLetters;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        SectionHeaderHolder holder;
        View view = null;
        if (convertView == null) {
            holder = new SectionHeaderHolder();
            holder.binding = SectionHeaderBinding.inflate(inflater);
            view = holder.binding.getRoot();
            view.setTag(holder);
        } else {
            holder = (SectionHeaderHolder) convertView.getTag();
            view = convertView;
        }
        // The header is built from the initial of the row at this position. Each item must be a
        // CountryListItem for the cast to work.
        String headerText = ((CountryListItem) items.get(position)).getInitial();
        holder.bind(new CountryTitleItem(headerText));
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the character code of the initial's first letter, so neighbouring rows
        // with the same letter share one header.
        return (long) ((CountryListItem) items.get(position)).getInitial().charAt(0);
    }
}
