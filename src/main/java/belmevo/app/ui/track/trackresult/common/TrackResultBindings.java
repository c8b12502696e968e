/*
 * Data binding adapters for the result page. They enable or disable the previous and next arrows
 * from the current index, handle clicks on a record header by opening the status help page or a
 * copy menu, and start an item's expand animation.
 */
package belmevo.app.ui.track.trackresult.common;

import android.databinding.BindingAdapter;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.globals.keys.TrackCopyStrings;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.trackresult.item.TrackResultViewModel;
import belmevo.app.uikit.utils.OverflowMenu;
import belmevo.app.uikit.widget.IconFontTextView;
import belmevo.app.uikit.widget.menu.ToolbarMenus;

public class TrackResultBindings {
	@BindingAdapter({"navIndex", "navItems"})
	public static void setNavEnabled(IconFontTextView btn,int index,List<TrackResultViewModel> item){

		// Only the two arrow buttons are handled and other ids are left unchanged. Back is off on
		// the first page, and next is off at the last index, so with 3 items next is disabled at
		// index 2.
		if(btn.getId() == R.id.operation_back) {
			// 左边箭头
			btn.setEnabled(index != 0);
		}else if(btn.getId() == R.id.operation_next){
			// 右边箭头
			btn.setEnabled(item.size()-1 != index);
		}


	}

	@BindingAdapter("itemClick")
	public static void bindItemClick(final View btn, final TrackResultViewModel item) {
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The record is read when the click happens, so it is the current value rather
				// than the one present when the listener was set.
				TrackRecord record = item.trackRecord.get();
				// 状态图标点击
				if (v.getId()== R.id.rl_package_icon){
					// The package icon opens the package status help page for the record's package
					// state.
					item.navigator.activity.openHelpPage(true,record.getPackageState());
				}else {
					//menu
					View clickedView = (View)v.getParent();
					// The anchor is searched for under the clicked view's parent, so the tracking
					// number view must be inside that parent.
					View anchor = clickedView.findViewById(R.id.mtv_trackNo);
					List<OverflowMenu.MenuItem2> items = new ArrayList<>();
					OverflowMenu.MenuItem2 mi = new OverflowMenu.MenuItem2(R.id.menu_copy_numbers, "", TrackCopyStrings.copyNumbers.getValue());
					OverflowMenu.MenuItem2 mi2 = new OverflowMenu.MenuItem2(R.id.menu_copy_details, "", TrackCopyStrings.copyDetails.getValue());

					items.add(mi);
					items.add(mi2);
					// The menu is shown above and to the start of the anchor, and each id calls
					// the matching copy method on the item.
					OverflowMenu.showPopupMenu(anchor, items, new ToolbarMenus.ItemClickListener() {
						@Override
						public void onItemClick(int id) {
							if(id == R.id.menu_copy_numbers){
								item.copyTrackNo(v.getContext(),0);
							}else if(id == R.id.menu_copy_details){
								item.copyTrackDetails(v.getContext());
							}

						}
					}, Gravity.TOP | Gravity.START);
				}
			}
		});
	}

	@BindingAdapter("runAnimation")
	public static void startRunAnimation(View btn, TrackResultViewModel item) {
		// Runs each time this attribute is bound; with no animator nothing happens.
		if(item.expandAnimator != null){
			item.expandAnimator.start();
		}
	}

}
