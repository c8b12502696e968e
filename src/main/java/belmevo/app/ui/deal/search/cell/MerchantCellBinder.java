/*
 * Binds one merchant row in the search results. The summary from DealSummaryFormatter goes into
 * the image URL field and the button gets a fixed label. A button tap sends code 10001 with the
 * merchant id as text through the shared view model. An exposure is logged on every bind.
 */
package belmevo.app.ui.deal.search.cell;

import android.view.View;

import belmevo.app.api.model.MerchantItem;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.ui.deal.binding.ItemDealSearchResultMerchantBindingBase;
import belmevo.app.ui.deal.common.format.DealSummaryFormatter;
import belmevo.app.ui.deal.common.utils.analytics.AnalyticsLogger;
import belmevo.app.ui.deal.search2.DealSearchViewModel;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.recycler.YQGridLayoutManager;

public class MerchantCellBinder extends ViewBinder<ViewModelPair<DealSearchViewModel, MerchantItem>,ItemDealSearchResultMerchantBindingBase> implements YQGridLayoutManager.SpanProvider {
    @Override
    protected void onBind(FieldBinding fieldBinding, final ViewModelPair<DealSearchViewModel, MerchantItem> pair, ItemDealSearchResultMerchantBindingBase binding) {
        final MerchantItem merchant=pair.getModel();

        binding.setImageUrl(DealSummaryFormatter.formatSummary(merchant));
        binding.setButtonText(AppStrings.MERCHANT_BUTTON.getValue());
        binding.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DealSearchViewModel viewModel=pair.getViewModel();
                // The id is turned into a String, the same payload type LinkCellBinder sends with
                // code 10001.
                viewModel.navigate(new NavigationTarget(10001,String.valueOf(merchant.getId())));
            }
        });

        // The log reads the merchantId field in both id positions, while the click above sends
        // getId().
        AnalyticsLogger.logExposure("App搜索结果页-Merchant", merchant.merchantId, "广告商", merchant.merchantId);
    }

    @Override
    public int getSpan() {
        return 1;
    }
}
