/*
 * Builds one ApiRequest for each buyer order operation. Each method takes that operation's
 * RequestUrl from BuyerConfiguration, puts any parameters into a string-keyed map wrapped in a
 * JsonRequestBody, and names the class the reply is parsed into along with the success and error
 * listeners. The same configuration object goes into every request as its settings. Methods only
 * construct and return the request, and the class keeps no state but the configuration.
 */
package belmevo.app.backend.buyer.request;

import android.support.annotation.NonNull;

import com.android.volley.Response;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import belmevo.app.backend.buyer.BuyerConfiguration;
import belmevo.app.backend.sync.model.EmailListRequest;
import belmevo.app.backend.sync.model.OrderContainer;
import belmevo.app.backend.sync.model.SyncScheduler;
import belmevo.app.backend.sync.model.TrackRefsResponse;
import belmevo.app.backend.sync.model.TrackSyncRequest;
import belmevo.app.backend.sync.model.TrackSyncResult;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.JsonRequestBody;
import belmevo.app.backend.common.request.RequestUrl;
import belmevo.app.fundamental.log.Logger;

/**
 * 订单请求
 */
public class OrderRequests {

    /**
     * Public log tag passed to Logger.log for each message this class writes.
     */
    public static final String TAG = "belmevo.app.backend.a.a.c";
    /**
     * The only state; the methods read addresses and settings from it and never change it.
     */
    private final BuyerConfiguration buyerConfiguration;

    /**
     * The configuration is stored as given and first read when a builder method runs.
     */
    public OrderRequests(BuyerConfiguration buyerConfiguration) {
        this.buyerConfiguration = buyerConfiguration;
    }

    /**
     * 查询订单概貌请求
     *
     * @param responseListener 结果
     * @param errorListener    错误
     * @return 请求
     */
    public ApiRequest queryOrderOverview(ApiRequest.ResponseListener<TrackRefsResponse> responseListener,
                                         Response.ErrorListener errorListener) {

        Logger.log(TAG, "构造查询用户订单概要请求");
        // Uses the same GetOrderByUser address as queryOrderList; this variant sends no parameters
        // and parses the reply as TrackRefsResponse instead of SyncScheduler.
        RequestUrl requestUrl = buyerConfiguration.getOrderByUserRequest();

        // The one-argument JsonRequestBody carries no content map, unlike the builders that send
        // parameters.
        return
                new ApiRequest<>(
                        new JsonRequestBody(requestUrl),
                        TrackRefsResponse.class,
                        responseListener,
                        errorListener,
                        buyerConfiguration);
    }


    /**
     * 查询用户订单请求
     *
     * @param ids 追踪单号
     * @return 请求
     */
    public ApiRequest queryOrderList(@NonNull Set<String> ids, ApiRequest.ResponseListener<SyncScheduler> responseListener,
                                     Response.ErrorListener errorListener) {

        Map<String, Object> content = new HashMap<>();
        // The set goes in whole under "TrackNos", so the numbers follow the set's iteration order.
        // NonNull is only an annotation: an empty set still yields a request, and a null set would
        // be stored as a null map value, since HashMap accepts nulls.
        content.put("TrackNos", ids);
        // The map's toString lists every tracking number, e.g. {TrackNos=[A1, B2]}.
        Logger.log(TAG, "构造查询用户订单请求,参数:%s", content.toString());
        RequestUrl requestUrl = buyerConfiguration.getOrderByUserRequest();

        // Parses the reply as SyncScheduler, although queryOrderOverview calls the same address.
        return
                new ApiRequest<>(
                        new JsonRequestBody(requestUrl, content),
                        SyncScheduler.class,
                        responseListener,
                        errorListener,
                        buyerConfiguration);
    }

    /**
     * 提交用户订单修改
     *
     * @param orderInfoList 订单信息列表
     * @param listener      结果
     * @param errorListener 错误
     * @return 请求
     */
    public ApiRequest modifyOrderTrackNo(Collection<TrackSyncRequest> orderInfoList, ApiRequest.ResponseListener<TrackSyncResult> listener, Response.ErrorListener errorListener) {

        RequestUrl requestUrl = buyerConfiguration.getSetOrderTrackNoRequest();

        Map<String, Object> requestBody = new HashMap<>();
        // The whole collection sits under one key, so any number of track updates travel in a
        // single call; an empty collection is not rejected here.
        requestBody.put("TrackInfos", orderInfoList);
        Logger.log(TAG, "构造提交用户订单修改请求,参数:%s", requestBody);

        // The reply is parsed as TrackSyncResult.
        return new
                ApiRequest<>(
                new JsonRequestBody(requestUrl, requestBody),
                TrackSyncResult.class,
                listener,
                errorListener,
                buyerConfiguration);

    }

    /**
     * 获得用户激活当好数量
     *
     * @param listener      结果
     * @param errorListener 错误
     * @return 请求
     */
    public ApiRequest queryTrackLimitAmount(ApiRequest.ResponseListener<Map> listener, Response.ErrorListener errorListener) {

        // Map.class is passed as the reply type, so the listener receives a Map of keys and values
        // rather than a model class.
        RequestUrl requestUrl = buyerConfiguration.getTrackLimitAmountRequest();

        Logger.log(TAG, "构造获得用户激活当好数量请求");

        // No content map is sent; the address alone identifies the operation.
        return new
                ApiRequest<>(
                new JsonRequestBody(requestUrl),
                Map.class,
                listener,
                errorListener,
                buyerConfiguration);

    }

