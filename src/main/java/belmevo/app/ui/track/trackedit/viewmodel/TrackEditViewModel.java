/*
 * Holds the edit screen's state: records of one status shown as TrackEditItem rows, the checked
 * track numbers, and the texts the layout binds to. Every load goes through setRecords, which
 * reuses cached items by track number and reapplies the selection, while each item's checked flag
 * mirrors itself into checkedKeys. Batch actions check the selection, may ask for confirmation
 * through a YesNoDialogFragment whose answer returns via onDialogResult, then update the
 * repository and close the activity. start and stop bracket the visible period, subscribing to
 * data-source events that trigger reloads.
 */
package belmevo.app.ui.track.trackedit.viewmodel;

import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import belmevo.app.backend.sync.SyncManager;
import belmevo.app.backend.cache.PageSlot;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ArchiveStrings;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.ErrorMessages;
import belmevo.app.globals.keys.LocalizedStrings;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.ui.base.dialog.choose.YesNoDialogFragment;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.trackmanage.TrackRecordManager;
import belmevo.app.uikit.utils.ToastUtils;

public class TrackEditViewModel {

	public final ObservableField<String> selectionSummary = new ObservableField<>();
	public final ObservableField<String> title = new ObservableField<>();
	public final ObservableField<String> deleteLabel = new ObservableField<>();
	public final ObservableList<TrackEditItem> items = new ObservableArrayList<>();
	/**
	 * True whenever the checked count equals the item count, including the empty case 0/0.
	 */
	public final ObservableBoolean allChecked = new ObservableBoolean(false);
	/**
	 * 是否激活，true激活，false归档
	 */
	public boolean active = true;
	/**
	 * One item per track number, so a reload keeps the same objects along with their checked flags
	 * and listeners.
	 */
	public final Map<String, TrackEditItem> itemsByKey = new HashMap<>();

	/**
	 * Drops cached items whose track number is not among the new records, so the cache holds only
	 * current records.
	 */
	public void pruneStale(List<TrackRecord> records) {
		List<String> valid = new ArrayList<>();
		for (TrackRecord record : records) {
			valid.add(record.getTrackNo());
		}
		Set<String> keys = new HashSet<>(itemsByKey.keySet());
		for (String key : keys) {
			if (!valid.contains(key)) {
				itemsByKey.remove(key);
			}
		}
	}

	/**
	 * 保存已选择的项
	 */
	private final ObservableList<String> checkedKeys = new ObservableArrayList<>();

	private AppCompatActivity activity;
	private SyncManager service;
	public TrackRecordManager repository;

	public TrackEditViewModel(AppCompatActivity activity, Bundle savedInstanceState) {
		this.activity = activity;
		this.service = TrackDependencies.getInstance().getBackendClient();
		this.repository = new TrackRecordManager();
		this.active = this.activity.getIntent().getBooleanExtra("isActive", true);

		//初始化绑定
		title.set((active ? AppStrings.activeTitle : AppStrings.archivedTitle).getValue());
		deleteLabel.set(AppStrings.deleteText.getValue());
		// One callback serves both lists, so the summary is redrawn when the selection changes and
		// when a reload changes the item count.
		ObservableList.OnListChangedCallback callback = new ObservableList.OnListChangedCallback<ObservableList>() {
			@Override
			public void onChanged(ObservableList sender) {
				updateSummary();
			}

			@Override
			public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
				updateSummary();
			}

			@Override
			public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
				updateSummary();
			}

