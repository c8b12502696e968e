/*
 * Builds the state for the area picker. It resolves the current code, sets the title, and creates
 * one row view model for each key of the Country table. Every row shares selectedEvent, so a
 * selection in any row reaches the activity through that one event. saveSelection writes the
 * resolved code to the utils only when the repository holds no area yet.
 */
package belmevo.app.ui.deal.page.switcharea.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.text.TextUtils;

import belmevo.app.api.preferences.AreaPreferences;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.Country;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.ui.deal.common.format.DealCodeLookup;
import belmevo.app.ui.deal.page.switcharea.viewmodel.item.SwitchAreaItemViewModel;

public class SwitchAreaViewModel {

    private final AreaPreferences countryRepo;
    private String countryCode;
    public final ObservableField<String> countryName = new ObservableField<>();
    public final ObservableList<SwitchAreaItemViewModel> items = new ObservableArrayList<>();
    public final SingleUIEvent<Integer> selectedEvent = new SingleUIEvent<>();

    @SuppressWarnings("ConstantConditions")
    public SwitchAreaViewModel(Integer countryCode) {
        countryRepo = DealContext.getInstance().getRepository();

        // -1 means no code was passed, so the stored area is used instead; a null stored area
        // becomes 0 before resolving. For example, 5 resolves as resolveCode(5), and -1 with no
        // stored area resolves as resolveCode(0).
        if (countryCode == -1) {
            countryCode = countryRepo.getArea();
        }
        this.countryCode = DealCodeLookup.resolveCode(countryCode == null ? 0 : countryCode);
        this.countryName.set(AppStrings.switchAreaTitle.getValue());

        for (String name : DealContext.getInstance().getDataProvider().getTable(Country.class).getKeys()) {
            // Keys are parsed as integers, so a non-numeric key throws NumberFormatException. A
            // row is marked selected when its key text equals the resolved code string.
            Integer code = Integer.parseInt(name);
            items.add(new SwitchAreaItemViewModel(TextUtils.equals(name, this.countryCode), code, selectedEvent));
        }
    }

    public void saveSelection() {
        Integer lastCode = countryRepo.getArea();
        // Only a first choice, when no area is stored yet, is written and logged, with the
        // previous value shown as "null"; if an area already exists, nothing happens.
        if (lastCode == null) {
            DealContext.getInstance().getUtils().setCountText(countryCode);
            Analytics2.trackEvent("Deal-选择站点", null + "->" + countryCode, 1L);
        }
    }

}
