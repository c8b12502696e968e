package belmevo.app.ui.base.format;

import belmevo.app.pay.product.SkuPrice;

/**
 * Name of a purchasable product as the pay screen shows it.
 */
public class SkuFormatter {
    /**
     * The product's SKU, the name the store lists it under.
     */
    public static String displayName(SkuPrice skuPrice) {
        return skuPrice.getSku();
    }
}
