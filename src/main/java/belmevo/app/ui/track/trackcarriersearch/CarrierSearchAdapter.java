/*
 * RecyclerView adapter over a mixed list of carrier search items, using the layout resource id as
 * the view type. getItemViewType maps website, name and hint items to their layouts and anything
 * else to a divider line. onCreateViewHolder inflates that id through CarrierSearchViewHolder, and
 * onBindViewHolder hands the item at that position to the holder's data binding.
 */
package belmevo.app.ui.track.trackcarriersearch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import belmevo.app.ui.track.R;
import belmevo.app.ui.track.trackcarriersearch.items.CarrierSearchHintItem;
import belmevo.app.ui.track.trackcarriersearch.items.CarrierSearchNameItem;
import belmevo.app.ui.track.trackcarriersearch.items.CarrierSearchWebsiteItem;

public class CarrierSearchAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list reference, so changes made to it appear once the adapter is notified.
     */
    private List<Object> items;
    private LayoutInflater inflater;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof CarrierSearchWebsiteItem) {
            return R.layout.track_carrier_search_item_carrier_view;
        }
        if (item instanceof CarrierSearchNameItem) {
            return R.layout.track_carrier_search_item_express_view;
        }
        if (item instanceof CarrierSearchHintItem)  {
            return R.layout.track_carrier_search_item_unknown_carrier_view;
        }
        // Any other object, including null, gets the divider layout.
        return R.layout.d_view_common_item_dividing_line_16;
    }

    public CarrierSearchAdapter(Context context, List<Object> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public CarrierSearchViewHolder createHolder(ViewGroup parent, int viewType) {
        return CarrierSearchViewHolder.create(inflater, parent, viewType);
    }

    public void bindHolder(CarrierSearchViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder.
        bindHolder((CarrierSearchViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
