/*
 * Holds the settings for the buyer order API. The constructor joins a base address and a call path
 * into one order endpoint, builds one RequestUrl per remote operation from that endpoint, an
 * operation name and a version tag, and sets timing values in milliseconds. OrderRequests takes
 * these RequestUrl objects to build its calls, and it passes this same object to each ApiRequest
 * as its RequestConfiguration.
 */
package belmevo.app.backend.buyer;

import java.util.concurrent.TimeUnit;

import belmevo.app.backend.common.RequestConfiguration;
import belmevo.app.backend.common.request.RequestUrl;
import belmevo.app.fundamental.configuration.ModuleConfiguration;
import belmevo.app.fundamental.configuration.ModuleName;
import belmevo.app.fundamental.configuration.PropertyName;
import belmevo.app.fundamental.log.Logger;

/**
 * ModuleName labels the class for the ModuleConfiguration base. Only orderCallPath and the four
 * timing fields carry a PropertyName; the base address and the prebuilt request objects carry
 * none.
 */
@ModuleName("BuyerConfiguration")
public class BuyerConfiguration extends ModuleConfiguration implements RequestConfiguration {

  @PropertyName("orderCallPath")
  private String orderCallPath;
  /**
   * Private, with no setter and no PropertyName, so only the constructor assigns it.
   */
  private String baseUrl;
  private RequestUrl orderByUserRequest;
  private RequestUrl setOrderTrackNoRequest;

  private RequestUrl trackLimitAmountRequest;

  private RequestUrl orderInfoByIdRequest;
  private RequestUrl saveOrderInfoRequest;
  private RequestUrl sendTrackEmailCodeRequest;
  private RequestUrl trackEmailRequest;
  private RequestUrl saveTrackEmailRequest;
  private RequestUrl delTrackEmailRequest;

  @PropertyName("requestTimeout")
  private int requestTimeout;
  @PropertyName("requestRetryCount")
  private int requestRetryCount;
  @PropertyName("syncPendingDelay")
  private int syncPendingDelay;
  @PropertyName("syncRetryDelay")
  private int syncRetryDelay;

  public BuyerConfiguration() {
    Logger.tag();
    // Both parts must be set before the RequestUrl objects below are built, because getOrderApiUrl
    // concatenates them with no separator; the result is the base followed directly by
    // "/orderapi", so the path has to start with a slash. If orderCallPath changes after
    // construction, the RequestUrl objects keep the joined string they were given.
    baseUrl = "https://buyer.17track.net";
    orderCallPath = "/orderapi";

    //查询用户订单概览
    orderByUserRequest = new RequestUrl(getOrderApiUrl(), "GetOrderByUser", "a2.2");
    //修改运单号订单
    setOrderTrackNoRequest = new RequestUrl(getOrderApiUrl(), "SetOrderTrackNo", "a2.2");
    //获得用户激活当好数量
    trackLimitAmountRequest = new RequestUrl(getOrderApiUrl(), "GetTrackLimitAmount", "a1.0");

    //获取单号的订单信息
    orderInfoByIdRequest = new RequestUrl(getOrderApiUrl(), "GetOrderInfoById", "a1.0");
    //保存单号的订单信息
    saveOrderInfoRequest = new RequestUrl(getOrderApiUrl(), "SaveOrderInfo", "a1.0");
    //发送用于添加/编辑追踪单号的邮箱验证码
    sendTrackEmailCodeRequest = new RequestUrl(getOrderApiUrl(), "SendTrackEmailCode", "a1.0");
    //获取编辑追踪单号的邮箱列表
    trackEmailRequest = new RequestUrl(getOrderApiUrl(), "GetTrackEmail", "a1.0");
    //保存追踪单号的邮箱地址
    saveTrackEmailRequest = new RequestUrl(getOrderApiUrl(), "SaveTrackEmail", "a1.0");
    //删除追踪单号的邮箱地址
    delTrackEmailRequest = new RequestUrl(getOrderApiUrl(), "DelTrackEmail", "a1.0");

    // Two minutes as milliseconds, 120000; TimeUnit returns a long, and the int cast keeps the
    // value exactly since it is far below Integer.MAX_VALUE.
    requestTimeout = (int) TimeUnit.MINUTES.toMillis(2);
    requestRetryCount = 1;
    // 3 seconds gives 3000 ms and 30 seconds gives 30000 ms; the sync delay getters return these
    // values in milliseconds.
    syncPendingDelay = (int) TimeUnit.SECONDS.toMillis(3);
    syncRetryDelay = (int) TimeUnit.SECONDS.toMillis(30);
  }

  public RequestUrl getOrderByUserRequest() {
    return orderByUserRequest;
  }

  public RequestUrl getSetOrderTrackNoRequest() {
    return setOrderTrackNoRequest;
  }

  public RequestUrl getTrackLimitAmountRequest() {
    return trackLimitAmountRequest;
  }

  public RequestUrl getOrderInfoByIdRequest() {
    return orderInfoByIdRequest;
  }

  public RequestUrl getSaveOrderInfoRequest() {
    return saveOrderInfoRequest;
  }

  /**
   * Built on each call from the current fields and never cached, so it reflects orderCallPath as
   * it is now, while each RequestUrl keeps the value it got at construction.
   */
  public String getOrderApiUrl() {
    return this.baseUrl + this.orderCallPath;
  }

  public RequestUrl getSendTrackEmailCodeRequest() {
    return sendTrackEmailCodeRequest;
  }

  public RequestUrl getTrackEmailRequest() {
    return trackEmailRequest;
  }

  public RequestUrl getSaveTrackEmailRequest() {
    return saveTrackEmailRequest;
  }

  public RequestUrl getDelTrackEmailRequest() {
    return delTrackEmailRequest;
  }

  /**
   * Returns the timeout in milliseconds; every builder in OrderRequests hands this configuration
   * object to ApiRequest.
   */
  @Override
  public int getRequestTimeout() {
    return requestTimeout;
  }

  public int getSyncPendingDelay() {
    return syncPendingDelay;
  }

  public int getSyncRetryDelay() {
    return syncRetryDelay;
  }
}
