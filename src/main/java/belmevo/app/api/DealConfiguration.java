/*
 * Builds descriptors for the deal API endpoints and hands them out through getters to classes in
 * the same package. Each descriptor is a RequestUrl that combines the base URL, a remote method
 * name and a version string. The base URL is the host followed by the call path, and both are set
 * in the constructor before any descriptor is built. The class also supplies the request timeout
 * through RequestConfiguration. The call path, timeout and retry count carry property name
 * annotations on top of the ModuleConfiguration base.
 */
package belmevo.app.api;

import belmevo.app.backend.common.request.RequestUrl;
import belmevo.app.backend.common.RequestConfiguration;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.fundamental.configuration.ModuleConfiguration;
import belmevo.app.fundamental.configuration.ModuleName;
import belmevo.app.fundamental.configuration.PropertyName;

/**
 * 优惠API基本配置
 */
@SuppressWarnings("unused")
@ModuleName("DealConfiguration")
public class DealConfiguration
    extends ModuleConfiguration
    implements RequestConfiguration {
    /**
     * Set only in the constructor and, unlike the call path, carries no property name annotation.
     */
    private String host;
    /**
     * Concatenates with no separator, so the path must start with a slash: the host plus
     * "/dealsapi" gives the host followed by /dealsapi.
     */
    private String getApiUrl() {
        return host+dealCallPath;
    }

    public DealConfiguration() {
        Logger.trace();
        host = "https://deals.parcelapp.example";
        // The call path must be assigned before the first RequestUrl below; otherwise getApiUrl
        // would append the string "null" to the host.
        dealCallPath = "/dealsapi";
        // Each URL string is computed once here, so a later change to host or dealCallPath does
        // not alter the strings already passed to these RequestUrl objects.
        homeAdRequest = new RequestUrl(getApiUrl(), "gethomead", "a1.0");
        hotSearchRequest = new RequestUrl(getApiUrl(), "gethotsearch", "a1.0");
        homePageDataListRequest = new RequestUrl(getApiUrl(), "gethomepagedatalist", "a1.3");
        merchantByCategoryRequest = new RequestUrl(getApiUrl(), "getmerbycategory", "a1.0");
        linkPageListRequest = new RequestUrl(getApiUrl(), "getlinkpagelist", "a1.0");
        hotProductListRequest = new RequestUrl(getApiUrl(), "gethotproductlist", "a1.1");
        // Method names are passed exactly as written, some all lower-case and some capitalized, so
        // any change in casing changes the string handed to RequestUrl.
        searchDataListRequest = new RequestUrl(getApiUrl(), "GetSearchDataList", "a1.2");
        merchantDetailRequest = new RequestUrl(getApiUrl(), "getmerchantdetail", "a1.2");
        gotoLinkRequest = new RequestUrl(getApiUrl(), "GetGotoLink", "a1.0");
        searchPromptRequest = new RequestUrl(getApiUrl(), "GetSearchPrompt", "a1.0");
        recommendFavoriteMerchantRequest = new RequestUrl(getApiUrl(), "GetRecommendFavoriteMerchant", "a1.0");
        favoriteMerchantRequest = new RequestUrl(getApiUrl(), "GetFavoriteMerchant", "a1.0");
        favoriteHasListRequest = new RequestUrl(getApiUrl(), "GetFavoriteHasList", "a1.0");
        favoriteRequest = new RequestUrl(getApiUrl(), "Favorite", "a1.0");
        delFavoriteRequest = new RequestUrl(getApiUrl(), "DelFavorite", "a1.0");
        accessHistoryRequest = new RequestUrl(getApiUrl(), "GetAccessHistory", "a1.0");
        delAccessHistoryRequest = new RequestUrl(getApiUrl(), "DelAccessHistory", "a1.0");
        // The timeout is in milliseconds, so 120000 means two minutes, and a failed request gets
        // one retry.
        this.requestTimeout = 120000;
        this.requestRetryCount = 1;
    }

    /**
     * 优惠API调用路径
     */
    @PropertyName("dealCallPath")
    private String dealCallPath;

    /**
     * Returns the field as is, with no bounds check, so a zero or negative value reaches callers
     * unchanged.
     */
    @Override
    public int getRequestTimeout() {
        return requestTimeout;
    }

    /**
     * 请求超时时间,单位毫秒
     */
    @PropertyName("requestTimeout")
    private int requestTimeout;

    /**
     * 请求失败时的重试次数
     */
    @PropertyName("requestRetryCount")
    private int requestRetryCount;

    private RequestUrl homeAdRequest;
    /**
     * These getters are package-private, usable only inside belmevo.app.api; only the search
     * prompt getter below is public.
     */
    RequestUrl getHomeAdRequest(){
        return homeAdRequest;
    }

    private RequestUrl hotSearchRequest;
    RequestUrl getHotSearchRequest(){
        return hotSearchRequest;
    }

    private RequestUrl homePageDataListRequest;
    RequestUrl getHomePageDataListRequest(){
        return homePageDataListRequest;
    }

    private RequestUrl hotProductListRequest;
    RequestUrl getHotProductListRequest(){
        return hotProductListRequest;
    }

    private RequestUrl merchantByCategoryRequest;
    RequestUrl getMerchantByCategoryRequest(){
        return merchantByCategoryRequest;
    }

    private RequestUrl linkPageListRequest;
    RequestUrl getLinkPageListRequest(){
        return linkPageListRequest;
    }

    private RequestUrl searchDataListRequest;
    RequestUrl getSearchDataListRequest(){
        return searchDataListRequest;
    }

    private RequestUrl merchantDetailRequest;
    RequestUrl getMerchantDetailRequest(){
        return merchantDetailRequest;
    }

    private RequestUrl gotoLinkRequest;
    RequestUrl getGotoLinkRequest(){
        return gotoLinkRequest;
    }

    private RequestUrl searchPromptRequest;
    public RequestUrl getSearchPromptRequest(){
        return searchPromptRequest;
    }

    private RequestUrl recommendFavoriteMerchantRequest;
    RequestUrl getRecommendFavoriteMerchantRequest(){
        return recommendFavoriteMerchantRequest;
    }

    private RequestUrl favoriteMerchantRequest;
    RequestUrl getFavoriteMerchantRequest(){
        return favoriteMerchantRequest;
    }

    private RequestUrl favoriteHasListRequest;
    RequestUrl getFavoriteHasListRequest(){
        return favoriteHasListRequest;
    }

    private RequestUrl favoriteRequest;
    RequestUrl getFavoriteRequest(){
        return favoriteRequest;
    }

    private RequestUrl delFavoriteRequest;
    RequestUrl getDelFavoriteRequest(){
        return delFavoriteRequest;
    }

    private RequestUrl accessHistoryRequest;
    RequestUrl getAccessHistoryRequest(){
        return accessHistoryRequest;
    }

    /**
     * Built in the constructor like the others, with method name DelAccessHistory and version
     * a1.0.
     */
    private RequestUrl delAccessHistoryRequest;

}
