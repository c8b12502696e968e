/*
 * Represents one row of the area picker. It holds the row's code, a selected flag and a display
 * name looked up in Country.name by the code's string form. select logs the change from the stored
 * area to this code, then pushes the code into the shared event that the activity observes.
 */
package belmevo.app.ui.deal.page.switcharea.viewmodel.item;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.globals.keys.Country;
import belmevo.app.ui.deal.common.di.DealContext;

public class SwitchAreaItemViewModel {

    private int areaCode;
    private final SingleUIEvent<Integer> callback;

    public ObservableBoolean selected = new ObservableBoolean(false);
    public ObservableField<String> areaName = new ObservableField<>();

    public SwitchAreaItemViewModel(boolean selected, int areaCode, SingleUIEvent<Integer> callback) {
        this.selected.set(selected);
        this.areaCode = areaCode;
        this.areaName.set(Country.name.lookup(String.valueOf(areaCode)));
        this.callback = callback;
    }

    public void select() {
        Analytics2.trackEvent("Deal-选择站点", DealContext.getInstance().getRepository().getArea() + "->" + areaCode, 1L);
        // Setting the shared event is what the activity reacts to: it stores this code and closes
        // the screen.
        callback.setValue(areaCode);
    }
}
