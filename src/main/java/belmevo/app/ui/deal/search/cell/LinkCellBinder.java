/*
 * Binds one deal link row in the search results. It fills the row's text fields from the LinkItem
 * through DealTextFormatter and wires three click targets to the shared DealSearchViewModel: two
 * navigation events and one clipboard copy. An exposure is logged each time the row is bound. The
 * binder keeps no state of its own and asks the grid for one span.
 */
package belmevo.app.ui.deal.search.cell;

import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.api.model.LinkItem;
import belmevo.app.globals.keys.DealStrings;
import belmevo.app.ui.deal.binding.ItemDealStoreDetailLinkBindingBase;
import belmevo.app.ui.deal.common.format.DealTextFormatter;
import belmevo.app.ui.deal.common.utils.analytics.AnalyticsLogger;
import belmevo.app.ui.deal.search2.DealSearchViewModel;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.recycler.YQGridLayoutManager;

public class LinkCellBinder extends ViewBinder<ViewModelPair<DealSearchViewModel, LinkItem>,ItemDealStoreDetailLinkBindingBase> implements YQGridLayoutManager.SpanProvider {
    @Override
    protected void onBind(FieldBinding fieldBinding, final ViewModelPair<DealSearchViewModel, LinkItem> pair, ItemDealStoreDetailLinkBindingBase binding) {
        final LinkItem link=pair.getModel();
        final DealSearchViewModel viewModel=pair.getViewModel();
        // linkUrl holds the merchant id. The subtitle click sends it as a plain String payload
        // under code 10001, the same code MerchantCellBinder uses with a merchant id.
        final String linkUrl=link.getMerchantId();

        binding.setTitle(DealTextFormatter.formatPrice(link));
        binding.setSubtitle(DealTextFormatter.formatDiscount(link));
        binding.setSubtitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.navigate(new NavigationTarget(10001,linkUrl));
            }
        });
        binding.setHighlightedText(DealTextFormatter.formatDiscountSpan(link));
        binding.setPrice(DealTextFormatter.formatDate(link));
        // A null or empty code gives the fixed "Code: --" label. Otherwise the label is the "Code:
        // " prefix, and the code itself goes into the next field.
        binding.setOriginalPrice(TextUtils.isEmpty(link.getCode())?"Code: --":"Code: ");
        binding.setMerchant(link.getCode());

        binding.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // copyToClipboard posts its toast even when the code is empty or the clipboard
                // service is missing.
                viewModel.copyToClipboard(link.getCode());
            }
        });
        binding.setUnit(DealStrings.LINK_UNIT.getValue());
        binding.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The payload for code 10002 carries the link id under "id" and type 2.
                // ProductCellBinder sends the same code with type 3.
                Map<String, Object> args = new HashMap<>();
                args.put("id",link.getId());
                args.put("type",2);
                viewModel.navigate(new NavigationTarget(10002, args));
                // The click log passes the same labels and ids as the exposure log at the end of
                // onBind.
                AnalyticsLogger.logClick("App搜索结果页-Deals", link.merchantId, "广告", link.linkId);
            }
        });

        // Every bind sets the row collapsed, so a reused row never keeps an earlier expanded
        // state.
        binding.setExpanded(false);

        // This runs on each call to onBind, not once per link, so a rebound row is logged again.
        AnalyticsLogger.logExposure("App搜索结果页-Deals", link.merchantId, "广告", link.linkId);
    }

    @Override
    public int getSpan() {
        return 1;
    }
}
