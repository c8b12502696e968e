/*
 * Merges a batch of backend query results into the stored track records. Each result is matched to
 * its record by number and to the TrackQuery that requested it; results lacking either are
 * dropped, and the matched records are written back with one batch update. On a successful round
 * the stored result JSON, carriers, latest event and dates are replaced. applyModifyFlags decides
 * whether each carrier counts as user-chosen, and applyDateUpdates decides whether the record
 * becomes unread again.
 */
package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import belmevo.app.commonbusinesslayer.ChangeDetector;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.model.QueryResult;
import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.model.TrackResultModel;
import belmevo.app.fundamental.Tools.DateUtils;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;

/**
 * 将后台查询结果合并到本地记录中
 */
class QueryResultMerger {
    public static final String LOG_TAG = "belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.a.f";
    private final TrackRecordDALManager recordDao;

    QueryResultMerger(TrackRecordDALManager recordDao) {
        this.recordDao = recordDao;
    }

    /**
     * Returns only the records that matched both a stored record and a request, in result order;
     * these are exactly the ones passed to updateRecords.
     */
    List<TrackRecord> mergeRecords(final int remainCount, List<QueryResult> result, Map<String, TrackQuery> requestMap) {
        List<TrackRecord> records = new ArrayList<>();

        for (QueryResult queryResult : result) {
            String number = queryResult.getNumber();
            //按单号取出原记录
            TrackRecord record = recordDao.findRecord(number);

            //数据已经被删除，忽略该返回结果
            if (record == null) {
                Logger.debug(LOG_TAG, "历史记录已被删除 单号:%s", queryResult.getNumber());
                continue;
            }

            //找不到对应的请求模型时打印日志并忽略该条结果
            TrackQuery trackRequestModel = requestMap.get(number);
            if (trackRequestModel == null) {
                Logger.error(LOG_TAG, "找不到请求模型 单号:%s", queryResult.getNumber());
                continue;
            }

            // Added before the remainCount branch, so records that only get a status change are
            // saved too.
            records.add(record);

            //remainCount 不大于 0 时只更新查询状态
            if (remainCount <= 0) {
                //只有数据不为已经成功时才替换状态为该状态
                if (!(record.getTrackRet() != null && record.getTrackRet().intValue() == 1)) {
                    // A stored status of 1 is kept; any other value, null included, becomes
                    // remainCount itself.
                    record.setTrackRet(remainCount);
                }
                continue;
            }
            //当返回请求成功时，将查询状态设为1
            record.setTrackRet(1);

            TrackResultModel resultModel = queryResult.getResult();

            TrackResultModel oldResultModel;

            // 读取之前保存的查询结果
            if (record.getTrackResult() != null) {
                // Parsed before setTrackResult below overwrites the stored JSON, because
                // applyDateUpdates compares this previous result with the new one.
                oldResultModel = new Gson().fromJson(record.getTrackResult(), TrackResultModel.class);
            } else {
                oldResultModel = null;
            }

            // A null result clears the stored result, carriers, user-carrier flags and latest
            // event, but leaves the last update time, read state and unread tracking as they were.
            if (resultModel != null) {
                //记录查询返回数据，并组装为合适对象，将数据更新至数据
                String resultStr = new Gson().toJson(resultModel, TrackResultModel.class);

                record.setTrackResult(resultStr);

                //包裹状态
                record.setPackageState(resultModel.getPackageState());
                //更新运输商
                record.setFirstCarrierId(resultModel.getFirstCarrierId());
                //更新第二运输商
                record.setSecondCarrierId(resultModel.getSecondCarrierId());
                //是否修改过运输商的判断逻辑
                applyModifyFlags(trackRequestModel, resultModel, record);
                //最后一次物流事件

                TrackResultModel.Event latestEvent = resultModel.getLatestEvent();
                // Without a latest event both event fields are cleared instead of keeping values
                // from the previous result.
                if (latestEvent != null) {
                    record.setLatestEventDetail(latestEvent.describeLocation());
                    record.setLatestEventTime(latestEvent.getTime());
                } else {
                    record.setLatestEventTime((String) null);
                    record.setLatestEventDetail((String) null);
                }

                //最后一次更新时间
                record.setLastUpdateTime(pickDate(resultModel));
                // Compares the carrier ids and track statuses of oldResultModel with the new
                // result, not the ids just written to the record.
                applyDateUpdates(resultModel, oldResultModel, record);

            } else {
                record.setTrackResult((String) null);
                record.setPackageState(0);
                record.setFirstCarrierId(0);
                record.setSecondCarrierId(0);
                record.setFirstCarrierUser(false);
                record.setSecondCarrierUser(false);
                record.setLatestEventDetail((String) null);
                record.setLatestEventTime((String) null);
            }


            //存储用户第一次查询时间
            record.setTrackTime(queryResult.getFirstQueryTime());
        }
        //对数据库数据进行批量更新
        recordDao.updateRecords(records);

        return records;
    }

