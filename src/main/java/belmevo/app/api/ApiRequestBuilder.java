/*
 * Builds the request objects for the app's backend calls: home data, search, advertisers, ad
 * links, hot search words, and the account favorites and history. Each public method starts from a
 * common parameter map holding countryCode and langCode, read from the shared AreaPreferences, and
 * then adds its own endpoint keys. It takes the endpoint URL from the shared DealConfiguration and
 * wraps the URL and map in either a GetRequest (string values) or a JsonRequestBody (object
 * values). The same configuration is also handed to every ApiRequest. Responses are parsed by
 * class, by a Gson Type, or by an anonymous deserializer, and passed to the caller's Volley
 * listeners; nothing is queued or sent here.
 */
package belmevo.app.api;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.api.model.LinkAndProductTabs;
import belmevo.app.api.model.LinkItem;
import belmevo.app.api.model.LinkPage;
import belmevo.app.api.model.MerchantItem;
import belmevo.app.api.model.OrderRef;
import belmevo.app.api.model.OrderSummary;
import belmevo.app.api.model.PaymentInfo;
import belmevo.app.api.model.Product;
import belmevo.app.api.model.ResponseStatus;
import belmevo.app.api.model.UrlResponse;
import belmevo.app.api.model.IdUrlPair;
import belmevo.app.api.model.HistoryItem;
import belmevo.app.api.preferences.AreaPreferences;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.backend.common.request.GetRequest;
import belmevo.app.backend.common.request.JsonRequestBody;
import belmevo.app.backend.common.request.RequestUrl;
import belmevo.app.fundamental.Tools.DateUtils;
import belmevo.app.fundamental.log.Logger;

/**
 * 构造器封装，免手机端每次重复尝试去构造结果参数.
 */
public class ApiRequestBuilder {
    /**
     * Source of every endpoint URL used below, and also passed as the last argument to each
     * ApiRequest, so all requests built by one builder share it.
     */
    private final DealConfiguration responseCache;
    /**
     * Read on every build through buildCommonParams or buildCommonObjectParams, so a change of
     * area or language applies to the next request built, not to ones already built.
     */
    private final AreaPreferences regionSettings;

    /**
     * 构造并指定接口配置和区域偏好设置.
     *
     * @param responseCache   接口配置
     * @param regionSettings  区域/语言配置
     */
    @SuppressWarnings("WeakerAccess")
    public ApiRequestBuilder(DealConfiguration responseCache,
                             AreaPreferences regionSettings) {
        // Both dependencies are stored as given; the constructor does no null check, so a null
        // here only fails later when a request is built.
        this.responseCache = responseCache;
        this.regionSettings = regionSettings;
    }

    // region 首页接口.

    /**
     * 构造获取首页组合数据请求.
     *
     * @param nextPageIndex  下一个待获取的页索引.
     * @param listener       结果监听器
     * @param errorListener  错误监听器
     * @return 请求对象实例
     */
    public ApiRequest getHomeData(
            int nextPageIndex,
            ApiRequest.ResponseListener<LinkAndProductTabs> listener,
            Response.ErrorListener errorListener) {
        // 仅第一页获取tab1的广告
        int orderLinkPageSize = nextPageIndex == 1 ? 20 : 0;
        // Passed as the fifth argument, so it becomes pro2Count; the fourth argument (proCount) is
        // the literal 0. Home pages therefore never ask for products: page 1 sends
        // linkTab1Count=20, linkTab2Count=20, linkTab2PageNum=1, and page 2 sends linkTab1Count=0
        // with linkTab2PageNum=2.
        int productPageSize = 0;
        return buildHomeRequest(orderLinkPageSize, 20,
                nextPageIndex, 0, productPageSize, listener, errorListener);
    }

    /**
     * 构造只获取首页产品数据的请求.
     *
     * @param orderLinkCount  产品条目数(proCount)
     * @param productCount    第二组产品条目数(pro2Count)
     * @param listener        结果监听器
     * @param errorListener   错误监听器
     * @return 请求对象实例
     */
    public ApiRequest getHomeCounts(
            int orderLinkCount,
            int productCount,
            ApiRequest.ResponseListener<LinkAndProductTabs> listener,
            Response.ErrorListener errorListener) {
        // Zeroes all link counts and the link page index and forwards the two counts as proCount
        // and pro2Count. For example, (10, 5) sends proCount=10 and pro2Count=5 with
        // linkTab1Count=linkTab2Count=0.
        return buildHomeRequest(0, 0, 0, orderLinkCount, productCount, listener, errorListener);
    }

