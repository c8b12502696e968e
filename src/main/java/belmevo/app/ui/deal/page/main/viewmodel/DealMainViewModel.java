/*
 * Builds the three deal sections of the main page and drives them as one unit. Each section gets a
 * ListLoader around its own request source, plus the messageEvent field inherited from the base
 * view model. Loading starts in the constructor. onCreate registers a refresh listener from the
 * deal context against the owner's lifecycle, and each callback refreshes every section. onDestroy
 * cancels all three in the same order they were loaded.
 */
package belmevo.app.ui.deal.page.main.viewmodel;

import android.arch.lifecycle.LifecycleOwner;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.loader.ListLoader;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.ui.deal.common.state.DealListState;
import belmevo.app.ui.deal.common.utils.DealCountRefresher;
import belmevo.app.ui.deal.page.main.viewmodel.sections.CouponAdsLoader;
import belmevo.app.ui.deal.page.main.viewmodel.sections.MixedDealsLoader;
import belmevo.app.ui.deal.page.main.viewmodel.sections.PrimaryDealsSection;
import belmevo.app.ui.deal.page.main.viewmodel.sections.SecondaryDealsLoader;
import belmevo.app.ui.deal.page.main.viewmodel.sections.SecondaryDealsSection;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

public class DealMainViewModel extends MVVMViewModel {

    public SingleUIEvent<Object> objectEvent = new SingleUIEvent<>();
    public SingleUIEvent<String> messageEvent2=new SingleUIEvent<>();

    public PrimaryDealsSection primaryDeals;
    public DealListState dealList;
    public SecondaryDealsSection secondaryDeals;

    public DealMainViewModel() {
        // All three sections share one message event, so a single observer sees messages from any
        // section.
        primaryDeals = new PrimaryDealsSection(new ListLoader<>(new MixedDealsLoader()), messageEvent);
        dealList = new DealListState<>(new ListLoader<>(new CouponAdsLoader()), messageEvent);
        secondaryDeals = new SecondaryDealsSection(new ListLoader<>(new SecondaryDealsLoader()), messageEvent);
        // Requests start here at construction, before onCreate has run and before any lifecycle
        // owner is known.
        initSections();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);

        DealContext.getInstance().getUtils().observe(owner.getLifecycle(), new DealCountRefresher.RefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshes every section, not only the one whose data changed.
                refreshAll();
            }
        });
    }

    private void initSections() {
        primaryDeals.load();
        dealList.load();
        secondaryDeals.load();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);

        primaryDeals.cancel();
        dealList.cancel();
        secondaryDeals.cancel();
    }

    /**
     * The order is fixed. The primary and secondary sections also reload their own side loaders
     * inside their refresh overrides.
     */
    public void refreshAll() {
        primaryDeals.refresh();
        dealList.refresh();
        secondaryDeals.refresh();
    }
}
