package belmevo.app.backend.msg;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import de.greenrobot.event.EventBus;
import belmevo.app.backend.account.AccountChangedEvent;
import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.backend.msg.database.MSGDatabase;
import belmevo.app.backend.msg.database.MessageDao;
import belmevo.app.backend.msg.database.MessageEntity;
import belmevo.app.backend.msg.event.MessageUnreadEvent;
import belmevo.app.backend.msg.model.MessageDetailItem;
import belmevo.app.backend.msg.model.MessageItem;
import belmevo.app.fundamental.log.Logger;

/**
 * Keeps the message list in three places in step: the server, the local Room database and an
 * in-memory cache. Results and failures reach listeners as MessageEvents.
 */
public class MessageManager {
    public static final String TAG = "f";
    private final MessageDao messageDao;
    private MessageService messageService;
    private EventBus eventBus;
    private UserManager accountManager;
    private RequestQueue2 requestQueue;
    /**
     * Keyed by message id in insertion order, so getMessages follows the order messages arrived
     * in. Putting an id again replaces the value but keeps its original position.
     */
    private final LinkedHashMap<String, MessageEntity> messageCache = new LinkedHashMap<>();
    private boolean hasUnread = false;
    private boolean hasMore = true;
    private boolean refreshing = false;

    /**
     * One call per request kind. A non-null, non-canceled call means that kind is in flight and
     * new requests of that kind are refused. Each callback nulls its own field so a later call can
     * be sent.
     */
    private ApiRequest markAllReadCall, markReadCall, deleteCall, messageDetailCall, messageListCall, unreadCountCall;

    public MessageManager(MessageService accountService, RequestQueue2 requestQueue, UserManager accountManager, Context context) {
        this.requestQueue = requestQueue;
        this.messageService = accountService;
        this.accountManager = accountManager;
        accountManager.registerListener(this);
        eventBus = eventBus != null ? eventBus : EventBus.getDefault();
        MSGDatabase db = (MSGDatabase) Room.databaseBuilder(context, MSGDatabase.class, "yq-message.db").allowMainThreadQueries().build();
        messageDao = db.messageDao();

        //初始化
        if (accountManager.isLoggedIn()) {
            // The cache starts from the database only for a logged-in user; otherwise it starts
            // empty.
            for (MessageEntity entity : messageDao.getAll()) {
                messageCache.put(entity.getId(), entity);
            }
            refreshUnreadCount();
        }

    }

    /**
     * No new request while one is pending. Both outcomes post the unread state. A non-zero code or
     * a failure posts the previous value unchanged.
     */
    void refreshUnreadCount() {
        if (unreadCountCall == null) {
            unreadCountCall = messageService.checkUnread(new ApiRequest.ResponseListener<Boolean>() {
                @Override
                public void onResponse(ApiResponse<Boolean> response) {
                    unreadCountCall = null;
                    if (response.getCode() == 0) {
                        hasUnread = response.getData();
                    }
                    eventBus.post(new MessageUnreadEvent(hasUnread));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    unreadCountCall = null;
                    eventBus.post(new MessageUnreadEvent(hasUnread));
                }
            });
            requestQueue.addRequest(unreadCountCall);
        }
    }

    public List<MessageEntity> getMessages() {
        // Returns a copy, so callers can neither change the cache nor see later changes.
        return new ArrayList<>(messageCache.values());
    }