    /**
     * 构造首页数据获取对象(合并多个项).
     *
     * @param orderLinkCount     tab1的广告条目数
     * @param orderLinkSize      tab2的广告条目数
     * @param orderLinkPageIndex tab2的广告列表页索引
     * @param productCount       产品条目数
     * @param productPageIndex   第二组产品条目数
     * @return 构造的实例
     */
    private ApiRequest buildHomeRequest(
            int orderLinkCount,
            int orderLinkSize,
            int orderLinkPageIndex,
            int productCount,
            int productPageIndex,
            ApiRequest.ResponseListener<LinkAndProductTabs> listener,
            Response.ErrorListener errorListener) {
        Logger.log(TAG, "构造获取首页组合数据请求", new Object[0]);

        // String-valued map, because GetRequest is built from Map<String, String>; numbers are
        // converted with String.valueOf below.
        Map<String, String> params = buildCommonParams();
        // Merchant counts are always sent as "0", so no caller can ask the home endpoint for
        // merchants.
        params.put("merCount", "0");
        params.put("merLatticeCount", "0");
        params.put("linkTab1Count", String.valueOf(orderLinkCount));
        params.put("linkTab2Count", String.valueOf(orderLinkSize));
        params.put("linkTab2PageNum", String.valueOf(orderLinkPageIndex));
        params.put("proCount", String.valueOf(productCount));
        // The parameter named productPageIndex feeds pro2Count, a second product count, not a page
        // number; callers pass counts here.
        params.put("pro2Count", String.valueOf(productPageIndex));

        RequestUrl url = responseCache.getHomePageDataListRequest();
        // Parsed straight into LinkAndProductTabs by class, with no custom deserializer.
        ApiRequest request = new ApiRequest<LinkAndProductTabs>(new GetRequest(url, params),
                LinkAndProductTabs.class,
                listener, errorListener, responseCache);

        // Every request in this class built on a GetRequest sets this same cache policy value, and
        // none built on a JsonRequestBody sets one here.
        request.setCachePolicy(12);
        return request;
    }

    // endregion 首页接口.

    // region 搜索接口.

    /**
     * 获取搜索提示词请求.
     *
     * @param text          要提示的文本.
     * @param listener      结果监听器
     * @param errorListener 错误监听器
     * @return 请求实例
     */
    public ApiRequest getSearchHints(
            String text,
            final ApiRequest.ResponseListener<List<PaymentInfo>> listener,
            final Response.ErrorListener errorListener) {
        Logger.log(TAG, "构造获取搜索提示词请求", new Object[0]);

        RequestUrl url = responseCache.getSearchPromptRequest();
        Map<String, String> params = buildCommonParams();

        // The hint count is fixed at 10, and these keys start with capitals (Count, SearchText),
        // unlike the lower-case keys of the other endpoints.
        params.put("Count", String.valueOf(10));
        // The text is put into the map as given; a null text becomes a null map value.
        params.put("SearchText", text);

        // A custom deserializer is used because a Class object cannot carry List<PaymentInfo>; the
        // anonymous TypeToken subclass keeps the element type at runtime so Gson builds
        // PaymentInfo objects rather than maps.
        ApiRequest request = new ApiRequest<List<PaymentInfo>>(
                new GetRequest(url, params),
                new ApiRequest.ApiResponseDeserializer<List<PaymentInfo>>() {
                    @Override
                    public ApiResponse.Payload<List<PaymentInfo>> deserialize(
                            JsonElement element,
                            Type type,
                            JsonDeserializationContext context) {
                        Type listType = new TypeToken<List<PaymentInfo>>() {
                        }.getType();
                        // A new Gson instance is made per response, and the parsed list is wrapped
                        // as the payload without further checks.
                        List<PaymentInfo> data = new Gson().fromJson(element, listType);
                        return ApiResponse.Payload.of(data);
                    }
                },
                listener, errorListener, responseCache);
        request.setCachePolicy(12);

        return request;
    }

