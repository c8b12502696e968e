/*
 * Persists the handled order id set under the "orderIds" key, and yields an empty HashSet when
 * nothing has been stored yet.
 */
package belmevo.app.payment.google;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import belmevo.app.fundamental.settings.AppSettings;

/**
 * 记录OrderId，用于有订单没有消耗的保持
 */
public class OrderIdStore extends AppSettings {

    public OrderIdStore(SharedPreferences sp) {
        super(sp);
    }


    public Set<String> getOrderIds() {
        return getStringSet("orderIds", new HashSet<>());
    }

    public void setOrderIds(Set<String> ids) {
        putStringSet("orderIds", ids);
    }
}