    /**
     * Sets the first and second user-carrier flags, taking the TrackQuery's provider id as the
     * requested first carrier and its code as the requested second. The flags change only when the
     * request changed either carrier; otherwise mismatches between requested and returned carriers
     * are only logged.
     */
    private static void applyModifyFlags(@NonNull TrackQuery queryModel, @NonNull TrackResultModel resultModel,
                                         @NonNull TrackRecord record) {
        int firstCarrierId = queryModel.getProviderId();
        int secondCarrieId = queryModel.getCode();
        int returnFirstCarrierId = resultModel.getFirstCarrierId();
        int returnSecondCarrierId = resultModel.getSecondCarrierId();

        // Both flags are read before either is changed, so the cross-over cases below copy the
        // value the record had on entry. For example, if only the provider changed and the
        // carriers come back swapped, the first flag takes the old second flag and the second flag
        // becomes true.
        boolean firstIsUserModify = record.isFirstCarrierUser();
        boolean secondIsUserModify = record.isSecondCarrierUser();

        if (queryModel.isProviderChanged() || queryModel.isCodeChanged()) {
            // Example: provider changed to 100, code 0, returned carriers 100 and 0; the first
            // flag becomes true and the second false.
            if (returnFirstCarrierId == 0) {
                //假如返回的第一运输商为0，则第一运输商用户修改应为false
                record.setFirstCarrierUser(false);
            } else if (returnFirstCarrierId == firstCarrierId) {
                //返回的第一运输商与请求的第一运输商相同，且请求修改了第一运输商时置为true，否则不作修改
                if (queryModel.isProviderChanged())
                    record.setFirstCarrierUser(true);
            } else if (returnFirstCarrierId == secondCarrieId) {
                //返回的第一运输商与请求的第二运输商相同，且请求修改了第二运输商时置为true，否则取第二运输商原状态
                if (queryModel.isCodeChanged())
                    record.setFirstCarrierUser(true);
                else
                    record.setFirstCarrierUser(secondIsUserModify);
            } else {
                //返回的第一运输商不是请求中的任一运输商
                record.setFirstCarrierUser(false);
            }

            if (returnSecondCarrierId == 0) {
                //假如返回的第二运输商为0，则第二运输商用户修改应为false
                record.setSecondCarrierUser(false);
            } else if (returnSecondCarrierId == secondCarrieId) {
                //返回的第二运输商与请求的第二运输商相同，且请求修改了第二运输商时置为true，否则不作修改
                if (queryModel.isCodeChanged())
                    record.setSecondCarrierUser(true);
            } else if (returnSecondCarrierId == firstCarrierId) {
                //返回的第二运输商与请求的第一运输商相同，且请求修改了第一运输商时置为true，否则取第一运输商原状态
                if (queryModel.isProviderChanged())
                    record.setSecondCarrierUser(true);
                else
                    record.setSecondCarrierUser(firstIsUserModify);
            } else {
                //返回的第二运输商不是请求中的任一运输商
                record.setSecondCarrierUser(false);
            }
        }
        //用户未修改运输商时只记录运输商变化的日志
        else {
            // A requested carrier id of 0 is never logged, whatever is returned.
            if (firstCarrierId != 0 && firstCarrierId != returnFirstCarrierId) {
                String returnJson = new Gson().toJson(resultModel);
                Logger.error(LOG_TAG, "当次查询用户无修改，但是返回的第一运输商改变,单号:%s,请求:%d,当前数据库:%d,返回:%d,完整结果:%s",
                        queryModel.getTrackNo(), firstCarrierId, record.getFirstCarrierId(), returnFirstCarrierId, returnJson);
            }
            if (secondCarrieId != 0 && secondCarrieId != returnSecondCarrierId) {
                String returnJson = new Gson().toJson(resultModel);
                Logger.error(LOG_TAG, "当次查询用户无修改，但是返回的第二运输商改变,单号:%s,请求:%d,当前数据库:%d,返回:%d,完整结果:%s",
                        queryModel.getTrackNo(), secondCarrieId, record.getSecondCarrierId(), returnSecondCarrierId, returnJson);
            }
        }
    }