    /**
     * 获取首页推荐数据请求.
     *
     * @param dataListener   数据处理侦听器
     * @param errorListener  错误侦听器
     * @return 请求实例
     */
    public ApiRequest getRecommendedItems(
            final ApiRequest.ResponseListener<List<IdUrlPair>> dataListener,
            final Response.ErrorListener errorListener) {
        Logger.log(TAG, "构造获取首页推荐数据请求", new Object[0]);

        RequestUrl url = responseCache.getHomeAdRequest();
        // Sends only countryCode and langCode; the endpoint takes no paging or count.
        Map<String, String> params = buildCommonParams();

        // Uses the same list-deserializer pattern as getSearchHints, here producing
        // List<IdUrlPair>.
        ApiRequest request = new ApiRequest<>(
                new GetRequest(url, params),
                new ApiRequest.ApiResponseDeserializer<List<IdUrlPair>>() {
                    @Override
                    public ApiResponse.Payload<List<IdUrlPair>> deserialize(
                            JsonElement element, Type type, JsonDeserializationContext context) {
                        Type listType = new TypeToken<List<IdUrlPair>>() {
                        }.getType();
                        List<IdUrlPair> data = new Gson().fromJson(element, listType);
                        return ApiResponse.Payload.of(data);
                    }
                },
                dataListener,
                errorListener,
                responseCache);

        request.setCachePolicy(12);

        return request;
    }

    /**
     * 搜索广告请求.
     *
     * @param page          页索引
     * @param text          要搜索的文本
     * @param dataListener  数据处理侦听器
     * @param errorListener 错误侦听器
     * @return 构造的请求对象
     */

    public ApiRequest searchLinks(
            int page,
            String text,
            ApiRequest.ResponseListener<OrderSummary> dataListener,
            Response.ErrorListener errorListener) {
        // Argument order is merchant (count, page), link (count, page), product (count, page).
        // Only links get 20 items at the requested page; merchants and products are 0 items at
        // page 1.
        return searchCombined(
                0, 1,
                20, page,
                0, 1, // 产品数量为0
                text, dataListener, errorListener
        );
    }

    /**
     * 搜索商家请求.
     *
     * @param page          页索引
     * @param text          要搜索的文本
     * @param dataListener  数据处理侦听器
     * @param errorListener 错误侦听器
     * @return 构造的请求对象
     */
    public ApiRequest searchMerchants(
            int page,
            String text,
            final ApiRequest.ResponseListener<OrderSummary> dataListener,
            Response.ErrorListener errorListener) {
        // Only merchants get 20 items at the requested page; link and product counts are 0 with
        // page 1.
        return searchCombined(
                20, page,
                0, 1,
                0, 1,// 广告和产品数量为0
                text, dataListener, errorListener
        );
    }

    /**
     * 搜索产品请求.
     *
     * @param page          页索引
     * @param text          要搜索的文本
     * @param dataListener  数据处理侦听器
     * @param errorListener 错误侦听器
     * @return 构造的请求对象
     */
    public ApiRequest searchProducts(
            int page,
            String text,
            final ApiRequest.ResponseListener<OrderSummary> dataListener,
            Response.ErrorListener errorListener) {
        // Only products get 20 items at the requested page; merchant and link counts are 0 with
        // page 1.
        return searchCombined(
                0, 1, //商家数量为0
                0, 1, // 广告数量为0
                20, page,
                text, dataListener, errorListener
        );
    }

    /**
     * 构造组合数据查询,可同时维护不同类型的索引.
     *
     * @param merCount      商家匹配项大小
     * @param merPageIndex  需要得到的商家列表页的索引
     * @param linkCount     广告匹配项的大小
     * @param linkPageIndex 需要得到的广告匹配页的索引
     * @param proCount      产品匹配项的大小
     * @param proPageIndex  产品匹配页的索引
     * @param text          要搜索的文本
     * @param dataListener  数据处理侦听器
     * @param errorListener 错误侦听器
     * @return 构造的请求对象
     */

