/*
 * Turns the activity's launch intent into purchase details and returns null whenever a required
 * field is missing or malformed. With no data URI it reads typed extras. Otherwise it picks a
 * parser by URI prefix, checking the newer purchase path before the broader older prefixes it
 * starts with. Both URI parsers collect query parameters into a map and share createPurchaseInfo,
 * which requires sku, currency and service type and parses the last two as integers.
 */
package belmevo.app.ui.user.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import belmevo.app.fundamental.log.Logger;

/**
 * 把启动Intent解析为申请支付信息
 */
class PayIntentParser {
    public static final String TAG = "belmevo.app.ui.user.pay.a";

    /**
     * 申请支付信息
     */
    public static class PurchaseInfo {
        final String productName;
        /**
         * sku商品id
         */
        final String sku;
        final int currency;
        final int serviceType;

        private PurchaseInfo(String productName, String sku, int currency, int serviceType) {
            this.productName = productName;
            this.sku = sku;
            this.currency = currency;
            this.serviceType = serviceType;
        }
    }

    @Nullable
    public static PurchaseInfo parseIntent(Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return parseExtras(intent);
        }

        String url = data.toString();

        // 新格式的前缀也以旧格式开头，所以要先判断
        if (url.startsWith("parcelapp://pay.parcelapp.example/purchase")) {
            return parsePurchaseUrl(url);
        }

        // The donate page's pay link (belmevo://pay/create?sku=&cur=&name=) is of the old format.
        if (url.startsWith("parcelapp://pay") || url.startsWith("belmevo://pay")) {
            return parseLegacyUrl(url);
        }

        // A URI matching none of the known prefixes gives no purchase.
        return null;
    }

    /**
     * Old links carry currency as a code in cur and no service type, so the service type is always
     * "1". Only usd and cny, in any case, map to an id: usd to 2 and cny to 1. Any other code
     * leaves currency null, and createPurchaseInfo then rejects it. For example, cur=USD&sku=a
     * gives currency 2 and type 1.
     */
    private static PurchaseInfo parseLegacyUrl(String url) {
        Map<String, String> map = parseQueryParams(url);
        String sku = map.get("sku");
        String cur = map.get("cur");
        if (TextUtils.isEmpty(cur)) {
            return null;
        }

        String currency = null;
        if (cur.equalsIgnoreCase("usd")) {
            currency = "2";
        } else if (cur.equalsIgnoreCase("cny")) {
            currency = "1";
        }

        return createPurchaseInfo(map.get("name"),
                sku, currency, "1");
    }

    /**
     * New links carry numeric currency and serviceType directly, so the raw values go straight to
     * createPurchaseInfo for checking.
     */
    private static PurchaseInfo parsePurchaseUrl(String url) {
        Map<String, String> map = parseQueryParams(url);

        String sku = map.get("sku");
        String currency = map.get("currency");
        String serviceType = map.get("serviceType");
        return createPurchaseInfo(map.get("name"), sku, currency, serviceType);
    }

    /**
     * Both ints use -1 as the missing marker, so an explicit -1 extra is treated as absent. The
     * name is optional.
     */
    private static PurchaseInfo parseExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras ==null) {
            return null;
        }

        String sku = extras.getString("sku");
        int currency = extras.getInt("currency", -1);
        int serviceType = extras.getInt("serviceType", -1);
        if (TextUtils.isEmpty(sku) || currency == -1 || serviceType == -1) {
            return null;
        }

        String productName = extras.getString("name");

        return new PurchaseInfo(productName, sku, currency, serviceType);
    }

    /**
     * Null or empty strings fail first. A non-numeric value such as currency=abc is logged and
     * also gives null.
     */
    private static PurchaseInfo createPurchaseInfo(String productName, String sku, String currency, String serviceType) {
        if (TextUtils.isEmpty(sku)
                || TextUtils.isEmpty(currency)
                || TextUtils.isEmpty(serviceType)) {
            return null;
        }

        int cur, type;
        try {
            cur = Integer.parseInt(currency);
            type = Integer.parseInt(serviceType);
        } catch (NumberFormatException e) {
            Logger.warn(TAG, "输入的数值类型不对：" + e);
            return null;
        }

        return new PurchaseInfo(productName, sku, cur, type);
    }

    /**
     * Only the text between the first and second '?' is read. Pairs are split on '&'; a key that
     * repeats keeps its last value, and a pair that fails to decode is skipped. For example,
     * x?sku=a%20b&cur=usd&bad gives sku "a b" and cur "usd".
     */
    private static Map<String, String> parseQueryParams(String content) {
        Map<String, String> map = new HashMap<>();
        String[] halves = content.split("\\?");
        if (halves.length < 2) {
            return map;
        }
        String[] items = halves[1].split("&");
        for (String item : items) {
            // An item such as key= or one with no '=' gives fewer than two parts and is skipped.
            // For a=b=c only b is kept.
            String[] kvs = item.split("=");
            if (kvs.length < 2) {
                continue;
            }
            String key, value;
            try {
                key = URLDecoder.decode(kvs[0], "UTF-8");
                value = URLDecoder.decode(kvs[1], "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Logger.warn(TAG, "无效的URL：" + content);
                continue;
            }
            map.put(key, value);
        }
        return map;
    }
}
