/*
 * Binds one history row: title, price, formatted access time, and a click action. On click, the
 * item's country is compared with the stored area. If they match, it posts a detail target with
 * the item's mid. Otherwise it posts target 10005 with dialog text and a bundle. The bundle's keys
 * match those that DealAccessHistoryViewModel.onActivityResult reads for request code 10005.
 */
package belmevo.app.ui.deal.page.accesshistory.view.item;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.api.model.HistoryItem;
import belmevo.app.fundamental.Tools.DateUtils;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.Country;
import belmevo.app.globals.keys.DialogStrings;
import belmevo.app.ui.deal.binding.DealInfoBindingBase;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.ui.deal.common.format.DealCodeLookup;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * 浏览历史列表项
 */
public class HistoryItemBinder extends ViewBinder<HistoryItem, DealInfoBindingBase> {
    /**
     * Shared with the page's navigator; every outcome of a click is posted here.
     */
    private SingleUIEvent<NavigationTarget> navigationEvent;

    public HistoryItemBinder(SingleUIEvent<NavigationTarget> navigationEvent) {
        this.navigationEvent = navigationEvent;
    }
    @Override
    protected void onBind(FieldBinding fieldBinding, final HistoryItem o, DealInfoBindingBase historyItemBinding) {
        historyItemBinding.setTitle(o.getTitle());

        historyItemBinding.setPrice(o.getPrice());

        historyItemBinding.setSubtitle(DateUtils.formatTime(o.getAccessTime()));

        historyItemBinding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The area is read when the row is clicked, not when it is bound, so a change made
                // after binding is used.
                Integer lastSelectedCountryCode = DealContext.getInstance().getRepository().getArea();
                // A missing area counts as 0, so an item whose country code is 0 then goes
                // straight to details.
                lastSelectedCountryCode = lastSelectedCountryCode == null ? 0 : lastSelectedCountryCode;

                int countryCode = o.getCountryCode();

                String mid = o.getMid();

                // The int operand unboxes the Integer, so this compares values, not references.
                if (countryCode == lastSelectedCountryCode) { // 与当前所选国家一致，直接导航至详情
                    navigationEvent.setValue(new NavigationTarget(10001, mid));
                    return;
                }

                // 国家不一致，弹出确认对话框

                Map<String, Object> contentMap = new HashMap<>();
                contentMap.put("TITLE", DialogStrings.Title.getValue());
                // The numeric code is first turned into a country name, and the dialog message is
                // the lookup of that name.
                String countryName = DealCodeLookup.resolveCode(countryCode);
                contentMap.put("MESSAGE", Country.name.lookup(countryName));
                contentMap.put("POSITIVE_TEXT", ButtonStrings2.positive.getValue());
                contentMap.put("NEGATIVE_TEXT", ButtonStrings2.negative.getValue());

                // The bundle carries the item's country and mid through the dialog, so the result
                // handler can switch area and still open the right detail.
                Bundle bundle = new Bundle();
                bundle.putInt("countryCode", countryCode);
                bundle.putString("mid", mid);

                contentMap.put("CONTEXT", bundle);

                navigationEvent.setValue(new NavigationTarget(10005, contentMap));
            }
        });
    }
}
