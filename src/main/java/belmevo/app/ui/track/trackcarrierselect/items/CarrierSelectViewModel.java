/*
 * Builds every page of the carrier-select screen once, in the constructor, and turns a chosen
 * carrier into the screen's result. loadItems runs three builders in order: the recent page
 * (skipped when read-only), the alphabet index, then one page per SectionCarrierData key, each
 * adding its title to sectionTitles. The alphabet rows go into sections, with sectionIndexes and
 * sectionLetters, rather than into items. As a result, sectionTitles holds one more entry than
 * items once past the recent page.
 */
package belmevo.app.ui.track.trackcarrierselect.items;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.resource.keys.AutoCarrierKey;
import belmevo.app.resource.keys.Carriers;
import belmevo.app.resource.keys.CarrierKeys;
import belmevo.app.resource.keys.SectionCarrierData;
import belmevo.app.resource.AppService;
import belmevo.app.resource.CarrierIndex;
import belmevo.app.resource.ResourceTable;
import belmevo.app.resource.ResourceUtils;
import belmevo.app.ui.base.dialog.JumpCarrierWebSiteTipsDialog;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.trackcarrierselect.phone.CarrierSelectActivity;

public class CarrierSelectViewModel {

	public final ObservableList<List<Object>> items = new ObservableArrayList<>();
	public final ObservableList<String> sectionTitles = new ObservableArrayList<>();
	public CarrierSelectActivity activity;
	public boolean onlyReadable = false;
	public List<Object> sections = new ArrayList<>();
	/**
	 * Parallel to sectionLetters: sectionIndexes[i] is the position in sections where letter
	 * sectionLetters[i] begins.
	 */
	public int[] sectionIndexes;
	public Character[] sectionLetters;
	private AppService carrierProvider;

	public CarrierSelectViewModel(CarrierSelectActivity activity) {
		this.activity = activity;
		this.onlyReadable = this.activity.getIntent().getBooleanExtra(
			"onlyReadable", false);
		//数据提供服务
		carrierProvider = TrackDependencies.getInstance().getPreferences();
		//载入数据
		loadItems();
	}

	/**
	 * The order matters. It puts the recent page at position 0 of both items and sectionTitles,
	 * and the alphabet title ahead of the category titles.
	 */
	private void loadItems() {
		//自动识别
		if (!onlyReadable) {
			buildCarrierList();
		}
		//字母排序
		buildSectionIndex();
		//分区菜单
		buildSections();
	}

	private void buildCarrierList() {
		List<String> carriers = TrackDependencies.getInstance().getTrackFormatter().getLatestCarriers();
		List<Object> recentlyList = new ArrayList<>();
		// The header goes in first, and the size check below depends on it being the only row when
		// no carrier id produced one.
		recentlyList.add(0, new CarrierSelectHeaderItem(this));
		for (String carrier : carriers) {
			int carrierId = Integer.parseInt(carrier);
			String carrierIdString = ResourceUtils.formatFiveDigits(carrierId);
			// Ids above 100000 are checked in Carriers and ids 1 to 100000 in CarrierKeys, both
			// under the padded key. Ids at or below zero add no row.
			if (carrierId > 100000) {//英文名列表
				ResourceTable englishCarrierData = carrierProvider.getTable(Carriers.class);
				boolean support = englishCarrierData.getKeys().contains((carrierIdString));
				if (support) {
					recentlyList.add(new CarrierSelectNameItem(this, carrierId));
				} else {
					recentlyList.add(new CarrierSelectHintItem(this, carrierId, 0));
				}
			} else if (carrierId > 0) {//logo列表
				ResourceTable logoCarrierData = carrierProvider.getTable(CarrierKeys.class);
				boolean support = logoCarrierData.getKeys().contains((carrierIdString));
				if (support) {
					int androidIndex = Integer.parseInt(CarrierKeys.androidIndex.lookup(
						ResourceUtils.formatFiveDigits(carrierId)));
					recentlyList.add(new CarrierSelectLogoItem(this, carrierId, androidIndex));
				} else {
					recentlyList.add(new CarrierSelectHintItem(this, carrierId, 0));
				}
			}
		}
		//自动识别
		if (recentlyList.size() == 1) {
			recentlyList.add(new CarrierSelectEmptyItem());
		} else {
			recentlyList.add(1, new CarrierTitleViewModel(AutoCarrierKey.recentTitle.getValue()));
		}
		items.add(recentlyList);
		sectionTitles.add(AppStrings.recentSectionTitle.getValue());
	}