			@Override
			public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
				updateSummary();
			}

			@Override
			public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
				updateSummary();
			}
		};
		checkedKeys.addOnListChangedCallback(callback);
		items.addOnListChangedCallback(callback);

		//恢复保存的状态
		if (savedInstanceState != null) {
			ArrayList<String> checked = savedInstanceState.getStringArrayList("checkedItems");
			if (checked != null) {
				// Restored keys are added before any item exists; the first setRecords call checks
				// the matching items and drops keys whose record is gone.
				checkedKeys.addAll(checked);
			}
		}
	}

	public void refresh() {
		//状态：1激活，2归档
		List<TrackRecord> records = repository.getRecordsByStatus(active ? 1 : 2);
		if (records.size() == 0) {
			activity.finish();
		}
		setRecords(records);
	}

	public void setRecords(List<TrackRecord> records) {
		// Pruning first limits itemsByKey to the new records, which the containsKey test below
		// relies on.
		pruneStale(records);
		items.clear();
		for (TrackRecord item : records) {
			//重用item
			TrackEditItem oitem = itemsByKey.get(item.getTrackNo());
			if(oitem==null){
				oitem = createItem();
				itemsByKey.put(item.getTrackNo(), oitem);
			}
			oitem.bind(item);
			items.add(oitem);
		}
		// Iterates over a copy because keys are removed inside the loop. Example: checked [A, C]
		// with records [A, B] leaves A checked, removes C and shows 1/2.
		List<String> current = new ArrayList<>(checkedKeys);
		for (String key : current) {
			if (itemsByKey.containsKey(key)) {
				itemsByKey.get(key).checked.set(true);
			} else {
				checkedKeys.remove(key);
			}
		}
	}



	private TrackEditItem createItem(){
		final TrackEditItem item = new TrackEditItem();
		item.checked.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				// The key comes from the record the item is bound to, so the flag must not change
				// before bind has run.
				String key = item.trackRecord.get().getTrackNo();
				if (((ObservableBoolean) sender).get()) {
					// The contains check keeps a key from being added twice.
					if (!checkedKeys.contains(key)) {
						checkedKeys.add(key);
					}
				} else {
					checkedKeys.remove(key);
				}
			}
		});
		return item;
	}

	private void updateSummary() {
		int checkedCount = checkedKeys.size();
		selectionSummary.set(checkedCount + "/" + items.size());
		allChecked.set(checkedCount == items.size());

	}

	//controlType：0删除，1激活/归档切换
	public void onBatchAction(final int controlType) {
		int checkedCount = checkedKeys.size();
		// With nothing checked only a toast appears; deleting, or acting on several records, asks
		// first; a single state switch runs at once. Example: one checked record with type 1 goes
		// straight to executeAction(1), while type 0 opens a dialog.
		if (checkedCount == 0) {
			ToastUtils.showToast(this.activity, ErrorMessages.byCode.lookup("-11010111"));
		} else if (checkedCount > 1 || controlType == 0) {
			//弹出提示
			showConfirm(controlType);
		} else {
			executeAction(controlType);
		}

		//统计
		if (controlType == 1) {
			if (active) {
				Analytics2.trackEvent("编辑页-单号操作", "激活-归档", checkedCount);
			} else {
				Analytics2.trackEvent("编辑页-单号操作", "归档-激活", checkedCount);
			}
		} else if (controlType == 0) {
			if (active) {
				Analytics2.trackEvent("编辑页-单号操作", "激活-删除", checkedCount);
			} else {
				Analytics2.trackEvent("编辑页-单号操作", "归档-删除", checkedCount);
			}
		}
	}

	private void showConfirm(int type) {
		Bundle args = new Bundle();
		args.putString("title", ButtonStrings2.dialogTitle.getValue());
		String tag = "yesno";
		String message;
		// Type 2 is the first-archive hint: it gets its own dialog tag, and type becomes 1 so OK
		// on this dialog runs the normal state switch.
		if (type == 2) {
			message = LocalizedStrings.firstArchiveHint.getValue();
			tag = "yesno_2";
			type = 1;
		} else if (type == 0) {
			message = LocalizedStrings.deleteConfirm.getValue();
		} else {
			message = (active ? LocalizedStrings.archiveConfirm : LocalizedStrings.activateConfirm).getValue();
		}
		// {0} is replaced with the number of checked records.
		message = message.replace("{0}", checkedKeys.size() + "");
		args.putString("message", message);
		args.putInt("ControlType", type);
		TrackDependencies.getInstance().getToolbox().showDialog(this.activity, YesNoDialogFragment.class, args, tag);
	}

	public void onDialogResult(Bundle args) {
		executeAction(args.getInt("ControlType"));
	}

	private void executeAction(int controlType) {
		if (controlType == 1) {
			// Archiving while no archived records exist and the formatter flag is set shows the
			// hint instead and clears the flag; if the user confirms, executeAction(1) runs again
			// and now takes the else branch.
			if (active && repository.getRecordsByStatus(2).size() == 0 && TrackDependencies.getInstance().getTrackFormatter().isV6FirstArchived()) {
				showConfirm(2);
				//已显示提示，清除标记
				TrackDependencies.getInstance().getTrackFormatter().setV6FirstArchived(false);
				return;
			} else {
				// Reverses the shared selection list in place, which fires its change callback and
				// redraws the summary with the same count.
				Collections.reverse(checkedKeys);
				if (active) {
					repository.addTrackRecordsWithPush(checkedKeys);
					//标记显示为false
					TrackDependencies.getInstance().getTrackFormatter().setV6FirstArchived(false);
				} else {
					List<TrackRecord> addRecords = repository.addTrackRecords(checkedKeys);
					// When nothing was added, the screen stays open and no toast is shown.
					if (addRecords == null || addRecords.size() == 0) {
						return;
					}
				}
			}
		} else if (controlType == 0) {
			repository.archiveRecords(checkedKeys);
		}
		activity.finish();
		ToastUtils.showToast(this.activity, ArchiveStrings.Messages.lookup("0"));
	}

	public void selectAll(boolean allChecked) {
		// Each item set below fires its checked callback, which updates checkedKeys, and
		// updateSummary then recomputes allChecked from the real counts.
		this.allChecked.set(allChecked);
		Analytics2.trackEvent("编辑页-全选", active ? "激活" : "归档", allChecked ? 1L : 0L);
		for (TrackEditItem item : items) {
			item.checked.set(allChecked);
		}
	}

	public void start() {
		//恢复列表
		service.registerSubscriber(this);
		refresh();
	}

	public void saveState(Bundle outState) {
		outState.putStringArrayList("checkedItems", new ArrayList<>(checkedKeys));
	}

	public void stop() {
		service.unregisterSubscriber(this);
	}

	//响应数据源变化
	public void onEventMainThread(PageSlot e) {
		// Any PageSlot event reloads the whole list from the repository.
		refresh();
	}

}