    /**
     * last_id "0" marks the first page. Only a successful first page clears the cache and the sync
     * flags. A failure leaves both as they were.
     */
    public void loadMessages(String last_id, int count) {
        if (messageListCall != null && !messageListCall.isCanceled()) {
            Logger.log(TAG, "有获取站内信列表的请求请求正在执行,不发送请求");
            return;
        }
        final boolean isFirstPage = TextUtils.equals(last_id, "0");
        if (isFirstPage) {
            refreshing = true;
        }
        messageListCall = messageService.getMessageList(last_id, 10, count,
                new ApiRequest.ResponseListener<List<MessageItem>>() {
                    @Override
                    public void onResponse(ApiResponse<List<MessageItem>> response) {
                        refreshing = false;
                        messageListCall = null;
                        if (response.getCode() == 0) {
                            //请求成功
                            if (hasUnread) {
                                //清空挂角标
                                hasUnread = false;
                                eventBus.post(new MessageUnreadEvent(false));
                            }
                            // Sync-flag pass. The first page clears every stored flag, and each
                            // received item gets flag 1. Once the last page is reached,
                            // deleteUnsynced removes stored rows that no page returned in this
                            // pass. With 23 messages on the server, the pages hold 10, 10 and 3
                            // items, and the 3-item page ends the pass.
                            if (isFirstPage) {
                                messageDao.clearSyncFlags();
                                messageCache.clear();
                            }
                            List<MessageItem> messageItems = response.getData();
                            // With exactly 20 messages the third request comes back empty, so this
                            // branch ends the pass and prunes unseen rows. hasMore stays false
                            // until a later page fills up.
                            if (messageItems == null || messageItems.size() == 0) {
                                //无更多数据
                                hasMore = false;
                                messageDao.deleteUnsynced();
                                // The empty page is reported with code 0 and the full cache, not
                                // with the server's code and message.
                                eventBus.post(new MessageEvents.MessageListEvent(0, null, new ArrayList<>(messageCache.values())));
                                return;
                            }
                            // size counts null items too, so a page of 10 that contains a null
                            // still sets hasMore to true.
                            int size = messageItems.size();
                            // The page size is fixed at 10 in the request, so only a full page of
                            // 10 suggests more pages remain.
                            hasMore = size == 10 ? true : false;
                            List<MessageEntity> messageEntities = new ArrayList<>();
                            List<MessageEntity> insert = new ArrayList<>();
                            List<MessageEntity> update = new ArrayList<>();
                            for (MessageItem messageItem : messageItems) {
                                // Null entries are skipped but still count toward size above.
                                if (messageItem == null) {
                                    Logger.log("特殊事件", "json返回内容为null");
                                    continue;
                                }
                                // For a row that is already stored, only the read state is
                                // refreshed. Title, create time and any fetched content are kept.
                                MessageEntity messageEntity = messageDao.findById(messageItem.getId());
                                if (messageEntity == null) {
                                    messageEntity = new MessageEntity(messageItem.getId());
                                    messageEntity.setTitle(messageItem.getTitle());
                                    messageEntity.setContent(messageItem.getContent());
                                    messageEntity.setCreateTime(messageItem.getCreateTime());
                                    messageEntity.setReadState(messageItem.getReadState());
                                    insert.add(messageEntity);
                                } else {
                                    messageEntity.setReadState(messageItem.getReadState());
                                    update.add(messageEntity);
                                }
                                // The flag is set on the same objects held in insert and update,
                                // so the writes below persist it.
                                messageEntity.setSyncFlag(1);
                                messageEntities.add(messageEntity);
                            }
                            messageDao.insert(insert);
                            messageDao.update(update);
                            // deleteUnsynced must run after the insert and update, so the rows
                            // from this page already carry flag 1 and survive the pruning.
                            if (!hasMore) {
                                messageDao.deleteUnsynced();
                            }
                            for (MessageEntity me : messageEntities) {
                                messageCache.put(me.getId(), me);
                            }
                        }
                        // Posted for non-zero codes as well. In that case the cache is unchanged
                        // and the event carries it as it stood before the request.
                        eventBus.post(new MessageEvents.MessageListEvent(response.getCode(), response.getMessage(), new ArrayList<>(messageCache.values())));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        refreshing = false;
                        messageListCall = null;
                        // -10000 is the code every event in this class uses for a request that
                        // failed without a server response.
                        eventBus.post(new MessageEvents.MessageListEvent(-10000, null, new ArrayList<>(messageCache.values())));
                        Logger.log(TAG, "获取站内信列表的请求 error:%s", error);
                    }
                });
        requestQueue.addRequest(messageListCall);
    }

