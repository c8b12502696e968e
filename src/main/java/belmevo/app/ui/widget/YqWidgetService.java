/*
 * Supplies the rows of the widget list: onGetViewFactory creates a WidgetViewFactory per request,
 * which loads the stored track records once, sorts unread ones first and keeps at most 20.
 * getViewAt draws each record as a row with state icon, unread dot, titles and latest event,
 * followed by a final "view more" row. Each row has a fill-in intent that YqWidgetProvider's list
 * template turns into a CLICK_LIST_ITEM broadcast. The lifecycle hooks are empty, so the record
 * list changes only when a new factory is created.
 */
package belmevo.app.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import belmevo.app.R;
import belmevo.app.application.YQApplication;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.ui.track.TrackUiUtils;

public class YqWidgetService extends RemoteViewsService {
    public static final String TAG = YqWidgetService.class.getName();

    public YqWidgetService() {
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetViewFactory(this.getApplicationContext(), intent);
    }

    /**
     * 具体数据操作类
     */
    private class WidgetViewFactory implements RemoteViewsFactory {
        /**
         * Filled once in the constructor and not changed afterwards.
         */
        private final List<TrackRecord> items = new ArrayList<>();
        private Context context;
        /**
         * Number of record rows, from 0 to 20; the list shows one more row for "view more".
         */
        private int itemCount;

        public WidgetViewFactory(Context context, Intent intent) {
            this.context = context;
            int _traceRecordCount;
            //获取本地已经保存的物流单号
            List<TrackRecord> _trackEntities = new ArrayList<>(YQApplication.getComponent().getTrackRecordDao().getAllRecords());
            // 未读的单号排在前面
            Collections.sort(_trackEntities, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareTracks((TrackRecord) lhs, (TrackRecord) rhs);

                }

                // Unread records sort before read ones, and equal states compare 0.
                // Collections.sort is stable, so each group keeps the DAO order, e.g. read A,
                // unread B, read C sorts to B, A, C.
                public int compareTracks(TrackRecord lhs, TrackRecord rhs) {
                    int result;
                    final Boolean lHasRead = lhs.getHasRead();
                    final Boolean rHasRead = rhs.getHasRead();
                    if (lHasRead && !rHasRead) {
                        result = 1;
                    } else if (!lHasRead && rHasRead) {
                        result = -1;
                    } else {
                        result = 0;
                    }

                    return result;
                }
            });
            _traceRecordCount = _trackEntities.size();
            // Caps the rows at 20, e.g. 35 records give 20 rows and 7 records give 7.
            itemCount = _traceRecordCount > 20 ? 20 : _traceRecordCount;
            Logger.debug(TAG, "更新小插件,小插件单号数量:%s", itemCount);
            items.clear();
            // Only the first itemCount sorted records are kept, so unread records fill the 20
            // slots first.
            items.addAll(_trackEntities.subList(0, itemCount));
        }

        @Override
        public int getCount() {
            // The extra row is the "view more" item at index itemCount, e.g. 20 records give 21
            // rows; with no records 0 is returned so the widget's empty view appears instead.
            return itemCount == 0 ? 0 : itemCount + 1;
        }

        @Override
        public RemoteViews getViewAt(int position) {
            RemoteViews remoteViews;
            // Positions below itemCount are record rows; the single remaining position is the
            // "view more" row.
            if (position < itemCount) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.appwidget_listview_item);
                TrackRecord _trackRecord = items.get(position);
                // 把物流信息画到 bitmap 上
                Bitmap _yqImage = TrackUiUtils.createCarrierIconBitmap(_trackRecord.getPackageState());
                remoteViews.setImageViewBitmap(R.id.iv_package_state, _yqImage);
                // 显示是否有未读状态
                remoteViews.setViewVisibility(R.id.view_circle, _trackRecord.getHasRead() ? View.GONE : View.VISIBLE);
                // 显示单号或者note
                remoteViews.setTextViewText(R.id.title, YQApplication.getComponent().getDialogFactory().formatTitle(_trackRecord.getTrackNo(), _trackRecord.getTrackNoAlias()));
                // 显示副标题（含运输商名）
                remoteViews.setTextViewText(R.id.sub_title, YQApplication.getComponent().getDialogFactory().formatSubtitle(_trackRecord.getTrackNo(), _trackRecord.getTrackNoAlias(), YQApplication.getComponent().getDialogFactory().getCarrierName(_trackRecord.getFirstCarrierId())));
                //设置事件和事件时间
                if (_trackRecord.getLatestEventDetail() != null) {
                    remoteViews.setViewVisibility(R.id.latest_event, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.latest_event_time, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.no_event_tips, View.GONE);

                    // The translation map is keyed by the event text; with no map or no matching
                    // entry, null is passed to formatLatestEvent.
                    final Map<String, String> _carrierLatestSteps = YQApplication.getComponent().getTranslationStore().getTranslatedResult(_trackRecord);
                    final String _translate = _carrierLatestSteps != null ? _carrierLatestSteps.get(_trackRecord.getLatestEventDetail()) : null;
                    remoteViews.setTextViewText(R.id.latest_event, YQApplication.getComponent().getDialogFactory().formatLatestEvent(_trackRecord, _translate));
                    remoteViews.setTextViewText(R.id.latest_event_time, _trackRecord.getLatestEventTime());

                } else {
                    remoteViews.setViewVisibility(R.id.latest_event, View.GONE);
                    remoteViews.setViewVisibility(R.id.latest_event_time, View.GONE);
                    remoteViews.setViewVisibility(R.id.no_event_tips, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.no_event_tips, YQApplication.getComponent().getDialogFactory().formatNoEventTips(_trackRecord));
                }

                final Intent fillInIntent = new Intent();
                fillInIntent.putExtra("trackNo", _trackRecord.getTrackNo());
                // The track number travels in the fill-in extras, and YqWidgetProvider reads it as
                // "trackNo" to open the shipment result.
                remoteViews.setOnClickFillInIntent(R.id.loaded_state, fillInIntent);
            } else {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.appwidget_view_more_item);
                remoteViews.setTextViewText(R.id.tv_view_more, AppStrings.VIEW_MORE.getValue());

                final Intent fillInIntent = new Intent();
                // An empty fill-in intent carries no trackNo, which YqWidgetProvider treats as
                // "view more" and answers by opening the parcel list.
                remoteViews.setOnClickFillInIntent(R.id.tv_view_more, fillInIntent);
            }

            return remoteViews;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets the widget host use its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            // Matches the two row layouts used in getViewAt.
            return 2;
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, and hasStableIds reports them as not stable.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDataSetChanged() {
        }

        @Override
        public void onDestroy() {
        }
    }
}
