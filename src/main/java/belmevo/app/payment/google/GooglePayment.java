/*
 * Runs Google Play in-app billing through the bound billing AIDL service and reports results to
 * the payment manager. The constructor starts an asynchronous bind. The connection callback probes
 * which API levels work, sets the support flags and marks the channel ready, then launches any
 * waiting request as a buy intent whose result comes back through onActivityResult. Only one
 * request is in flight at a time: it lives in pendingRequest until success is reported or
 * finishRequest fails it. getPaymentModel lists owned purchases not yet recorded, and onVerified
 * consumes them (or just records them) so that later queries skip them.
 */
package belmevo.app.payment.google;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.billingclient.util.BillingHelper;
import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import belmevo.app.fundamental.log.Logger;
import belmevo.app.payment.PaymentChannel;
import belmevo.app.payment.PaymentManager;
import belmevo.app.payment.PaymentRequest;
import belmevo.app.purchase.model.PaymentResponse;

/**
 * 与谷歌支付相关的内容，包括支付，查询
 */
public class GooglePayment extends PaymentChannel {
    private final static String TAG = "belmevo.app.c.c.a.b";
    /**
     * Null until the binder connects; set back to null on disconnect or when no probed API version
     * works.
     */
    private IInAppBillingService service;
    /**
     * 是否支持订阅
     */
    private boolean subsSupported = false;
    private boolean subsUpdateSupported = false;
    /**
     * Chooses between the version 6 getBuyIntentExtraParams call and the version 3 getBuyIntent
     * call in launchBuyIntent.
     */
    private boolean inAppSupported;

    /**
     * Only 0 (not connected) and 2 (ready) are ever assigned; isServiceReady accepts only 2.
     */
    private int connectionState = 0;



    /**
     * Holds at most one request; submit rejects a second, and success or finishRequest clears it.
     */
    private PaymentRequest pendingRequest;
    /**
     * Holds both the handled order id set and, per order id, the payment id saved after a
     * successful purchase.
     */
    private final OrderIdStore orderIdStore;
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the raw binder so the probes below can call the billing API.
            GooglePayment.this.service = IInAppBillingService.Stub.asInterface(service);

            String packageName = context.getPackageName();

