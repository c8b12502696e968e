/*
 * Binds one MerchantItem into a deal row that fills a single grid column. A tap on the row posts
 * code 10001 with the merchant id, which opens store detail through DealNavigator. A tap on the
 * price posts 10003 with the formatted summary, which opens the share chooser. Each bind logs one
 * exposure for pageId.
 */
package belmevo.app.ui.deal.common.action.binder;

import android.view.View;

import belmevo.app.api.model.MerchantItem;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.globals.keys.ResourceStrings;
import belmevo.app.ui.deal.binding.DealItemBinding;
import belmevo.app.ui.deal.common.format.DealSummaryFormatter;
import belmevo.app.ui.deal.common.utils.analytics.AnalyticsLogger;
import belmevo.app.ui.deal.common.utils.analytics.SearchSource;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.recycler.YQGridLayoutManager;

public class DealMerchantBinder extends ViewBinder<MerchantItem, DealItemBinding> implements YQGridLayoutManager.SpanProvider {
    private SingleUIEvent<NavigationTarget> navigationEvent;
    final private String pageId;

    public DealMerchantBinder(SingleUIEvent<NavigationTarget> navigationEvent, @SearchSource String pageId) {
        this.navigationEvent = navigationEvent;
        this.pageId = pageId;
    }

    @Override
    public int getSpan() {
        // Fixed at one column, whatever the grid's column count.
        return 1;
    }

    @Override
    protected void onBind(FieldBinding fb, final MerchantItem merchant, DealItemBinding targetBinding) {
        targetBinding.setImageUrl(DealSummaryFormatter.formatPrice(merchant));
        targetBinding.setName(merchant.getName());
        targetBinding.setPrice(ResourceStrings.priceText.getValue());
        targetBinding.setCount(merchant.getCount());
        targetBinding.setLabel(ResourceStrings.labelText.getValue());
        targetBinding.setQuantity(merchant.getQuantity());
        targetBinding.setSubtitle(ResourceStrings.subtitleText.getValue());
        targetBinding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The merchant id is read at click time from the item bound to this row.
                navigationEvent.setValue(new NavigationTarget(10001, merchant.getMerchantId()));
            }
        });
        targetBinding.setPriceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationEvent.setValue(new NavigationTarget(10003,
                        DealSummaryFormatter.formatSummary(merchant)));
            }
        });

        // The merchant id fills both id slots of the exposure log, because a merchant row has no
        // separate link id.
        AnalyticsLogger.logExposure(pageId, merchant.merchantId, "广告商", merchant.merchantId);
    }
}