    /**
     * Marks the record unread when ChangeDetector reports a status change between the stored and
     * new results, and keeps the record's latest unread event hash and time in step with the new
     * result.
     */
    private static void applyDateUpdates(TrackResultModel newResult, TrackResultModel oldResult, TrackRecord record) {
        if (newResult == null) return;

        // The status is taken only when the result has a latest event; otherwise null is passed on
        // and no new hash can be stored below.
        Integer newHasStatus = newResult.getLatestEvent() != null ? newResult.getHasStatus() : null;

        int newFirstId = newResult.getFirstCarrierId();
        int newSecondId = newResult.getSecondCarrierId();

        Date lastUpdated = pickDate(newResult);

        boolean newFirstIsTrack = ChangeDetector.hasTrackStatuses(newResult.getFirstCarrierEventList());
        boolean newSecondIsTrack = ChangeDetector.hasTrackStatuses(newResult.getSecondCarrierEventList());

        // With no previous result, the old side counts as carriers 0 and 0 with no track statuses.
        boolean oldFirstIsTrack = false;
        boolean oldSecondIsTrack = false;
        int oldFirstId = 0;
        int oldSecondId = 0;

        if (oldResult != null) {
            oldFirstId = oldResult.getFirstCarrierId();
            oldSecondId = oldResult.getSecondCarrierId();

            oldFirstIsTrack = ChangeDetector.hasTrackStatuses(oldResult.getFirstCarrierEventList());
            oldSecondIsTrack = ChangeDetector.hasTrackStatuses(oldResult.getSecondCarrierEventList());
        }

        boolean changed = ChangeDetector.hasStatusChanged(
                record.getLatestUnreadEventHash(), record.getLatestUnreadTrackTime(),
                oldFirstId, oldSecondId,
                oldFirstIsTrack, oldSecondIsTrack,
                newHasStatus, lastUpdated,
                newFirstId, newSecondId,
                newFirstIsTrack, newSecondIsTrack);

        // 状态改变时取消已读
        if (changed) {
            record.setHasRead((Boolean) false);
        }

        // 运输商有改变就重置记录的状态
        if (newFirstId != oldFirstId || newSecondId != oldSecondId) {
            // Clearing here makes the condition below true, so a carrier change stores a non-zero
            // status afresh. For example, old carriers 0 and 0 with new carriers 100 and 0 and
            // status 5 store 5 with the new update time.
            record.setLatestUnreadEventHash((Integer) null);
            record.setLatestUnreadTrackTime((Date) null);
        }

        // 状态改变或尚无记录的状态时记下新状态
        if (changed || record.getLatestUnreadEventHash() == null || record.getLatestUnreadEventHash().intValue() == 0) {
            // Only a non-zero status is written; otherwise the hash stays as it was, or null if it
            // was cleared above.
            if (newHasStatus != null && newHasStatus.intValue() != 0) {
                record.setLatestUnreadEventHash(newHasStatus);
                record.setLatestUnreadTrackTime(lastUpdated);
            }
        }
    }

    //取两个运输商中较晚的采集时间，都没有时返回null
    private static Date pickDate(TrackResultModel resultModel) {
        // A parsed time equal to DateUtils.DEFAULT_DATE is what counts as missing here. When two
        // real times are equal, the second carrier's date is returned.
        if (resultModel == null) return null;

        Date dateValue1 = DateUtils.parse(resultModel.getFirstCarrierLastCollectionTime());
        Date dateValue2 = DateUtils.parse(resultModel.getSecondCarrierLastCollectionTime());

        long time1 = dateValue1.getTime();
        long time2 = dateValue2.getTime();
        long defaultDateTime = DateUtils.DEFAULT_DATE.getTime();
        boolean first = time1 != defaultDateTime;
        boolean second = time2 != defaultDateTime;
        if (first && second)
            return time1 > time2 ? dateValue1 : dateValue2;
        if (second)
            return dateValue2;
        if (first)
            return dateValue1;
        else
            return null;
    }
}
