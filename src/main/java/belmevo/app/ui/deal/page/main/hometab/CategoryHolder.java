/*
 * Binds one category code to a badge tile with three parts: an icon looked up by resource name, a
 * label, and a click that posts a navigation target carrying the code.
 */
package belmevo.app.ui.deal.page.main.hometab;

import android.content.Context;
import android.view.View;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.globals.keys.CategoryLabels;
import belmevo.app.ui.deal.binding.DealBadgeBindingBase;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.recycler.YQGridLayoutManager;

public class CategoryHolder extends ViewBinder<String, DealBadgeBindingBase> implements
        YQGridLayoutManager.SpanProvider {

    private SingleUIEvent<NavigationTarget> navigationEvent;

    public CategoryHolder(SingleUIEvent<NavigationTarget> navigationEvent) {
        this.navigationEvent = navigationEvent;
    }

    @Override
    protected void onBind(FieldBinding binder, final String category, final DealBadgeBindingBase binding) {
        Context context = AppContext.getContext();
        // The icon is the drawable named "ic_" plus the code, so code 12 gives ic_12. Its resource
        // id goes into setCount.
        binding.setCount(ResourceUtils.getIdentifier2("ic_" + category, "drawable", context.getPackageName()));
        // Labels containing " & " break onto two lines, so "Food & Drink" becomes "Food" over
        // "Drink".
        binding.setLabel(CategoryLabels.labels.lookup(category).replace(" & ", "\n"));
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationEvent.setValue(new NavigationTarget(20003, category));
            }
        });
    }

    @Override
    public int getSpan() {
        // Each tile takes one grid span.
        return 1;
    }
}