    public ApiRequest searchCombined(
            int merCount,
            int merPageIndex,
            int linkCount,
            int linkPageIndex,
            int proCount,
            int proPageIndex,
            String text,
            ApiRequest.ResponseListener<OrderSummary> dataListener,
            Response.ErrorListener errorListener) {
        // Object-valued map for the JSON body, so counts and page indexes stay Integers here
        // instead of strings.
        Map<String, Object> params = buildCommonObjectParams();
        params.put("merCount", merCount);
        params.put("merPageNum", merPageIndex);
        params.put("linkCount", linkCount);
        params.put("linkPageNum", linkPageIndex);
        params.put("proCount", proCount);
        params.put("proPageNum", proPageIndex);
        // The search text overwrites nothing else; the common map only holds countryCode and
        // langCode.
        params.put("searchText", text);

        // The whole parameter map, including the search text, is written to the log.
        Logger.log(
                TAG,
                "获取查询获取组合数据请求,参数:%s",
                params.toString());

        RequestUrl url = responseCache.getSearchDataListRequest();

        // Unlike the GET builders, this request is returned without setting a cache policy.
        return new ApiRequest<>(
                new JsonRequestBody(url, params),
                OrderSummary.class,
                dataListener, errorListener, responseCache
        );
    }

    // endregion 搜索接口.

    // region 广告商模块接口.

    /**
     * 获取广告商详情请求.
     *
     * @param merId          广告商Id
     * @param dataListener   数据处理侦听器
     * @param errorListener  错误侦听器
     * @return 请求实例
     */
    public ApiRequest getAdvertiserDetail(
            String merId,
            ApiRequest.ResponseListener<LinkPage> dataListener,
            Response.ErrorListener errorListener) {
        Map<String, String> params = buildCommonParams();
        // merId is sent under the key mid.
        params.put("mid", merId);
        // Asks for the first page of 20 for each of the three lists (recommended links, other
        // links, products); other pages cannot be requested through this method.
        params.put("linkRecoCount", String.valueOf(20));
        params.put("linkRecoPageNum", String.valueOf(1));
        params.put("linkOtherCount", String.valueOf(20));
        params.put("linkOtherPageNum", String.valueOf(1));
        params.put("proCount", String.valueOf(20));
        params.put("proPageNum", String.valueOf(1));

        Logger.log(
                TAG,
                "构造获取广告商详情请求,参数:%s",
                params.toString());

        RequestUrl url = responseCache.getMerchantDetailRequest();

        ApiRequest request = new ApiRequest<>(
                new GetRequest(url, params),
                LinkPage.class,
                dataListener, errorListener, responseCache
        );
        request.setCachePolicy(12);

        return request;
    }

    /**
     * 获取店铺页广告商列表请求.
     *
     * @param pageIndex     要请求的页索引
     * @param firstLetter   分类Id
     * @param dataListener  数据处理侦听器
     * @param errorListener  错误侦听器
     * @return 请求实例
     */
    public ApiRequest getStoreAdvertisers(
            int pageIndex,
            String firstLetter,
            ApiRequest.ResponseListener<List<MerchantItem>> dataListener,
            Response.ErrorListener errorListener) {
        // The merchant order is fixed at "1", and only the page index and category vary between
        // calls.
        Map<String, String> params = buildCommonParams();
        params.put("pageNum", String.valueOf(pageIndex));
        params.put("merchantOrder", "1");
        // The firstLetter argument is sent as categoryId, unchanged.
        params.put("categoryId", firstLetter);

        Logger.log(
                TAG,
                "构造店铺页获取广告商列表请求,参数:%s",
                params.toString());
        RequestUrl url = responseCache.getMerchantByCategoryRequest();

        // Same list-deserializer pattern as above, producing List<MerchantItem>.
        ApiRequest request = new ApiRequest<>(
                new GetRequest(url, params),
                new ApiRequest.ApiResponseDeserializer<List<MerchantItem>>() {
                    @Override
                    public ApiResponse.Payload<List<MerchantItem>> deserialize(
                            JsonElement element,
                            Type type,
                            JsonDeserializationContext context) {
                        Type listType = new TypeToken<List<MerchantItem>>() {
                        }.getType();
                        List<MerchantItem> data = new Gson().fromJson(element, listType);
                        return ApiResponse.Payload.of(data);
                    }
                },
                dataListener,
                errorListener,
                responseCache);
        request.setCachePolicy(12);

        return request;
    }

