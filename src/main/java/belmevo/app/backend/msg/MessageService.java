/*
 * Turns message operations into ApiRequest objects tied to one MessageConfiguration. Each method
 * puts its arguments into a map under the server's parameter names and logs them. It then picks
 * the matching RequestUrl. It wraps the body, result type, listeners and the configuration, which
 * also supplies the timeout, in a new ApiRequest. The unread check is parsed as Boolean, list and
 * detail answers as typed lists, and delete and mark-read answers as plain Object.
 */
package belmevo.app.backend.msg;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.JsonRequestBody;
import belmevo.app.backend.common.request.RequestUrl;
import belmevo.app.backend.msg.model.MessageDetailItem;
import belmevo.app.backend.msg.model.MessageItem;
import belmevo.app.fundamental.log.Logger;

/**
 * Builds the ApiRequest for each message endpoint. The methods only construct requests and never
 * send them.
 */
public class MessageService {
    /**
     * Log tag shared by every method: the fully qualified class name.
     */
    public static final String TAG = MessageService.class.getName();
    private final MessageConfiguration endpoints;

    public MessageService(MessageConfiguration endpoints) {
        this.endpoints = endpoints;
    }

    /**
     * The body is built from the url alone, with no parameters.
     */
    public ApiRequest checkUnread(ApiRequest.ResponseListener<Boolean> listener, Response.ErrorListener errorListener) {
        Logger.log(TAG, "构造查询未读站内信请求");
        RequestUrl url = endpoints.getHasUnreadApi();
        return new ApiRequest<Boolean>(new JsonRequestBody(url), Boolean.class, listener, errorListener, endpoints);
    }

    public ApiRequest getMessageList(String lastId, int pageSize, int count, ApiRequest.ResponseListener<List<MessageItem>> listener, Response.ErrorListener errorListener) {
        // Values go in unchanged; HashMap accepts a null lastId as a value.
        Map<String, Object> params = new HashMap<>();
        params.put("LastId", lastId);
        params.put("PageSize", pageSize);
        params.put("Count", count);
        Logger.log(TAG, "构造获取站内信列表请求,参数:%s", params.toString());
        RequestUrl url = endpoints.getMessageListApi();
        // The anonymous TypeToken subclass keeps List<MessageItem> at runtime, which List.class
        // could not. The request uses that Type to parse the JSON array into MessageItem objects.
        return new ApiRequest<List<MessageItem>>(new JsonRequestBody(url, params),
                new TypeToken<List<MessageItem>>() {
                }.getType(), listener, errorListener, endpoints);
    }

    public ApiRequest getMessageDetail(List<String> ids, boolean markRead, ApiRequest.ResponseListener<List<MessageDetailItem>> listener, Response.ErrorListener errorListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("Ids", ids);
        // Sent as SetRead, so fetching details can also mark those messages read on the server in
        // the same call.
        params.put("SetRead", markRead);
        Logger.log(TAG, "构造获取站内信详情请求,参数:%s", params.toString());
        RequestUrl url = endpoints.getMessageDetailApi();
        return new ApiRequest<List<MessageDetailItem>>(new JsonRequestBody(url, params),
                new TypeToken<List<MessageDetailItem>>() {
                }.getType(), listener, errorListener, endpoints);
    }

    public ApiRequest deleteMessages(List<String> ids, ApiRequest.ObjectResponseListener listener, Response.ErrorListener errorListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("Ids", ids);
        Logger.log(TAG, "构造删除站内信请求,参数:%s", params.toString());
        RequestUrl url = endpoints.getDelMessageApi();
        // Parsed as Object because the listener only needs success or failure.
        return new ApiRequest<Object>(new JsonRequestBody(url, params), Object.class, listener, errorListener, endpoints);
    }

    public ApiRequest markRead(List<String> ids, int readState, ApiRequest.ObjectResponseListener listener, Response.ErrorListener errorListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("Ids", ids);
        // Sent as given; MessageItem documents 0 as unread and 1 as read.
        params.put("ReadState", readState);
        Logger.log(TAG, "构造标记站内信已读请求,参数:%s", params.toString());
        RequestUrl url = endpoints.getSetReadApi();
        return new ApiRequest<Object>(new JsonRequestBody(url, params), Object.class, listener, errorListener, endpoints);
    }

    /**
     * type is the create time of the newest message shown; messages up to it are marked read.
     */
    public ApiRequest markAllRead(String type, ApiRequest.ObjectResponseListener listener, Response.ErrorListener errorListener) {
        Map<String, Object> params = new HashMap<>();
        // Sent under the Time key. MessageDao.markAllRead applies the same cutoff locally, with
        // createTime <= type.
        params.put("Time", type);
        Logger.log(TAG, "构造标记所有站内信已读请求,参数:%s", params.toString());
        RequestUrl url = endpoints.getSetAllReadApi();
        return new ApiRequest<Object>(new JsonRequestBody(url, params), Object.class, listener, errorListener, endpoints);
    }
}