            // Reset first so a reconnect never keeps flags from an earlier probe.
            subsSupported = false;
            subsUpdateSupported = false;
            inAppSupported = false;
            int response;
            try {
                //询问是否支持subs和inAppSupported
                response = GooglePayment.this.service.isBillingSupported(6, packageName, "subs");
                // A version 6 subs success is taken to cover everything, so no more probes run.
                // Trace: v6 subs fails, v6 inapp succeeds, v5 subs fails, v3 subs succeeds, which
                // gives inAppSupported and subsSupported true and response 0, so the channel
                // becomes ready.
                if (response == 0) {
                    inAppSupported = true;
                    subsSupported = true;
                    subsUpdateSupported = true;
                } else {
                    //询问是否支持inapp
                    response = GooglePayment.this.service.isBillingSupported(6, packageName,"inapp");
                    if (response == 0) {//如果支持inapp就不再询问3版的inapp
                        inAppSupported = true;
                    }
                    //询问是否支持订阅替代
                    response = GooglePayment.this.service.isBillingSupported(5, packageName, "subs");
                    if (response == 0) {
                        subsUpdateSupported = true;
                        subsSupported = true;
                    } else {
                        //询问是否支持订阅
                        response = GooglePayment.this.service.isBillingSupported(3, packageName, "subs");
                        if (response == 0) {
                            subsSupported = true;
                        } else if (!inAppSupported) {
                            //询问3版是否支持inapp
                            response = GooglePayment.this.service.isBillingSupported(3, packageName,"inapp");
                        } else {
                            // Subs is unsupported but v6 inapp already succeeded, so response is
                            // forced to 0 and the connection is still treated as usable.
                            response = 0;
                        }
                    }
                }
                // response holds the last probe made, and only a 0 there marks the channel ready.
                if (response == 0) {
                    connectionState = 2;
                } else {
                    //版本不支持，断开
                    connectionState = 0;
                    GooglePayment.this.service = null;
                    context.unbindService(serviceConnection);
                    finishRequest(-21030302, null);
                }
                // Runs even when probing failed, by which time any waiting request has already
                // been failed.
                processPendingRequest();
            } catch (RemoteException e) {
                // Logging only matters when a request waits; finishRequest does nothing without
                // one.
                if (pendingRequest != null) {
                    Logger.e(TAG, "连接谷歌Service检测版本支持内容时出错,error:%s", e.getMessage());
                }
                finishRequest(-21030302, null);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears readiness and fails any waiting request; the next processPendingRequest or
            // getPaymentModel call binds again.
            GooglePayment.this.service = null;
            connectionState = 0;
            finishRequest(-21030302, null);
        }
    };

    /**
     * 判断service是不是准备就绪状态
     *
     * @return service是不是准备就绪状态
     */
    private boolean isServiceReady() {
        // Needs the ready state as well as a live service reference, so a set but unprobed service
        // does not count.
        return connectionState == 2 && service != null && serviceConnection != null;
    }

    /**
     * Returns before the service is ready, because readiness arrives later through
     * onServiceConnected.
     */
    public GooglePayment(Context context, PaymentManager manager) {
        super(context, manager);
        //记录订单号，key为orderID，value为paymentID
        orderIdStore = new OrderIdStore(context.getSharedPreferences("google_payment", Context.MODE_PRIVATE));

        // 启动异步绑定
        bindService();
    }

    /**
     * 启动绑定谷歌的Service
     */
    private void bindService() {
        // The explicit package limits the bind to the Play Store billing service;
        // queryIntentServices checks that it exists before binding.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");

        // 检查谷歌服务是不是有效的，没有就不绑定了
        List<ResolveInfo> list = context.getPackageManager().queryIntentServices(serviceIntent, 0);

        // The success branch is empty on purpose; if no service resolves or the bind returns
        // false, the waiting request fails at once.
        if (list != null && !list.isEmpty() && context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
        } else {
            if(pendingRequest!=null) {
                Logger.e(TAG, "绑定谷歌Service失败 intentServices：%s", list);
            }
            finishRequest(-21030302, null);
        }
    }

    /**
     * Returns 0 when the request is accepted and -21030002 for a duplicate; the real outcome
     * reaches the manager later.
     */
    @Override
    protected int submit(PaymentRequest request) {
        if (pendingRequest != null) {
            Logger.e(TAG, "重复请求");
            return -21030002;
        }
        pendingRequest = request;

        processPendingRequest();
        return 0;
    }

    /**
     * 处理当前等待的委托，如果service就绪就启动支付窗口
     */
    private void processPendingRequest() {
        // Called both from submit and after every connection probe, so an empty slot must be a
        // no-op.
        if (pendingRequest == null) {
            return;
        }
        //service准备好后会调用processPendingRequest开始如下的代码。

        if (!isServiceReady()) {
            // The request stays queued; onServiceConnected calls back here once binding finishes.
            bindService();
            return;
        }

        //service已经准备好，启动支付窗口
        launchBuyIntent();
    }

    /**
     * 启动支付窗口
     */
    private void launchBuyIntent() {
        // The activity must be alive to host startIntentSenderForResult, whose result returns to
        // onActivityResult.
        Activity activity = getActivity();
        if (activity == null) {
            Logger.e(TAG, "PayActivity被回收导致无法启动支付窗口");
            finishRequest(-21030302, null);
            return;
        }

        if (TextUtils.isEmpty(pendingRequest.getPaymentId())) {
            Logger.e(TAG, "传入request参数错误,PaymentID为空");
            finishRequest(-21030302, null);
            return;
        }

        // The SKU comes from the description and the SKU type from the extra, which is cast to
        // String.
        String sku = pendingRequest.getDescription();
        String skuType = (String) pendingRequest.getExtra();

        if (sku == null) {
            Logger.e(TAG, "传入request参数错误,SKU为空 PaymentID:%s", pendingRequest.getPaymentId());
            finishRequest(-21030302, null);
            return;
        }
        if (skuType == null) {
            Logger.e(TAG, "传入request参数错误,SKUType为空 PaymentID:%s", pendingRequest.getPaymentId());
            finishRequest(-21030302, null);
            return;
        }
        // Only subs requests are gated here; inapp requests go on regardless of the probe flags.
        if (skuType.equals("subs") && !subsSupported) {
            Logger.e(TAG, "传入request参数错误,跳入不存在的循环,该设备不支持订阅 paymentID:%s", pendingRequest.getPaymentId());
            finishRequest(-21030302, null);
            return;
        }

        //作为accountId传给Google支付
        String extraData = pendingRequest.getErrorMessage()!=null? pendingRequest.getErrorMessage() :"";

        try {
            Logger.d(TAG, "触发支付");
            String paymentID = pendingRequest.getPaymentId();
            String packageName = context.getPackageName();
            Bundle buyIntentBundle;
            // Every failure below goes through finishRequest, so the waiting request is always
            // cleared.
            if (inAppSupported) {
                Bundle extras = buildExtras(true, extraData, null);
                extras.putString("libraryVersion", "1.0");
                buyIntentBundle = service.getBuyIntentExtraParams(6, packageName, sku, skuType, paymentID, extras);
            } else {
                // 不支持新API,兼容3版协议
                buyIntentBundle = service.getBuyIntent(3, packageName, sku, skuType, paymentID);
            }
            // Any non-zero billing response aborts before the buy intent is read.
            int responseCode = BillingHelper.getResponseCodeFromBundle(buyIntentBundle, TAG);
            if (responseCode != 0) {
                Logger.e(TAG, "发起支付失败 code:%d paymentID:%s", responseCode, pendingRequest.getPaymentId());
                finishRequest(-21030302, null);
                return;
            }
            PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
            if (pendingIntent == null) {
                Logger.e(TAG, "发起支付失败 获取启动支付弹窗intent为空");
                finishRequest(-21030302, null);
                return;
            }
            // Request code 10001 must match the check in onActivityResult, or the result is
            // ignored.
            try {
                //启动谷歌支付窗口
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
                        10001, new Intent(), 0, 0,
                        0);
            } catch (IntentSender.SendIntentException e) {
                Logger.e(TAG, "调用startIntentSenderForResult失败,error:%s", e.getMessage());
                finishRequest(-21030302, null);
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "发起支付失败 e:%s paymentID:%s", e.getMessage(), pendingRequest.getPaymentId());
            finishRequest(-21030302, null);
        }
    }

    /**
     * With subsUpdate true the proration flag is left out, an empty account id is left out, and
     * skusToReplace is added only when given; the single call here passes true and null, so at
     * most accountId is set.
     */
    private Bundle buildExtras(boolean subsUpdate, String obfuscatedAccountId, ArrayList<String> oldSkus) {
        Bundle extras = new Bundle();
        if (!subsUpdate) {
            extras.putBoolean("replaceSkusProration", false);
        }
        if (!TextUtils.isEmpty(obfuscatedAccountId)) {
            extras.putString("accountId", obfuscatedAccountId);
        }
        if (oldSkus != null) {
            extras.putStringArrayList("skusToReplace", oldSkus);
        }
        return extras;
    }

    /**
     * Success needs RESULT_OK, billing response 0 and non-empty purchase data and signature; every
     * other path reports a failure code.
     */
    @Override
    public void onActivityResult(int requsetCode, int resultCode, Intent data) {
        if (requsetCode == 10001) {
            final int responseCode = BillingHelper.getResponseCodeFromIntent(data, TAG);
            if (resultCode == Activity.RESULT_OK) {
                if (responseCode == 0) {
                    String originJsonString = data.getStringExtra("INAPP_PURCHASE_DATA");
                    String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                    if (!TextUtils.isEmpty(originJsonString) && !TextUtils.isEmpty(signature)) {
                        //关键支付内容
                        JSONObject jo;
                        try {
                            jo = new JSONObject(originJsonString);
                        } catch (JSONException e) {
                            Logger.e(TAG, "解析originJsonString失败,jsonString:%s",originJsonString);
                            finishRequest(-21030302, null);
                            return;
                        }

                        // An order id without "GPA" is only logged, and the purchase is still
                        // treated as successful.
                        final String orderId = jo.optString("orderId");
                        if(!TextUtils.isEmpty(orderId) && !orderId.contains("GPA")) {
                            Logger.e(TAG,"支付完成后得到异常orderId，orderId："+orderId);
                        }
                        // The order id to payment id mapping lets queryPurchasesOfType recover the
                        // payment id when the purchase has no developerPayload.
                        if (pendingRequest != null) {
                            orderIdStore.putString(orderId, pendingRequest.getPaymentId());
                            manager.onPaySuccess(pendingRequest);
                            pendingRequest = null;
                        }
                    } else {
                        Logger.e(TAG, "支付完成后返回内容为空,%s:",data.getExtras()==null?"data.getExtras()内容为null":data.getExtras().toString());
                        finishRequest(-21030302, null);
                    }
                } else if (responseCode == 1) {//用户取消
                    // Both cancel forms, billing code 1 and RESULT_CANCELED, report -21030301; all
                    // other failures report -21030302.
                    finishRequest(-21030301, null);
                } else {
                    Logger.e(TAG, "购买失败,service返回responseCode:%s ", responseCode);
                    finishRequest(-21030302, null);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                finishRequest(-21030301, null);
            } else {
                Logger.e(TAG, "购买失败,谷歌支付弹窗activity返回resultCode:%s ", resultCode);
                finishRequest(-21030302, null);
            }
        }
    }

    /**
     * A result of 0 is the Play services success code, so any other status makes the channel
     * unavailable.
     */
    @Override
    public boolean isAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }

    /**
     * Sole failure path; it reports at most once per request because it clears the slot after
     * reporting.
     */
    private void finishRequest(int statusCode, String errorMessage) {
        if (pendingRequest != null) {
            manager.reportFailure(pendingRequest, statusCode, errorMessage);
            pendingRequest = null;
        }
    }

    /**
     * Returns null when the service is not ready (after starting a rebind) and also when no
     * unhandled purchases exist, so callers cannot tell these apart.
     */
    @Override
    public PaymentResponse getPaymentModel() {
        if(!isServiceReady()){
            bindService();
            return null;
        }
        List<PaymentResponse.PaymentRecord> payments = new ArrayList<>();
        List<PaymentResponse.PaymentRecord> subList = queryPurchasesOfType("subs");
        List<PaymentResponse.PaymentRecord> inAppList = queryPurchasesOfType("inapp");
        // A null list from one type does not discard the other type's records.
        if (subList != null && subList.size() > 0) {
            payments.addAll(subList);
        }
        if (inAppList != null && inAppList.size() > 0) {
            payments.addAll(inAppList);
        }
        if (payments.size() == 0) {
            return null;
        }
        PaymentResponse response = new PaymentResponse(5);
        response.setPayments(payments);
        return response;
    }

    /**
     * 获取purchase列表，用于恢复
     *
     * @param type subs或inapp
     * @return 获取purchase列表，失败返回null
     */
    private List<PaymentResponse.PaymentRecord> queryPurchasesOfType(String type) {
        // The handled set is read once and used for every page of this query.
        Set<String> savedOrder = orderIdStore.getOrderIds();
        List<PaymentResponse.PaymentRecord> result = new ArrayList<PaymentResponse.PaymentRecord>();
        String continuationToken = null;
        int response;
        // Pages through results until the continuation token is empty, adding records from each
        // page.
        do {
            Bundle ownedItems;
            try {
                // Always uses the version 3 API, whatever the probe found.
                ownedItems = service.getPurchases(3, context.getPackageName(), type,continuationToken);
            } catch (RemoteException e) {
                return null;
            }
            // Any failure on any page returns null and drops records already gathered from earlier
            // pages.
            if (ownedItems == null) {
                return null;
            }
            response = BillingHelper.getResponseCodeFromBundle(ownedItems, TAG);
            if (response != 0) {
                // 未成功返回null
                return null;
            }
            if (!ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST")
                    || !ownedItems
                    .containsKey("INAPP_PURCHASE_DATA_LIST")
                    || !ownedItems
                    .containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                return null;
            }
            ArrayList<String> skus = ownedItems
                    .getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            ArrayList<String> purchaseDataList = ownedItems
                    .getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = ownedItems
                    .getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            if (skus == null) {
                return null;
            }
            if (purchaseDataList == null) {
                return null;
            }
            if (signatureList == null) {
                return null;
            }
            // The three lists are read by the same index, so they are taken to be the same length.
            for (int i = 0; i < purchaseDataList.size(); ++i) {
                String purchaseData = purchaseDataList.get(i);
                String signature = signatureList.get(i);
                String sku = skus.get(i);

                JSONObject jo;
                try {
                    jo = new JSONObject(purchaseData);
                } catch (JSONException e) {
                    return null;
                }
                //订单号
                String orderId = jo.optString("orderId");
                // Keeps only the part before "..", e.g. "A.1..0" splits into "A.1" and "0", and
                // "A.1" is matched against saved ids.
                String[] split = orderId.split("\\.\\.");
                if(split.length>0){
                    orderId = split[0];
                }
                // Order ids recorded by saveOrderId are skipped, so consumed or test purchases are
                // not returned again.
                if(savedOrder.contains(orderId)){
                    //已经处理过的订单
                    continue;
                }

                // developerPayload is preferred; otherwise the mapping saved in onActivityResult
                // is used, or "Invalid" when none exists.
                String paymentID = jo.optString("developerPayload");
                if (TextUtils.isEmpty(paymentID)) {
                    //paymentID为空时取本地记录，没有记录则为Invalid
                    paymentID = orderIdStore.getString(orderId, "Invalid");
                    Logger.e(TAG, "不存在developerPayload,原始json:%s", purchaseData);
                }
                // onVerified later casts the record extra back to PurchaseInfo to read this raw
                // JSON.
                PurchaseInfo info = new PurchaseInfo(purchaseData,signature);
                result.add(new PaymentResponse.PaymentRecord(paymentID, info, sku));
            }
            // A missing or empty token ends the loop after this page.
            continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continuationToken));
        return result;
    }

    /**
     * Each record's extra must be the PurchaseInfo built in queryPurchasesOfType, since it is cast
     * without a check.
     */
    @Override
    protected void onVerified(PaymentResponse response) {
        for(PaymentResponse.PaymentRecord record: response.getPayments()){
            PurchaseInfo purchaseInfo = (PurchaseInfo) record.getExtra();
            String purchaseData = purchaseInfo.getPurchaseData();

            JSONObject jo;
            try {
                jo = new JSONObject(purchaseData);
            } catch (JSONException e) {
                Logger.e(TAG,"解析失败,无法消费,orderID:%s",pendingRequest.getPaymentId());
                continue;
            }

            // Reads the "token" key and falls back to "purchaseToken" when it is absent.
            String token = jo.optString("token", jo.optString("purchaseToken"));
            String orderId = jo.optString("orderId");

            //消费
            if(record.getLocalCode().equals("test")){
                //测试环境，记录不消费
                saveOrderId(orderId);
            }else {
                // Consumption runs synchronously on the bound service; the order is recorded only
                // if it succeeds.
                consumePurchase(orderId,purchaseData,token);
            }
        }
    }

    private void consumePurchase(String orderId,String originalJson, String purchaseToken) {
        //同步消费
        try {
            // Only code 0 records the order, so a failed consume leaves the purchase visible to
            // the next query.
            int code = service.consumePurchase(3, context.getPackageName(), purchaseToken);
            if (code == 0) {
                //记录已消费的订单
                saveOrderId(orderId);
            } else {
                Logger.e(TAG, "消费失败,失败code:%s,OriginalJson:%s", code, originalJson);
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "消费失败,连接断开,OriginalJson:%s,error:%s", originalJson, e);
        }
    }

    /**
     * Adds one id to the persisted set so queryPurchasesOfType skips that order from then on.
     */
    private void saveOrderId(String orderId) {
        Set<String> oldMap = orderIdStore.getOrderIds();
        oldMap.add(orderId);
        orderIdStore.setOrderIds(oldMap);
    }
}