    /**
     * 获取优惠券页面的广告列表请求.
     *
     * @param pageIndex     页索引
     * @param dataListener  数据处理侦听器
     * @param errorListener 错误侦听器
     * @return 请求实例
     */
    public ApiRequest getCouponAds(
            int pageIndex,
            ApiRequest.ResponseListener<List<LinkItem>> dataListener,
            Response.ErrorListener errorListener) {
        Map<String, String> params = buildCommonParams();
        // Page size is fixed at 20, so a caller paging through results should treat a shorter list
        // as the last page.
        params.put("count", String.valueOf(20));
        params.put("pageNum", String.valueOf(pageIndex));
        // linkOrder and linkType are fixed at "1" and "0"; only the page index comes from the
        // caller.
        params.put("linkOrder", "1");
        params.put("linkType", "0");

        Logger.log(
                TAG,
                "构造优惠券页面获取广告列表请求,参数:%s",
                params.toString());
        RequestUrl url = responseCache.getLinkPageListRequest();
        ApiRequest request = new ApiRequest<>(
                new GetRequest(url, params),
                new ApiRequest.ApiResponseDeserializer<List<LinkItem>>() {
                    @Override
                    public ApiResponse.Payload<List<LinkItem>> deserialize(
                            JsonElement element, Type type, JsonDeserializationContext context) {
                        Type listType = new TypeToken<List<LinkItem>>() {
                        }.getType();
                        List<LinkItem> data = new Gson().fromJson(element, listType);
                        return ApiResponse.Payload.of(data);
                    }
                },
                dataListener,
                errorListener,
                responseCache);
        request.setCachePolicy(12);

        return request;
    }

    /**
     * 获取推荐产品请求.
     *
     * @param pageIndex     要获取的页索引
     * @param dataListener  数据处理侦听器
     * @param errorListener 错误侦听器
     * @return 请求实例
     */
    public ApiRequest getRecommendedProducts(
            int pageIndex,
            ApiRequest.ResponseListener<List<Product>> dataListener,
            Response.ErrorListener errorListener) {
        Map<String, String> params = buildCommonParams();

        params.put("proCount", String.valueOf(20));
        params.put("proPageNum", String.valueOf(pageIndex));
        // The product count is fixed at 20 and OrderBy at 4; only proPageNum varies.
        params.put("OrderBy", String.valueOf(4));

        Logger.log(
                TAG,
                "构造获取推荐产品请求,参数:%s",
                params.toString());
        RequestUrl url = responseCache.getHotProductListRequest();

        // Same list-deserializer pattern, producing List<Product>.
        ApiRequest request = new ApiRequest<>(
                new GetRequest(url, params),
                new ApiRequest.ApiResponseDeserializer<List<Product>>() {
                    @Override
                    public ApiResponse.Payload<List<Product>> deserialize(
                            JsonElement element,
                            Type type,
                            JsonDeserializationContext context) {
                        Type listType = new TypeToken<List<Product>>() {
                        }.getType();
                        List<Product> data = new Gson().fromJson(element, listType);
                        return ApiResponse.Payload.of(data);
                    }
                },
                dataListener,
                errorListener,
                responseCache);
        request.setCachePolicy(12);
        return request;
    }

    // endregion 广告商模块接口.

    // region 广告项接口.

    /**
     * 获取广告商、广告跳转URL请求.
     *
     * @param dateType      日期类型
     * @param adId          广告Id
     * @param dataListener  数据处理侦听器
     * @param errorListener 错误侦听器
     * @return 构造的请求对象
     */

    public ApiRequest getAdLink(
            int dateType,
            final String adId,
            final ApiRequest.ResponseListener<UrlResponse> dataListener,
            Response.ErrorListener errorListener) {
        Logger.log(TAG, "构造获取广告商、广告(XX-XXXX)跳转连接请求", new Object[0]);

        // JSON body, so dateType stays an Integer and adId a String.
        Map<String, Object> params = buildCommonObjectParams();
        params.put("id", adId);
        params.put("dateType", dateType);

        RequestUrl url = responseCache.getGotoLinkRequest();

        // Parsed into UrlResponse by class; no cache policy is set.
        return new ApiRequest<>(
                new JsonRequestBody(url, params),
                UrlResponse.class,
                dataListener,
                errorListener,
                responseCache);
    }

    // endregion 广告项接口.

    // region 热搜词模块接口.

