/*
 * Binds one product row in the search results. Six text fields are filled straight from the
 * Product or from DealDiscountFormatter, and the whole row is a single click target. A tap opens
 * the product through the view model with code 10002, unless the product has no id. An exposure is
 * logged on each bind, whether or not the row can be opened.
 */
package belmevo.app.ui.deal.search.cell;

import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.api.model.Product;
import belmevo.app.ui.deal.binding.ItemDealSearchResultProductBindingBase;
import belmevo.app.ui.deal.common.format.DealDiscountFormatter;
import belmevo.app.ui.deal.common.utils.analytics.AnalyticsLogger;
import belmevo.app.ui.deal.search2.DealSearchViewModel;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.recycler.YQGridLayoutManager;

public class ProductCellBinder extends ViewBinder<ViewModelPair<DealSearchViewModel, Product>, ItemDealSearchResultProductBindingBase> implements YQGridLayoutManager.SpanProvider {
    @Override
    protected void onBind(FieldBinding fieldBinding, final ViewModelPair<DealSearchViewModel, Product> pair, ItemDealSearchResultProductBindingBase binding) {
        final Product product=pair.getModel();
        binding.setTitle(product.getImageUrl());
        binding.setSubtitle(product.getModuleName());
        binding.setPrice(product.getProductName());
        binding.setOriginalPrice(DealDiscountFormatter.formatPrice(product));
        binding.setHighlightedText(DealDiscountFormatter.formatStrikethroughPrice(product));
        binding.setMerchant(DealDiscountFormatter.formatDiscount(product));
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read at click time from the same product instance that was bound.
                String productId=product.getProductId();
                // A null or empty id makes the tap do nothing: there is no navigation and no click
                // log. The exposure below is still recorded.
                if(TextUtils.isEmpty(productId)){
                    return;
                }

                Map<String, Object> args = new HashMap<>();
                args.put("id",productId);
                // LinkCellBinder uses the same code 10002 with type 2 for links; products use type
                // 3.
                args.put("type", 3);
                DealSearchViewModel viewModel=pair.getViewModel();

                viewModel.navigate(new NavigationTarget(10002, args));
                // The click is logged only after navigate runs, so an ignored tap is never
                // counted.
                AnalyticsLogger.logClick("App搜索结果页-Products", product.moduleName, "产品", product.productId);
            }
        });

        // The module name fills the second argument, where the merchant and link binders pass a
        // merchant id.
        AnalyticsLogger.logExposure("App搜索结果页-Products", product.moduleName, "产品", product.productId);
    }

    @Override
    public int getSpan() {
        return 1;
    }
}
