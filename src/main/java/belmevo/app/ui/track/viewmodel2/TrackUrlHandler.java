/*
 * Turns an incoming URL into at most one navigation target. UrlRouter extracts the text,
 * TrackNOValidation picks out track numbers, and only the first number is used. The method returns
 * true exactly when it has emitted a target; every early exit returns false and emits nothing.
 */
package belmevo.app.ui.track.viewmodel2;

import android.text.TextUtils;

import java.util.List;

import belmevo.app.backend.sync.TrackSyncController;
import belmevo.app.commonbusinesslayer.TrackNOValidation;
import belmevo.app.commonbusinesslayer.router.UrlRouter;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * 解析URL中的单号,已存在则打开结果页,否则打开添加单号弹窗
 * */

public class TrackUrlHandler {

    public final static String TAG = "belmevo.app.ui.track.g.b.a";

    /**
     * All three collaborators are fetched from TrackDependencies when the handler is constructed.
     */
    private final UrlRouter urlParser = TrackDependencies.getInstance().getSettingsCache();
    private final TrackRecordDALManager trackRecordDao = TrackDependencies.getInstance().getTrackRecordManager();
    private final TrackSyncController limitConfig = TrackDependencies.getInstance().getBackendConfig();

    public boolean handleUrl(String url, SingleUIEvent<NavigationTarget> navigation) {
        Logger.debug(TAG,"解析URL请求,内容:%s",url);
        String trackNo = urlParser.routeUrl(url);
        // An empty routing result ends here, as does text holding no valid number below.
        if (TextUtils.isEmpty(trackNo))
            return false;

        List<String> trackNos = TrackNOValidation.extractTrackNos(trackNo);
        if (trackNos.size() < 1)
            return false;
        trackNo = trackNos.get(0);

        TrackRecord record = trackRecordDao.findActiveRecord(trackNo);
        if (record == null) {
            // 已达到单号数量上限时不再添加
            int pendingCount = trackRecordDao.queryPendingRecords().size();
            // Example: with a sync count of 100 and 100 pending records, the method returns false
            // and nothing opens; with 99 pending, the add dialog (route 20006) is emitted.
            if (pendingCount >= limitConfig.getSyncCount())
                return false;
            Logger.debug(TAG,"打开添加单号弹窗");
            navigation.setValue(new NavigationTarget(20006, trackNo));
        }
        else {
            Logger.debug(TAG,"打开结果页");
            navigation.setValue(new NavigationTarget(10001, trackNo));
        }

        return true;
    }
}