    /**
     * 获取热搜词的请求.
     *
     * @param dataListener  数据处理侦听器
     * @param errorListener 错误侦听器
     * @return 构造的请求对象
     */
    public ApiRequest getHotSearchWords(
            final ApiRequest.ResponseListener<List<String>> dataListener,
            final Response.ErrorListener errorListener) {
        Logger.log(TAG, "构造获取热搜词请求", new Object[0]);
        Map<String, String> params = buildCommonParams();
        // The hot word count is fixed at 5.
        params.put("count", String.valueOf(5));
        RequestUrl url = responseCache.getHotSearchRequest();
        // Here the generic Type is given straight to the ApiRequest constructor instead of a
        // custom deserializer, to parse a List<String>.
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        ApiRequest request = new ApiRequest<>(
                new GetRequest(url, params),
                listType,
                dataListener,
                errorListener,
                responseCache);
        request.setCachePolicy(12);

        return request;
    }
    // endregion 热搜词模块接口.

    // region 账户相关接口.

    /**
     * 构造获取推荐收藏的广告商数据的请求.
     *
     * @param dataListener   数据处理侦听器
     * @param errorListener  错误侦听器
     * @return 构造的实例
     */
    public ApiRequest getRecommendedFavorites(
            ApiRequest.ResponseListener<List<ResponseStatus>> dataListener,
            Response.ErrorListener errorListener) {
        Logger.log(TAG, "构造获取推荐收藏广告商请求", new Object[0]);

        Map<String, Object> params = buildCommonObjectParams();
        // The recommended list asks for 10 entries and the favorites list (getFavorites) for 20;
        // neither sends a page index.
        int count = 10;
        params.put("count", count);
        RequestUrl url = responseCache.getRecommendFavoriteMerchantRequest();
        // Same Type-based parsing as getHotSearchWords, producing List<ResponseStatus>.
        Type listType = new TypeToken<List<ResponseStatus>>() {
        }.getType();

        return new ApiRequest<>(
                new JsonRequestBody(url, params),
                listType,
                dataListener,
                errorListener,
                responseCache);
    }

    /**
     * 构造获取已收藏的广告商数据的请求.
     *
     * @param dataListener   数据处理侦听器
     * @param errorListener  错误侦听器
     * @return 构造的实例
     */
    public ApiRequest getFavorites(
            ApiRequest.ResponseListener<List<ResponseStatus>> dataListener,
            Response.ErrorListener errorListener) {
        Logger.log(TAG, "构造获取收藏广告商请求", new Object[0]);
        // Same shape as getRecommendedFavorites but against the favorite list endpoint with a
        // count of 20.
        Map<String, Object> params = buildCommonObjectParams();
        int count = 20;
        params.put("count", count);
        RequestUrl url = responseCache.getFavoriteMerchantRequest();
        Type listType = new TypeToken<List<ResponseStatus>>() {
        }.getType();

        return new ApiRequest<>(
                new JsonRequestBody(url, params),
                listType,
                dataListener,
                errorListener,
                responseCache);
    }

    /**
     * 构造收藏的请求.
     *
     * @param favId         要收藏的Id
     * @param dataListener   数据处理侦听器
     * @param errorListener  错误侦听器
     * @return 构造的实例
     */
    public ApiRequest getFavoriteDetail(
            String favId,
            ApiRequest.ResponseListener<Map> dataListener,
            Response.ErrorListener errorListener) {
        Logger.log(TAG, "构造收藏请求", new Object[0]);

        Map<String, Object> params = buildCommonObjectParams();
        // Only the id is added to the common country and language keys.
        params.put("id", favId);
        RequestUrl url = responseCache.getFavoriteRequest();

        // The response is parsed into a raw Map, so callers get untyped keys and values.
        return new ApiRequest<>(
                new JsonRequestBody(url, params), Map.class,
                dataListener, errorListener, responseCache);
    }

    /**
     * 构造取消收藏的请求.
     *
     * @param favId         要取消收藏的Id
     * @param countryCodes  国家代码
     * @param langCode      语言代码
     * @param dataListener   数据处理侦听器
     * @param errorListener  错误侦听器
     * @return 构造的实例
     */
    public ApiRequest cancelFavoriteWithLocale(
            String favId,
            int countryCodes,
            String langCode,
            ApiRequest.ResponseListener<Object> dataListener,
            Response.ErrorListener errorListener) {
        Logger.log(TAG, "构造取消收藏请求", new Object[0]);

        // Deliberately not built from buildCommonObjectParams: countryCode and langCode come only
        // from the arguments, so callers can pass a locale other than the current preferences.
        Map params = new HashMap();

        params.put("id", favId);
        params.put("countryCode", countryCodes);
        params.put("langCode", langCode);

        RequestUrl url = responseCache.getDelFavoriteRequest();

        return new ApiRequest<>(
                new JsonRequestBody(url, params), Object.class,
                dataListener, errorListener, responseCache);
    }

