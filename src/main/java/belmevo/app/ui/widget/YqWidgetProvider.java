/*
 * Drives the home-screen list widget: updateWidgets builds the RemoteViews for each widget id,
 * binds the list to YqWidgetService, and wires the search, refresh and list-item clicks as
 * broadcasts back to this class. onReceive turns those clicks into ACTION_VIEW deep links. For
 * refresh it shows a spinner, redraws after a fixed delay and queries tracking for stored records.
 * It registers itself with the query service, and onEventMainThread redraws every widget and
 * unregisters once a response with a status other than 1 arrives. Enabling and disabling log
 * analytics events.
 */
package belmevo.app.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import belmevo.app.R;
import belmevo.app.application.YQApplication;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query.QueryResponse;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query.TrackQuery;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query.TrackQueryService;
import belmevo.app.fundamental.Tools.ThreadUtils;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.globals.keys.LocalizedStrings;
import belmevo.app.trackrecorddal.TrackRecord;

/**
 * 本类每个实例代表着一个widget的控制提供者
 */
public class YqWidgetProvider extends AppWidgetProvider {
    /**
     * A log tag
     */
    private static final String TAG = YqWidgetProvider.class.getName();
    /**
     * When true, updateWidgets draws the spinner instead of the refresh icon and drops the refresh
     * click; it is set and cleared only by the refresh-click handling in onReceive.
     */
    private boolean isRefreshing = false;

    public YqWidgetProvider() {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }

    /**
     * 更新所有的小挂件
     * 该方法会在appwidget调用updates时或者由程序调用，将更新小挂件ui。
     */
    public void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Every widget gets its own RemoteViews built from scratch; an empty id array changes
        // nothing.
        for (int i = 0; i < appWidgetIds.length; i++) {
            int appWidgetId = appWidgetIds[i];
            Intent intent = new Intent(context, YqWidgetService.class);
            //设置appwidget的id
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            //加入时间戳,使每个intent的uri都不同
            intent.putExtra("Time", (new Date()).getTime());
            // Intents that differ only in extras compare equal, so the id and timestamp are folded
            // into the data URI. A distinct intent lets the service create a new
            // WidgetViewFactory, and that constructor is the only place the factory reads the
            // records.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            RemoteViews remoteViews;
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.appwidget_main);
            remoteViews.setRemoteAdapter(R.id.list_view, intent);
            int size = YQApplication.getComponent().getSyncService().getSyncCount();
            // The empty-state text puts the sync count in place of the "{0}" placeholder, e.g. a
            // count of 3 turns "{0}" into "3".
            remoteViews.setTextViewText(R.id.empty_view, LocalizedStrings.WIDGET_EMPTY_TIPS.getValue().replace("{0}",size+""));
            // The empty view appears when the adapter reports zero items, which
            // WidgetViewFactory.getCount does only when there are no records.
            remoteViews.setEmptyView(R.id.list_view, R.id.empty_view);
            Intent inputClickIntent = new Intent(context, YqWidgetProvider.class);
            inputClickIntent.setAction("belmevo.app.appwidget.CLICK_INPUT_ICON");
            // Request code 0 is shared by the three broadcasts built here; they stay distinct
            // PendingIntents because their actions differ.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, inputClickIntent, 0);
            remoteViews.setOnClickPendingIntent(R.id.iv_search, pendingIntent);
            if (isRefreshing) {
                remoteViews.setViewVisibility(R.id.iv_refresh, View.INVISIBLE);
                remoteViews.setViewVisibility(R.id.iv_refreshing, View.VISIBLE);
                // 把refresh的点击事件去掉，不让用户再点一次更新
                remoteViews.setOnClickPendingIntent(R.id.iv_refresh, null);
            } else {
                remoteViews.setViewVisibility(R.id.iv_refresh, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_refreshing, View.INVISIBLE);
                Intent refreshIntent = new Intent(context, YqWidgetProvider.class);
                refreshIntent.setAction("belmevo.app.appwidget.CLICK_REFRESH_ICON");
                PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, 0);
                remoteViews.setOnClickPendingIntent(R.id.iv_refresh, refreshPendingIntent);
            }

            //列表条目点击的模板,由onReceive处理
            Intent toastIntent = new Intent(context, YqWidgetProvider.class);
            toastIntent.setAction("belmevo.app.appwidget.CLICK_LIST_ITEM");
            PendingIntent toastPendingIntent = PendingIntent.getBroadcast(context, 0, toastIntent, 0);
            // List rows supply only a fill-in intent that is merged into this template, so a row's
            // "trackNo" extra arrives in onReceive under CLICK_LIST_ITEM.
            remoteViews.setPendingIntentTemplate(R.id.list_view, toastPendingIntent);

            try {
                // A NullPointerException here is logged and the loop goes on to the next widget
                // id.
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            } catch (NullPointerException e) {
                Logger.error(TAG, "更新小插件失败,Error:%s", e);
            }
        }
    }

    /**
     * 删除一个实例
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * 添加第1个实例
     */
    @Override
    public void onEnabled(Context context) {
        //埋点-添加插件
        Analytics2.logEvent("其它-插件", "添加");
        super.onEnabled(context);
    }

    /**
     * 删除最后一个实例
     */
    @Override
    public void onDisabled(Context context) {
        //埋点-删除插件
        Analytics2.logEvent("其它-插件", "删除");
        super.onDisabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without an action are dropped here and never reach the base-class handling.
        String _intentAction = intent.getAction();
        if (_intentAction == null)
            return;

        // One ACTION_VIEW intent is prepared up front and given its data per case; NEW_TASK is
        // required because it is started from a receiver context rather than an activity.
        final Intent viewIntent = new Intent();
        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        viewIntent.setAction(Intent.ACTION_VIEW);
        viewIntent.putExtra("time", Calendar.getInstance().getTimeInMillis());

        switch (_intentAction) {
            case "belmevo.app.appwidget.CLICK_LIST_ITEM":
                // 查看物流单号详情
                final String _extraValue = intent.getStringExtra("trackNo");
                Logger.debug(TAG, "小插件单号:%s选中", _extraValue);
                // An empty trackNo comes from the "view more" row, whose fill-in intent has no
                // extras, so it opens the parcel list instead of a shipment result.
                if (TextUtils.isEmpty(_extraValue)) {
                    //埋点-查看更多
                    Analytics2.logEvent("其它-插件", "查看更多");
                    viewIntent.setData(Uri.parse("belmevo://m.parcels.example/"));
                } else {
                    //埋点-查看单号
                    Analytics2.logEvent("其它-插件", "查看单号");
                    // The number is appended to the query as is, e.g. trackNo AB123 gives
                    // result?nums=AB123.
                    viewIntent.setData(Uri.parse("belmevo://m.shipment-status.example/result?nums=" + _extraValue));
                    viewIntent.putExtra("from", "appwidget");
                }
                context.startActivity(viewIntent);
                break;
            case "belmevo.app.appwidget.CLICK_INPUT_ICON":
                // 添加单号界面
                //埋点-输入
                Analytics2.logEvent("其它-插件", "输入");
                Logger.debug(TAG, "小插件输入按钮点击", new Object[0]);
                viewIntent.setData(Uri.parse("belmevo://m.parcels.example/input"));
                context.startActivity(viewIntent);

                break;
            case "belmevo.app.appwidget.CLICK_REFRESH_ICON":
                //埋点-查询
                Analytics2.logEvent("其它-插件", "查询");

                // The delayed task restores the refresh icon and its click after this delay,
                // independent of when the query itself finishes.
                final int delayTime1 = 1600;
                Logger.debug(TAG, "小插件刷新按钮点击,查询启动,延时%ds后更新小插件", delayTime1);
                final AppWidgetManager appWidgetManager3 = AppWidgetManager.getInstance(context);
                final int[] widgetIds = appWidgetManager3.getAppWidgetIds(new ComponentName(context, YqWidgetProvider.class));
                // The spinner is shown only when widgets exist. The delayed task captures this
                // instance, the same manager and the same ids, so it clears the same isRefreshing
                // flag that was set here.
                if (widgetIds != null && widgetIds.length > 0) {
                    isRefreshing = true;
                    updateWidgets(context, appWidgetManager3, widgetIds);
                    ThreadUtils.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    isRefreshing = false;
                                    updateWidgets(context, appWidgetManager3, widgetIds);
                                }
                            },
                            delayTime1
                    );
                }

                final TrackQueryService trackQueryService = YQApplication.getComponent().getServiceProxyClient();

                final List<TrackRecord> trackInfos = (YQApplication.getComponent().getTrackRecordDao().getAllRecords());
                //获取物流单号记录
                final Set<TrackQuery> _allTrackRequestNums = new HashSet<>();
                // At most getMaxRefreshCount records are queried, in the order the DAO returns
                // them; e.g. with a limit of 10, 4 stored records give 4 queries and 25 give the
                // first 10.
                int canRequestCount = Math.min(YQApplication.getComponent().getVersionControl().getFeatures().getMaxRefreshCount(), trackInfos.size());
                for (int _i = 0; _i < canRequestCount; _i++) {
                    TrackRecord _trackRecord = trackInfos.get(_i);
                    _allTrackRequestNums.add(new TrackQuery(_trackRecord.getTrackNo(), _trackRecord.getFirstCarrierId(), _trackRecord.getSecondCarrierId()));
                }

                //如果query的数据为空，即没有物流单号记录
                if (_allTrackRequestNums.size() == 0)
                    return;

                // Reached only with at least one query; with none, the method has already
                // returned, though the spinner reset was scheduled before. Registering before
                // querying lets the response reach onEventMainThread, where the registration is
                // undone.
                trackQueryService.register(this);
                trackQueryService.query(_allTrackRequestNums);
                break;
            default:
                // Standard widget broadcasts, including the update sent by WidgetPauseRefresher,
                // are dispatched by the base class to onUpdate and the other callbacks.
                super.onReceive(context, intent);
                break;
        }
    }

    /**
     * Receives query responses while registered; a status of 1 is ignored, and any other status
     * redraws all widgets using the application context and then unregisters this instance.
     */
    public void onEventMainThread(QueryResponse queryResponse) {
        if (queryResponse.getStatus() != 1) {
            // 计划 查询结束的时候再去反注册监听
            // 本方法只在主线程中处理
            Logger.debug(TAG, "查询结束,刷新小插件", new Object[0]);
            final Context context = YQApplication.getComponent().getContext();
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context); // 获取AppWidgetManager
            int[] allWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, YqWidgetProvider.class)); // 获取所有小插件的 ID
            updateWidgets(context, appWidgetManager, allWidgetIds);
            YQApplication.getComponent().getServiceProxyClient().unregister(this);
        }
    }
}