	private void buildSectionIndex() {
		// This local shadows the carrierProvider field. The index is walked three levels: each
		// key, then getTertiary, then getSecondary for the carrier ids.
		CarrierIndex carrierProvider = TrackDependencies.getInstance().getAppInfo();
		List<Object> sections = new ArrayList<>();
		List<Integer> sectionIndex = new ArrayList<>();
		List<String> letters = new ArrayList<>();
		String activeSection = "#";//当前section，用于列表分区
		int index = 0;
		if (!onlyReadable) {
			sectionIndex.add(0);//字母分区索引
			letters.add("#");
			final CarrierSelectHeaderItem item = new CarrierSelectHeaderItem(this);
			item.setName("#");
			sections.add(item);
			++index;
		}
		for (String carrierKey : carrierProvider.getKeys()) {
			List<String> secondary = carrierProvider.getTertiary(carrierKey);
			for (String secondaryKey : secondary) {
				List<String> carrierIds = carrierProvider.getSecondary(secondaryKey);
				for (final String id : carrierIds) {
					// A section is recorded only when an id appears under a new key, so keys with
					// no ids get no letter. Example: the header, two ids under "A" and one under
					// "B" give sections [header, A, A, B], sectionIndexes [0, 1, 3] and letters
					// ['#', 'A', 'B'].
					if (!TextUtils.equals(activeSection, carrierKey)) {
						sectionIndex.add(index);//字母分区索引
						letters.add(carrierKey);
						activeSection = carrierKey;
					}
					// Both the id and its androidIndex entry must parse as integers, or
					// construction throws.
					final CarrierSelectLogoItem item = new CarrierSelectLogoItem(this, Integer.parseInt(id),
						Integer.parseInt(CarrierKeys.androidIndex.lookup(id)));
					item.setName(activeSection);
					sections.add(item);


					++index;
				}
			}
		}
		this.sections = new ArrayList<>(sections);
		this.sectionTitles.add(AppStrings.alphabetSectionTitle.getValue());
		//索引依据
		this.sectionIndexes = new int[sectionIndex.size()];
		for (int i = 0; i < sectionIndex.size(); i++) {
			this.sectionIndexes[i] = sectionIndex.get(i);
		}

		//字母字符
		this.sectionLetters = new Character[letters.size()];
		for (int i = 0; i < letters.size(); i++) {
			// Only the first character of each key is kept, so every key must be non-empty.
			this.sectionLetters[i] = letters.get(i).charAt(0);
		}
	}

	private void buildSections() {
		ResourceTable sectionCarrierData = carrierProvider.getTable(SectionCarrierData.class);
		for (String type : sectionCarrierData.getKeys()) {
			sectionTitles.add(SectionCarrierData.title.lookup(type));

			List<Object> after = new ArrayList<>();
			if (!onlyReadable) {
				after.add(0, new CarrierSelectHeaderItem(this));
			}
			//使用原来的index
			CarrierIndex index = TrackDependencies.getInstance().getAppInfo();
			// Each carrier id that getPrimary lists for this category becomes a name row.
			List<String> carriers = index.getPrimary(type);
			for (String scrCarrierId : carriers) {
				after.add(new CarrierSelectNameItem(this, Integer.parseInt(scrCarrierId)));
			}
			items.add(after);
		}
	}

	public void onCarrierSelected(int carrierId) {
		if (onlyReadable) {
			JumpCarrierWebSiteTipsDialog.launch(activity, carrierId);
		} else {
			// The auto-detect id 0 is left out of the recent list but is still returned as the
			// result.
			if (carrierId != 0) {//如果不是自动识别
				TrackDependencies.getInstance().getTrackFormatter().addLatestCarrier(carrierId);
			}
			Intent intent = activity.getIntent();

			intent.putExtra("CarrierId", carrierId);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only an OK result for request code 10054. A missing CarrierId extra reads as 0
		// and is then treated like any other choice.
		if (requestCode == 10054 &&
			resultCode == Activity.RESULT_OK) {
			int carrierId = data.getIntExtra("CarrierId", 0);
			onCarrierSelected(carrierId);
		}
	}
}