    /**
     * Convenience overload that removes a favorite using the current area and language
     * preferences.
     */
    public ApiRequest cancelFavorite(
            String favId,
            ApiRequest.ResponseListener<Object> dataListener,
            Response.ErrorListener errorListener) {
        Map<String, Object> commonParams = buildCommonObjectParams();
        // The countryCode value is always a non-null Integer, since buildCommonObjectParams puts 0
        // when no area is set, so the (int) unboxing cannot fail on null.
        return cancelFavoriteWithLocale(favId, (int) commonParams.get("countryCode"), (String) commonParams.get("langCode"), dataListener, errorListener);
    }


    /**
     * 构造根据ID验证是否收藏的请求.
     *
     * @param ids           Id列表
     * @param dataListener   数据处理侦听器
     * @param errorListener  错误侦听器
     * @return 构造的实例
     */
    public ApiRequest checkFavorited(
            List<String> ids,
            ApiRequest.ResponseListener<List<OrderRef>> dataListener,
            Response.ErrorListener errorListener) {
        Logger.log(TAG, "构造根据ID验证是否收藏请求", new Object[0]);
        // The list of ids goes into the JSON body as a List object, not as a joined string.
        Map<String, Object> params = buildCommonObjectParams();
        params.put("ids", ids);

        RequestUrl url = responseCache.getFavoriteHasListRequest();
        // Parsed as List<OrderRef>, one entry per result the server returns for the given ids.
        Type listType = new TypeToken<List<OrderRef>>() {
        }.getType();

        return new ApiRequest<>(
                new JsonRequestBody(url, params), listType,
                dataListener, errorListener, responseCache);
    }

    /**
     * 构造获取访问历史请求.
     * @param pageIndex     要获取的页索引.
     * @param dataListener   数据处理侦听器
     * @param errorListener  错误侦听器
     * @return 构造的实例
     */
    public ApiRequest getHistory(
            int pageIndex,
            ApiRequest.ResponseListener<List<HistoryItem>> dataListener,
            Response.ErrorListener errorListener) {
        Logger.log(TAG, "构造获得访问历史请求", new Object[0]);

        Map<String, Object> params = buildCommonObjectParams();
        // The date range starts at epoch millisecond 0 and ends at the current time, so the server
        // is asked for all history; only paging (pagenum) limits the result.
        params.put("startdate", DateUtils.formatDate(0L));
        params.put("enddate", DateUtils.formatDate(System.currentTimeMillis()));
        params.put("pagenum", pageIndex);
        int count = 20;
        // Each history page holds 20 entries.
        params.put("count", count);

        RequestUrl url = responseCache.getAccessHistoryRequest();
        Type listType = new TypeToken<List<HistoryItem>>() {
        }.getType();

        return new ApiRequest<>(
                new JsonRequestBody(url, params), listType,
                dataListener, errorListener, responseCache);
    }
    // endregion 账户相关接口.

    /**
     * 构建基本并常用的请求参数.
     *
     * @return 请求参数Map实例
     */
    private Map<String, String> buildCommonParams() {
        // A new map per call, so each request can add keys without affecting others.
        Map<String, String> result = new HashMap<>();
        // 设置调用接口时使用的通用参数
        Integer countryCode = regionSettings.getArea();
        // A missing area (null) is sent as "0" rather than the string "null".
        result.put("countryCode", String.valueOf(countryCode != null ? countryCode : 0));
        // The language is stored as returned by the preferences, with no fallback.
        result.put("langCode", regionSettings.getUserLanguage());
        return result;
    }

    /**
     * 构建基本并常用的请求参数,对象数据.
     *
     * @return 请求参数Map实例
     */
    private Map<String, Object> buildCommonObjectParams() {
        // Same keys as buildCommonParams, but countryCode is kept as an Integer (0 when null) for
        // JSON bodies.
        Map<String, Object> result = new HashMap<>();
        // 设置调用接口时使用的通用参数
        Integer countryCode = regionSettings.getArea();
        result.put("countryCode", countryCode != null ? countryCode : 0);
        result.put("langCode", regionSettings.getUserLanguage());
        return result;
    }

    /**
     * Log tag passed to every Logger.log call in this class.
     */
    private static final String TAG = "belmevo.app.b.d";
}
