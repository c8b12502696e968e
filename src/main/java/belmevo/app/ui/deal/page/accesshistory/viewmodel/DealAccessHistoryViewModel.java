/*
 * Holds the history list state and handles the result of the country-switch dialog. onCreate wraps
 * HistoryListProvider in a ListLoader, puts it in a DealListState with the base message event, and
 * starts the first load. onDestroy cancels that state. onActivityResult finishes the navigation
 * after the user confirms the dialog opened from a row.
 */
package belmevo.app.ui.deal.page.accesshistory.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;

import belmevo.app.api.model.HistoryItem;
import belmevo.app.fundamental.loader.ListLoader;
import belmevo.app.ui.deal.common.format.DealCodeLookup;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.ui.deal.common.state.DealListState;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * 浏览历史界面的ViewModel
 */
public class DealAccessHistoryViewModel extends MVVMViewModel {
    /**
     * Observed by PageBinder, which rebinds the list each time this value is replaced.
     */
    public ObservableField<DealListState<HistoryItem>> history = new ObservableField<>();

    @Override
    public void onCreate(LifecycleOwner owner) {
        history.set(new DealListState<>(new ListLoader<>(new HistoryListProvider()), messageEvent));
        history.get().load();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // The field is still null if onCreate never ran, so cancel is skipped then.
        if (history.get() != null) {
            history.get().cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10005 is the target code that HistoryItemBinder posts for the dialog, and -1 equals
        // Activity.RESULT_OK.
        if (requestCode == 10005 && resultCode == -1) {
            int actionType = data.getIntExtra("ACTION_TYPE", -1);

            Bundle contextBundle = data.getBundleExtra("CONTEXT");

            int countryCode = contextBundle.getInt("countryCode", 0);

            // Only action type 1 continues: it sets the area text from the stored country code,
            // then opens the detail for the stored mid. Any other action, or a missing one (read
            // as -1), does nothing.
            if (actionType == 1) {
                DealContext.getInstance().getUtils().setCountText(DealCodeLookup.resolveCode(countryCode));
                navigationEvent.setValue(new NavigationTarget(10001, contextBundle.getString("mid")));
            }
        }
    }
}
