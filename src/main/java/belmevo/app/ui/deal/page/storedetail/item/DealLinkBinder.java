/*
 * Fills one coupon-style card from a LinkItem and turns its three tap areas into events on the
 * SingleUIEvent objects passed in. Tapping the card copies the code and queues a toast. The action
 * button logs the click and requests navigation with the item id. The link area opens a one-entry
 * share menu. The binder never navigates or copies anything itself; it only writes values that the
 * owner of those events reacts to. An exposure is logged each time a row is bound, and getSpan
 * lets the grid layout size the cell from a resource.
 */
package belmevo.app.ui.deal.page.storedetail.item;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.api.model.LinkItem;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.globals.keys.GlobalNavigationKeys;
import belmevo.app.globals.keys.ResourceKeys;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.binding.DealActionBaseBinding;
import belmevo.app.ui.deal.common.format.DealTextFormatter;
import belmevo.app.ui.deal.common.utils.analytics.AnalyticsLogger;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.OverflowMenu;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.menu.ToolbarMenus;
import belmevo.app.uikit.widget.recycler.YQGridLayoutManager;

public class DealLinkBinder extends ViewBinder<LinkItem, DealActionBaseBinding> implements YQGridLayoutManager.SpanProvider {
    /**
     * Shared with the page that created this binder; every row's listeners write into the same
     * event objects.
     */
    private SingleUIEvent<NavigationTarget> navigationEvent;
    private SingleUIEvent<String> copyCodeEvent;
    private SingleUIEvent<String> toastEvent;
    private String clickSource;
    private final String pageName;

    public DealLinkBinder(SingleUIEvent<NavigationTarget> navigationEvent, SingleUIEvent<String> copyCodeEvent,SingleUIEvent<String> toastEvent, String clickSource,String pageName) {
        this.navigationEvent = navigationEvent;
        this.copyCodeEvent = copyCodeEvent;
        this.toastEvent = toastEvent;
        this.clickSource = clickSource;
        this.pageName = pageName;
    }


    @Override
    protected void onBind(FieldBinding binder, final LinkItem item, DealActionBaseBinding binding) {
        binding.setName(DealTextFormatter.formatDiscount(item));
        binding.setDescription(DealTextFormatter.formatDiscountSpan(item));
        binding.setActionText(DealTextFormatter.formatDate(item));
        // With no code, the dashes appear in the label itself; the count text below is still set
        // from getCode, so it shows whatever that returns.
        binding.setLinkText(TextUtils.isEmpty(item.getCode())?"Code: --":"Code: ");
        binding.setCountText(item.getCode());

        // Each bind installs a fresh listener that captures this item, replacing the one set by
        // the previous bind of the recycled view.
        binding.setCardClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyCodeEvent.setValue(item.getCode());
                toastEvent.setValue(ResourceKeys.codeCopied.getValue());
            }
        });

        binding.setPriceText(ResourceKeys.goToStore.getValue());
        binding.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics2.logEvent("Deal-点击来源", clickSource);
                // The payload carries the item id and a fixed type value of 2 and goes with target
                // code 10002; both are read by whatever handles navigationEvent.
                Map<String, Object> data = new HashMap<>();
                data.put("id",item.getId());
                data.put("type",2);
                navigationEvent.setValue(new NavigationTarget(10002,data));
                // Click analytics are sent after the navigation event is set, using this binder's
                // page name and the item's merchant and link ids.
                AnalyticsLogger.logClick(DealLinkBinder.this.pageName,item.merchantId ,"广告",item.linkId);
            }
        });

        binding.setLinkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<OverflowMenu.MenuItem2> menuItem2List = new ArrayList<>();
                menuItem2List.add(new OverflowMenu.MenuItem2(R.id.menu_share,"", GlobalNavigationKeys.topShare.getValue()));
                OverflowMenu.showPopupMenu(v, menuItem2List, new ToolbarMenus.ItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        // The menu holds a single share entry, so the index is not checked; any
                        // selection emits target 10003 carrying the formatted description text.
                        navigationEvent.setValue(new NavigationTarget(10003, DealTextFormatter.formatDescription(item)));
                    }
                });
            }
        });

        // Runs on every onBind call, so a row that is bound again logs another exposure.
        AnalyticsLogger.logExposure(pageName,item.merchantId,"广告",item.linkId);
    }

    @Override
    public int getSpan() {
        return ResourceUtils.getInteger2(R.integer.deal_link_size);
    }
}