    /**
     * 查询订单信息
     *
     * @param tid           单号
     * @param listener      结果
     * @param errorListener 错误
     * @return 请求
     */
    public ApiRequest queryOrderInfo(String tid, ApiRequest.ResponseListener<OrderContainer> listener, Response.ErrorListener errorListener) {

        RequestUrl requestUrl = buyerConfiguration.getOrderInfoByIdRequest();

        Logger.log(TAG, "构造获取单号的订单信息请求");

        Map<String, Object> requestBody = new HashMap<>();
        // The tracking number goes under "tid"; a null tid is stored as a null value.
        requestBody.put("tid", tid);

        // The reply is parsed as OrderContainer.
        return new
                ApiRequest<>(
                new JsonRequestBody(requestUrl, requestBody),
                OrderContainer.class,
                listener,
                errorListener,
                buyerConfiguration);
    }


    /**
     * 保存单号的订单信息
     *
     * @param tid           单号
     * @param paymentType   支付类型
     * @param transationId  交易号
     * @param orderNo       订单号
     * @param orderDatetime 订单日期
     * @param listener      结果
     * @param errorListener 错误
     * @return 请求
     */
    public ApiRequest saveOrderInfo(String tid,
                                    Integer paymentType,
                                    String transationId,
                                    String orderNo,
                                    Date orderDatetime,
                                    ApiRequest.ResponseListener<Map> listener, Response.ErrorListener errorListener) {

        RequestUrl requestUrl = buyerConfiguration.getSaveOrderInfoRequest();
        Logger.log(TAG, "构造保存单号的订单信息请求");

        // All five keys are always put, even when a value is null: paymentType is a boxed Integer
        // and may be null, and how orderDatetime appears in the body depends on how
        // JsonRequestBody serialises a Date.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("tid", tid);
        // "pt" is the same key that PaymentInfo reads the payment type from in replies.
        requestBody.put("pt", paymentType);
        requestBody.put("ptoid", transationId);
        requestBody.put("opn", orderNo);
        requestBody.put("otime", orderDatetime);

        // The reply is parsed as a Map, as with the other save and send calls here.
        return new
                ApiRequest<>(
                new JsonRequestBody(requestUrl, requestBody),
                Map.class,
                listener,
                errorListener,
                buyerConfiguration);
    }

    /**
     * 发送追踪邮件的验证码
     *
     * @param email         邮件地址
     * @param posted        isin 参数
     * @param listener      结果
     * @param errorListener 错误
     * @return 请求
     */
    public ApiRequest sendTrackEmailCode(String email, Boolean posted, ApiRequest.ResponseListener<Map> listener, Response.ErrorListener errorListener) {
        Logger.log(TAG, "构造获取邮件地址列表请求");
        Map<String, Object> content = new HashMap<>();
        // The address goes under "e" and the flag under "isin"; posted is a boxed Boolean, so a
        // null is put as is.
        content.put("e", email);
        content.put("isin", posted);
        RequestUrl requestUrl = buyerConfiguration.getSendTrackEmailCodeRequest();

        // The reply is parsed as a Map.
        return
                new ApiRequest<>(
                        new JsonRequestBody(requestUrl, content),
                        Map.class,
                        listener,
                        errorListener,
                        buyerConfiguration);
    }

    /**
     * 获取编辑追踪单号的邮箱列表
     *
     * @param responseListener 结果
     * @param errorListener    错误
     * @return 请求
     */
    public ApiRequest queryTrackEmail(ApiRequest.ResponseListener<EmailListRequest> responseListener, Response.ErrorListener errorListener) {
        Logger.log(TAG, "构造获取邮件地址列表请求");
        RequestUrl requestUrl = buyerConfiguration.getTrackEmailRequest();

        // Sends no parameters and parses the reply as EmailListRequest for the listener.
        return
                new ApiRequest<>(
                        new JsonRequestBody(requestUrl),
                        EmailListRequest.class,
                        responseListener,
                        errorListener,
                        buyerConfiguration);
    }

    /**
     * 保存Buyer追踪单号邮箱地址
     *
     * @param email         邮箱地址
     * @param code          识别码
     * @param listener      结果
     * @param errorListener 错误
     * @return 请求
     */
    public ApiRequest saveTrackEmail(String email, String code, ApiRequest.ResponseListener<Map> listener, Response.ErrorListener errorListener) {

        Logger.log(TAG, "构造保存Buyer的追踪单号邮件地址请求");

        RequestUrl requestUrl = buyerConfiguration.getSaveTrackEmailRequest();

        Map<String, Object> content = new HashMap<>();
        // Uses the same "e" key as sendTrackEmailCode for the address and puts the code under "c".
        content.put("e", email);
        content.put("c", code);

        return new ApiRequest<>(
                new JsonRequestBody(requestUrl, content),
                Map.class,
                listener,
                errorListener,
                buyerConfiguration
        );
    }


    /**
     * 删除追踪单号邮箱
     *
     * @param id               邮箱地址Id
     * @param responseListener 结果
     * @param errorListener    错误
     * @return 请求
     */
    public ApiRequest deleteTrackEmail(String id, ApiRequest.ObjectResponseListener responseListener, Response.ErrorListener errorListener) {

        Logger.log(TAG, "构造删除邮件地址请求");

        RequestUrl requestUrl = buyerConfiguration.getDelTrackEmailRequest();

        Map<String, Object> content = new HashMap<>();
        // Sends the id of the email entry under "id", not the address itself.
        content.put("id", id);

        // Uses the ApiRequest constructor with no reply class and an ObjectResponseListener,
        // unlike every other builder here, which names the class to parse into.
        return new ApiRequest<>(
                new JsonRequestBody(requestUrl, content),
                responseListener,
                errorListener,
                buyerConfiguration
        );
    }
}
