/*
 * Tells DiffUtil how to match rows of the products tab list. Items match only when they share both
 * layout type and payload class, then by title text or product id. Contents match when the
 * payloads are equal.
 */
package belmevo.app.ui.deal.page.main.hometab;

import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import belmevo.app.api.model.Product;
import belmevo.app.uikit.BR;
import belmevo.app.uikit.framework.adapter.AdapterItem;

/**
 * 产品列表diff
 */
public class ProductDiffCallback extends DiffUtil.Callback {

    private List<AdapterItem> oldItems;
    private List<AdapterItem> newItems;

    public ProductDiffCallback(List<AdapterItem> oldItems, List<AdapterItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        AdapterItem oldAdapterItem = oldItems.get(oldItemPosition);
        AdapterItem newAdapterItem = newItems.get(newItemPosition);

        // Checking the layout type first keeps a product from matching across the new-style and
        // default-style blocks, since both blocks carry Product payloads.
        if (oldAdapterItem.type != newAdapterItem.type) {
            return false;
        }

        Object oldItem = oldAdapterItem.getPayload();
        Object newItem = newAdapterItem.getPayload();

        if (oldItem.getClass().equals(newItem.getClass())) {
            if (oldItem instanceof HashMap) { // 标题
                HashMap oldMap = (HashMap) oldItem;
                HashMap newMap = (HashMap) newItem;
                // Titles match on text alone; any listener entry is ignored.
                return TextUtils.equals((String) oldMap.get(BR.text),
                        (String) newMap.get(BR.text));
            } else if (oldItem instanceof Product) {
                return TextUtils.equals(((Product) oldItem).getProductId(),
                        ((Product) newItem).getProductId());
            }
        } else {
            return false;
        }

        // Same-class payloads without a specific rule, such as the progress row's status, match.
        return true;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // A matched item whose payload was replaced, such as a product with a new price, is
        // reported changed, so its row is bound again.
        return oldItems.get(oldItemPosition).getPayload().equals(newItems.get(newItemPosition).getPayload());
    }
}
