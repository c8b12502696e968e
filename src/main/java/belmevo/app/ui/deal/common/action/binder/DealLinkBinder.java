/*
 * Binds one LinkItem into a link row and sends every tap out as an event rather than acting on it.
 * A subtitle tap posts code 10001 with the merchant id. A title tap posts 10002 with the link id
 * and type 2, then logs the click. The overflow share item posts 10003 with the formatted
 * description. An icon tap posts the item's code on the search event and a message on the reload
 * event. Each bind logs one exposure under pageId.
 */
package belmevo.app.ui.deal.common.action.binder;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.api.model.LinkItem;
import belmevo.app.fundamental.logging.Analytics;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.globals.keys.GlobalNavigationKeys;
import belmevo.app.globals.keys.ResourceStrings;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.binding.ItemDealStoreDetailLinkBindingBase;
import belmevo.app.ui.deal.common.format.DealTextFormatter;
import belmevo.app.ui.deal.common.utils.analytics.AnalyticsLogger;
import belmevo.app.ui.deal.common.utils.analytics.SearchSource;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.OverflowMenu;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.menu.ToolbarMenus;
import belmevo.app.uikit.widget.recycler.YQGridLayoutManager;

/**
 * As a SpanProvider it tells YQGridLayoutManager how many grid columns one link row fills.
 */
public class DealLinkBinder extends ViewBinder<LinkItem, ItemDealStoreDetailLinkBindingBase> implements YQGridLayoutManager.SpanProvider {
    /**
     * Receives the codes that DealNavigator switches on.
     */
    private SingleUIEvent<NavigationTarget> navigationEvent;
    private SingleUIEvent<String> searchEvent;
    private SingleUIEvent<String> reloadEvent;
    /**
     * Used only as the value of the click-source analytics event.
     */
    private String source;
    /**
     * Tags both the exposure log and the click log with the page that shows the row.
     */
    final private String pageId;

    public DealLinkBinder(SingleUIEvent<NavigationTarget> navigationEvent, SingleUIEvent<String> searchEvent, SingleUIEvent<String> reloadEvent, String source, @SearchSource String pageId) {
        this.navigationEvent = navigationEvent;
        this.searchEvent = searchEvent;
        this.reloadEvent = reloadEvent;
        this.source = source;
        this.pageId = pageId;
    }

    @Override
    public int getSpan() {
        // The span is read from the deal_link_size integer resource, so it can differ between
        // resource configurations.
        return ResourceUtils.getInteger2(R.integer.deal_link_size);
    }

    @Override
    protected void onBind(FieldBinding fb, final LinkItem item, final ItemDealStoreDetailLinkBindingBase targetBinding) {
        // The merchant id is captured once here and becomes the payload of code 10001, which
        // DealNavigator puts under "mid".
        final String url = item.getMerchantId();
        targetBinding.setTitle(DealTextFormatter.formatPrice(item));
        targetBinding.setSubtitle(DealTextFormatter.formatDiscount(item));
        targetBinding.setSubtitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationEvent.setValue(new NavigationTarget(10001, url));
            }
        });
        targetBinding.setHighlightedText(DealTextFormatter.formatDiscountSpan(item));
        targetBinding.setPrice(DealTextFormatter.formatDate(item));
        // TextUtils.isEmpty is true for null too, so a missing code shows the "Code: --" label.
        // Otherwise "Code: " is shown and the code itself goes to the merchant field.
        targetBinding.setOriginalPrice(TextUtils.isEmpty(item.getCode()) ? "Code: --" : "Code: ");
        targetBinding.setMerchant(item.getCode());
        targetBinding.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search event gets the code first, then the reload event gets the resource
                // message.
                searchEvent.setValue(item.getCode());
                reloadEvent.setValue(ResourceStrings.codeClickMessage.getValue());
            }
        });
        targetBinding.setUnit(ResourceStrings.unitText.getValue());

        targetBinding.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put("id", item.getLinkId());
                // Type 2 marks a link, as opposed to type 3 for a product, in the go-to-link
                // intent.
                params.put("type", 2);
                navigationEvent.setValue(new NavigationTarget(10002, params));
                Analytics.logEvent("Deal-点击来源", source);
                AnalyticsLogger.logClick(pageId, item.merchantId, "广告", item.linkId);
            }
        });
        targetBinding.setExpanded(true);
        targetBinding.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<OverflowMenu.MenuItem2> menus = new ArrayList<>();
                // The listener below ignores the clicked id, so this single share item, or any
                // item added later, posts the share target.
                menus.add(new OverflowMenu.MenuItem2(R.id.menu_share, "", GlobalNavigationKeys.topShare.getValue()));
                OverflowMenu.showPopupMenu(v, menus, new ToolbarMenus.ItemClickListener() {
                    @Override
                    public void onItemClick(int id) {
                        navigationEvent.setValue(new NavigationTarget(10003,
                                DealTextFormatter.formatDescription(item)));
                    }
                });
            }
        });
        // Runs on every bind, so a row that is rebound after scrolling logs a new exposure.
        AnalyticsLogger.logExposure(pageId, item.merchantId, "广告", item.linkId);
    }
}
