/*
 * Lists the rows of one tracking result, where each row is a plain object of one of several item
 * classes. getItemViewType maps the object's class to a layout resource ID and uses that ID as the
 * view type. onCreateViewHolder passes the same ID to TrackResultViewHolder, which inflates that
 * layout with data binding. onBindViewHolder hands the raw object to the holder to bind.
 */
package belmevo.app.ui.track.trackresult.common;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import belmevo.app.ui.track.R;
import belmevo.app.ui.track.viewmodel.TrackItemViewModel;
import belmevo.app.ui.track.trackresult.item.CarrierItem;
import belmevo.app.ui.track.trackresult.item.CarrierTextItem;
import belmevo.app.ui.track.trackresult.item.DividerItem;
import belmevo.app.ui.track.trackresult.item.ErrorTipsItem;
import belmevo.app.ui.track.trackresult.item.MoreDetailItem;
import belmevo.app.ui.track.trackresult.item.NoteItem;
import belmevo.app.ui.track.trackresult.item.ReloadItem;
import belmevo.app.ui.track.trackresult.item.RetryItem;
import belmevo.app.ui.track.trackresult.item.StatusItem;
import belmevo.app.ui.track.trackresult.item.TitleItem;
import belmevo.app.ui.track.trackresult.item.TrackEventItem;
import belmevo.app.ui.track.trackresult.item.TrackInfoItem;

public class TrackResultAdapter extends RecyclerView.Adapter {
	/**
	 * The list reference is kept as passed in; changes to it appear only after the usual notify
	 * calls.
	 */
	private List<Object> items;
	private LayoutInflater inflater;
	public TrackResultAdapter(Activity activity, List<Object> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	/**
	 * viewType is a layout resource ID from getItemViewType, so the holder inflates that layout
	 * directly.
	 */
	public TrackResultViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		return TrackResultViewHolder.create(inflater, parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((TrackResultViewHolder) holder, position);
	}

	public void bindItem(TrackResultViewHolder holder, int position) {
		// The holder binds the raw item object to its layout's variable.
		holder.bind(items.get(position));
	}

	@Override public int getItemCount() {
		return items.size();
	}

	// 根据data的index获取to bind的layout
	@Override public int getItemViewType(int position) {
		// The returned value is both the view type and the layout to inflate. Checks run in order
		// and the first matching class wins, so a subclass listed after its superclass would never
		// be reached.
		Object itemData = items.get(position);
		if (itemData instanceof MoreDetailItem){
			return R.layout.track_result_item_package_state_tips_view;
		}else if(itemData instanceof RetryItem){
			return R.layout.track_result_item_info_state_refresh_view;
		}else if(itemData instanceof ReloadItem){
			return R.layout.track_result_item_network_error_refresh_view;
		}
		else if (itemData instanceof TitleItem) {
			return R.layout.track_result_item_title_view;
		}else if(itemData instanceof NoteItem){
			return R.layout.track_result_item_select_carrier_view;
		}
		else if (itemData instanceof TrackEventItem) {
			return R.layout.track_result_item_event_view;
		}
		else if (itemData instanceof StatusItem) {
			return R.layout.track_result_item_error_title_view;
		}
		else if (itemData instanceof ErrorTipsItem) {
			return R.layout.track_result_item_error_content_view;
		}

		else if (itemData instanceof CarrierItem) {
			return R.layout.track_result_item_multi_carrier_view;
		}
		else if (itemData instanceof CarrierTextItem) {
			return R.layout.track_result_item_multi_express_view;
		}
		else if (itemData instanceof TrackInfoItem) {
			return R.layout.track_result_item_locations;
		}
		else if (itemData instanceof TrackItemViewModel) {
			return R.layout.item_common_memo_wrap;
		}

		else if (itemData instanceof DividerItem) {
			return R.layout.item_track_result_extra_margin;
		}
		else{
			// Any other object gets the one-line divider layout, and so does a null entry, because
			// instanceof is false for null.
			return R.layout.d_view_common_item_dividing_line_1;
		}
	}
}
