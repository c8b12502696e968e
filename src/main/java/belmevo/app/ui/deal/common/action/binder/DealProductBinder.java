/*
 * Binds one Product into a price card and logs its exposure under pageId. The highlighted and
 * compact flags are fixed per binder instance by the constructor chain, and both default to false.
 * A tap posts code 10002 with the product id and type 3, which opens the go-to-link dialog. A
 * product without an id ignores taps.
 */
package belmevo.app.ui.deal.common.action.binder;

import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.api.model.Product;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.binding.DealPriceBinding;
import belmevo.app.ui.deal.common.format.DealDiscountFormatter;
import belmevo.app.ui.deal.common.utils.analytics.AnalyticsLogger;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.recycler.YQGridLayoutManager;

public class DealProductBinder extends ViewBinder<Product, DealPriceBinding> implements YQGridLayoutManager.SpanProvider {
    private SingleUIEvent<NavigationTarget> navigationEvent;
    private boolean highlighted, compact;
    final private String pageId;

    /**
     * Same as passing highlighted false and compact false.
     */
    public DealProductBinder(SingleUIEvent<NavigationTarget> navigationEvent, String pageId) {
        this(navigationEvent, false, pageId);
    }

    public DealProductBinder(SingleUIEvent<NavigationTarget> navigationEvent, boolean highlighted, String pageId) {
        this(navigationEvent, highlighted, false, pageId);
    }

    public DealProductBinder(SingleUIEvent<NavigationTarget> navigationEvent, boolean highlighted, boolean compact, String pageId) {
        this.navigationEvent = navigationEvent;
        this.highlighted = highlighted;
        this.compact = compact;
        this.pageId = pageId;
    }

    @Override
    public int getSpan() {
        // The span comes from the deal_product_size integer resource.
        return ResourceUtils.getInteger2(R.integer.deal_product_size);
    }

    @Override
    protected void onBind(FieldBinding fb, final Product product, DealPriceBinding targetBinding) {
        targetBinding.setHighlighted(highlighted);
        // The compact flag is passed straight to the binding's visibility field.
        targetBinding.setVisible(compact);
        targetBinding.setImageUrl(product.getImageUrl());
        targetBinding.setTitle(DealDiscountFormatter.formatDiscount(product));
        targetBinding.setSubtitle(product.getProductName());
        targetBinding.setLarge(DealDiscountFormatter.hasLongValue(product));
        targetBinding.setLabel(DealDiscountFormatter.formatPrice(product));
        targetBinding.setDescription(DealDiscountFormatter.formatStrikethroughPrice(product));
        targetBinding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String productId = product.getProductId();
                // A null or empty product id leaves the tap with no navigation and no click log.
                if (TextUtils.isEmpty(productId)) {
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("id", productId);
                // Type 3 marks a product in the go-to-link intent, where a link uses 2.
                params.put("type", 3);
                navigationEvent.setValue(new NavigationTarget(10002, params));
                // product.mode fills both id slots of the click log, and the exposure log below
                // does the same.
                AnalyticsLogger.logClick(pageId, product.mode, "产品", product.mode);
            }
        });
        AnalyticsLogger.logExposure(pageId, product.mode, "产品", product.mode);
    }
}
