/*
 * Tells DiffUtil how to match rows of the home tab list between two rebuilds. Items match first by
 * payload class and then by a per-type key, and contents match when the payloads are equal. Both
 * lists are held by reference, so they must not change while the diff runs.
 */
package belmevo.app.ui.deal.page.main.hometab;

import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import belmevo.app.api.model.LinkItem;
import belmevo.app.api.model.Product;
import belmevo.app.uikit.BR;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.ui.deal.page.main.viewmodel.loaders.ShuffledDealsLoader;

/**
 * 计算Diff时使用
 */
public class HomeDiffCallback extends DiffUtil.Callback {
    private List<AdapterItem> oldItems;
    private List<AdapterItem> newItems;

    public HomeDiffCallback(List<AdapterItem> oldItems, List<AdapterItem> newItems) {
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
        Object oldItem = oldItems.get(oldItemPosition).getPayload();
        Object newItem = newItems.get(newItemPosition).getPayload();

        // Payloads of different classes never match. The banner loader always matches, since the
        // list holds at most one banner, and other classes without a rule also match.
        if (oldItem.getClass().equals(newItem.getClass())) {
            if (oldItem instanceof ShuffledDealsLoader) {
                return true;
            } else if (oldItem instanceof HashMap) { // 标题
                // Maps match on BR.text and on the same listener reference. Maps lacking a
                // listener both give null and match on text alone. A view-all map built with a new
                // listener does not match the previous one.
                HashMap oldMap = (HashMap) oldItem;
                HashMap newMap = (HashMap) newItem;
                return TextUtils.equals((String) oldMap.get(BR.text),
                        (String) newMap.get(BR.text))
                        && oldMap.get(BR.clickListener) == newMap.get(BR.clickListener);
            } else if (oldItem instanceof Product) {
                // TextUtils.equals counts two null ids as equal.
                return TextUtils.equals(((Product) oldItem).getProductId(),
                        ((Product) newItem).getProductId());
            } else if (oldItem instanceof LinkItem) {
                return TextUtils.equals(((LinkItem) oldItem).getLinkId(),
                        ((LinkItem) newItem).getLinkId());
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // A matched item whose payload was replaced, such as a product with a new price, is
        // reported changed, so its row is bound again.
        return oldItems.get(oldItemPosition).getPayload().equals(newItems.get(newItemPosition).getPayload());
    }
}
