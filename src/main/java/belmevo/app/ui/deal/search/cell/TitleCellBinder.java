/*
 * Binds a section header from the plain map SearchResultProvider builds, which holds "size",
 * "type" and "title". The header shows the title, a fixed label, a view-more text ending in ">>",
 * and the count. A tap sends code 20001 with the current keyword and the section type;
 * SearchNavigationHandler turns this into a results screen.
 */
package belmevo.app.ui.deal.search.cell;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.ui.deal.binding.DealTextBaseBinding;
import belmevo.app.ui.deal.search2.DealSearchViewModel;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class TitleCellBinder extends ViewBinder<ViewModelPair<DealSearchViewModel, Map>,DealTextBaseBinding> {
    @Override
    protected void onBind(FieldBinding fieldBinding, final ViewModelPair<DealSearchViewModel, Map> pair, DealTextBaseBinding binding) {
        final Map data=pair.getModel();
        // The casts unbox Integer values, so a missing "size" or "type" key throws a
        // NullPointerException. The map must hold both keys.
        final int size= (int) data.get("size");
        final int type= (int) data.get("type");
        final String title= (String) data.get("title");
        // The keyword is captured at bind time, not click time. A click sends the text that was
        // current when the header was bound.
        final String keyword=pair.getViewModel().getKeyword();

        binding.setSubtitle(title);
        binding.setTitle(AppStrings.SECTION_HEADER.getValue());
        binding.setPrice(AppStrings.VIEW_MORE.getValue()+">>");
        binding.setCount(size);
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String,Object>map=new HashMap<>();
                map.put("text",keyword);
                // The section type is forwarded so the results screen receives it as its "type"
                // extra.
                map.put("type",type);
                pair.getViewModel().navigate(new NavigationTarget(20001,map));
            }
        });
    }
}