    public void fetchMessageDetail(final String messageId) {
        if (messageDetailCall != null && !messageDetailCall.isCanceled()) {
            Logger.log(TAG, "有获取站内信详情请求正在执行,不发送请求");
            return;
        }

        List<String> messageIdList = new ArrayList<>();
        messageIdList.add(messageId);
        messageDetailCall = messageService.getMessageDetail(messageIdList, true,
                new ApiRequest.ResponseListener<List<MessageDetailItem>>() {
                    @Override
                    public void onResponse(ApiResponse<List<MessageDetailItem>> response) {
                        messageDetailCall = null;
                        if (response.getCode() == 0) {
                            //请求成功
                            List<MessageDetailItem> messageDetailItems = response.getData();
                            if (messageDetailItems == null || messageDetailItems.size() == 0) {
                                //端侧获取数据为空,当作网络请求失败处理
                                eventBus.post(new MessageEvents.MessageDetailEvent(-10000, null, messageId, null));
                                return;
                            }
                            //只会回来一条
                            MessageDetailItem item = messageDetailItems.get(0);
                            // The lookup uses the id the server returned, not the requested
                            // messageId. An id missing from the cache still reports the response
                            // code with null content.
                            MessageEntity exisingEntity = messageCache.get(item.getId());
                            if (exisingEntity == null) {
                                Logger.log("特殊事件", "获取站内信详情的站内信id不存在");
                                eventBus.post(new MessageEvents.MessageDetailEvent(response.getCode(), response.getMessage(), messageId, null));
                                return;
                            }
                            // Read state and content are written to the cached entity and the
                            // database together in one update.
                            if (exisingEntity.getReadState() == 0) {
                                //要去除未读标记
                                exisingEntity.setReadState(1);
                            }
                            exisingEntity.setContent(item.getContent());
                            List<MessageEntity> messageEntities = new ArrayList<>();
                            messageEntities.add(exisingEntity);
                            messageDao.update(messageEntities);
                            eventBus.post(new MessageEvents.MessageDetailEvent(response.getCode(), response.getMessage(), messageId, item.getContent()));
                        } else {
                            eventBus.post(new MessageEvents.MessageDetailEvent(response.getCode(), response.getMessage(), messageId, null));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        messageDetailCall = null;
                        eventBus.post(new MessageEvents.MessageDetailEvent(-10000, null, messageId, null));
                        Logger.log(TAG, "获取站内信详情请求 error:%s", error);
                    }
                });
        requestQueue.addRequest(messageDetailCall);
    }

    public void deleteMessage(final String messageId, boolean isMarkedRead) {
        if (deleteCall != null && !deleteCall.isCanceled()) {
            Logger.log(TAG, "有删除站内信的请求请求正在执行,不发送请求");
            return;
        }
        List<String> messageIdList = new ArrayList<>();
        messageIdList.add(messageId);
        deleteCall = messageService.deleteMessages(messageIdList,
                new ApiRequest.ObjectResponseListener() {
                    @Override
                    public void onResponse(ApiResponse<Object> response) {
                        deleteCall = null;
                        if (response.getCode() == 0) {
                            //成功
                            final MessageEntity entity = messageCache.get(messageId);
                            // An id missing from the cache is still reported as success (code 0),
                            // and the database is left untouched.
                            if (entity == null) {
                                eventBus.post(new MessageEvents.DeleteMessageEvent(0, null, messageId));
                                return;
                            }
                            // The database row goes first, then the cache entry, so the cache
                            // never holds an entry whose row has already been deleted.
                            messageDao.delete(entity);
                            messageCache.remove(messageId);
                        }
                        eventBus.post(new MessageEvents.DeleteMessageEvent(response.getCode(), response.getMessage(), messageId));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        deleteCall = null;
                        eventBus.post(new MessageEvents.DeleteMessageEvent(-10000, null, messageId));
                        Logger.log(TAG, "删除站内信的请求 error:%s", error);
                    }
                });
        requestQueue.addRequest(deleteCall);
    }

    public void markAsRead(final String messageId) {
        if (markReadCall != null && !markReadCall.isCanceled()) {
            Logger.log(TAG, "有标记单条站内信已读的请求请求正在执行,不发送请求");
            return;
        }
        List<String> messageIdList = new ArrayList<>();
        messageIdList.add(messageId);
        markReadCall = messageService.markRead(messageIdList, 1,
                new ApiRequest.ObjectResponseListener() {
                    @Override
                    public void onResponse(ApiResponse<Object> response) {
                        markReadCall = null;
                        if (response.getCode() == 0) {
                            //成功
                            final MessageEntity entity = messageCache.get(messageId);
                            // As with delete, an uncached id reports success without any local
                            // write.
                            if (entity == null) {
                                eventBus.post(new MessageEvents.MarkReadEvent(0, null, messageId));
                                return;
                            }
                            entity.setReadState(1);
                            List<MessageEntity> messageEntities = new ArrayList<>();
                            messageEntities.add(entity);
                            messageDao.update(messageEntities);
                        }
                        eventBus.post(new MessageEvents.MarkReadEvent(response.getCode(), response.getMessage(), messageId));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        markReadCall = null;
                        eventBus.post(new MessageEvents.MarkReadEvent(-10000, null, messageId));
                        Logger.log(TAG, "标记单条站内信已读的请求 error:%s", error);
                    }
                });
        requestQueue.addRequest(markReadCall);
    }

    public void markAllAsRead(final String type) {
        if (markAllReadCall != null && !markAllReadCall.isCanceled()) {
            Logger.log(TAG, "有标记所有站内信已读的请求请求正在执行,不发送请求");
            return;
        }
        markAllReadCall = messageService.markAllRead(type,
                new ApiRequest.ObjectResponseListener() {
                    @Override
                    public void onResponse(ApiResponse<Object> response) {
                        markAllReadCall = null;
                        if (response.getCode() == 0) {
                            //成功
                            messageDao.markAllRead(type);
                            // Only read state changes here; the database update above is filtered
                            // by type.
                            for (Iterator<MessageEntity> iterator = messageCache.values().iterator(); iterator.hasNext(); ) {
                                MessageEntity messageEntity = iterator.next();
                                messageEntity.setReadState(1);
                            }
                        }
                        eventBus.post(new MessageEvents.MarkAllReadEvent(response.getCode(), response.getMessage()));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        markAllReadCall = null;
                        eventBus.post(new MessageEvents.MarkAllReadEvent(-10000, null));
                        Logger.log(TAG, "标记所有站内信已读的请求 error:%s", error);
                    }
                });
        requestQueue.addRequest(markAllReadCall);
    }

    /**
     * On logout the stored messages, the cache and all pending requests are dropped, and the badge
     * is reset to false. On login only the unread state is fetched; the list fills on the next
     * loadMessages.
     */
    public void onEventMainThread(AccountChangedEvent event) {
        if (accountManager.isLoggedIn()) {
            refreshUnreadCount();
        } else {
            messageDao.deleteAll();
            messageCache.clear();
            refreshing = false;
            hasUnread = false;
            cancelAllRequests();
            if (unreadCountCall != null) {
                unreadCountCall.cancel();
                unreadCountCall = null;
            }
            eventBus.post(new MessageUnreadEvent(hasUnread));
        }
    }

    public void cancelAllRequests() {
        cancelMessageList();
        cancelMessageDetail();
        cancelDelete();
        cancelMarkAllRead();
        cancelMarkRead();
    }

    /**
     * Nulling the field after cancel lets the next loadMessages send right away.
     */
    public void cancelMessageList() {
        if (messageListCall != null && !messageListCall.isCanceled()) {
            messageListCall.cancel();
            messageListCall = null;
        }
    }

    public void cancelMessageDetail() {
        if (messageDetailCall != null && !messageDetailCall.isCanceled()) {
            messageDetailCall.cancel();
            messageDetailCall = null;
        }
    }

    public void cancelDelete() {
        if (deleteCall != null && !deleteCall.isCanceled()) {
            deleteCall.cancel();
            deleteCall = null;
        }
    }

    public void cancelMarkRead() {
        if (markReadCall != null && !markReadCall.isCanceled()) {
            markReadCall.cancel();
            markReadCall = null;
        }
    }

    public void cancelMarkAllRead() {
        if (markAllReadCall != null && !markAllReadCall.isCanceled()) {
            markAllReadCall.cancel();
            markAllReadCall = null;
        }
    }


    public boolean hasUnread() {
        return hasUnread;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Uses the same test that loadMessages uses to refuse a second request.
     */
    public boolean isLoadingList() {
        return messageListCall != null && !messageListCall.isCanceled();
    }

    /**
     * The list and unread-count calls are not counted here; use isLoadingList for the list.
     */
    public boolean hasPendingRequest() {
        if ((messageDetailCall != null && !messageDetailCall.isCanceled())
                || (deleteCall != null && !deleteCall.isCanceled())
                || (markReadCall != null && !markReadCall.isCanceled())
                || (markAllReadCall != null && !markAllReadCall.isCanceled())) {
            return true;
        }
        return false;
    }

    public void register(Object object) {
        if (!eventBus.isRegistered(object)) {
            eventBus.register(object);
        }
    }

    public void unregister(Object object) {
        eventBus.unregister(object);
    }

}
