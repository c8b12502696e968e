/*
 * Shows a mixed list of carrier-selection items in a RecyclerView, using each item's class to
 * choose a layout resource that also serves as its view type. getItemViewType maps the item to a
 * layout id. onCreateViewHolder passes that id to CarrierItemHolder.create to inflate a data
 * binding. onBindViewHolder hands the raw item to the holder. The list is stored as given, so
 * later changes to it appear only after the adapter is notified.
 */
package belmevo.app.ui.track.trackcarrierselect.phone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import belmevo.app.ui.track.R;
import belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectEmptyItem;
import belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectHeaderItem;
import belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectHintItem;
import belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectLogoItem;
import belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectNameItem;
import belmevo.app.ui.track.trackcarrierselect.items.CarrierTitleViewModel;

public class CarrierAdapter extends RecyclerView.Adapter<CarrierItemHolder> {

    /**
     * Display order equals list order; entries may be any of the item classes checked below, or
     * other objects.
     */
    private List<Object> items;
    private LayoutInflater inflater;

    public CarrierAdapter(Context context, List<Object> items) {
        this.items = items;
        // Created once from the context and reused for every row inflated by this adapter.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(CarrierItemHolder holder, int position) {
        // No cast is needed here, because the holder's binding receives the item as a plain
        // Object.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CarrierItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CarrierItemHolder.create(inflater, parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The first matching check wins, so the order matters if any of these item classes extend
        // one another. An object of none of these six types, such as a plain String, falls through
        // to the divider layout.
        Object itemData = items.get(position);
        if (itemData instanceof CarrierSelectHeaderItem) {
            return R.layout.track_carrier_select_item_auto_view;
        } else if (itemData instanceof CarrierSelectLogoItem) {
            return R.layout.track_carrier_select_item_carrier_view;
        } else if (itemData instanceof CarrierSelectNameItem) {
            return R.layout.track_carrier_select_item_express_view;
        } else if (itemData instanceof CarrierTitleViewModel) {
            return R.layout.track_carrier_select_item_title;
        } else if (itemData instanceof CarrierSelectHintItem) {
            return R.layout.track_carrier_select_item_unknown_carrier_view;
        } else if (itemData instanceof CarrierSelectEmptyItem) {
            return R.layout.track_carrier_item_no_common_use_content_view;
        } else {// 其他类型显示分隔线
            return R.layout.d_view_common_item_dividing_line_16;
        }

    }
}
