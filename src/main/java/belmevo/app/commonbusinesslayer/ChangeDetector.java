/*
 * Static checks over track status data: whether an event list has any entries, and whether a
 * tracked item's status really moved forward between an old and a new snapshot.
 */
package belmevo.app.commonbusinesslayer;

import java.util.Date;
import java.util.List;

import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.model.TrackResultModel;

public class ChangeDetector {

	
	/**
	 * Null and empty lists both give false.
	 */
	public static boolean hasTrackStatuses(List<TrackResultModel.Event> statuses){
		if (statuses == null || statuses.size() == 0) {
			return false;
		}
		return true;
	}
	
	/**
	 * Example: with the same codes and no private flags set, status 10 at time 1000 then status 20
	 * at time 2000 gives true. The same input with the new time at 1000 gives false, and so does
	 * any change to either code. Statuses are boxed Integers, so the equality step compares values
	 * with equals rather than references.
	 */
	public static boolean hasStatusChanged(
			Integer oldStatus, Date oldStatusTime, int oldCode, int oldCode2, boolean oldIsPrivate, boolean oldIsPrivate2, 
			Integer newStatus, Date newStatusTime, int newCode, int newCode2, boolean newIsPrivate, boolean newIsPrivate2){
		// 0. 如果code有变化，直接返回false
		if (oldCode != newCode || oldCode2 != newCode2) {
			return false;
		}

		// 1. 如果有任何为空的值，都不认定为有变化
		if(oldStatusTime == null || newStatusTime == null || oldStatus == null || oldStatus == 0 || newStatus == null || newStatus== 0){
			return false;
		}
		
		// 2.如果状态相同，则认为没有更新
		if(oldStatus.equals(newStatus)){
			return false;
		}
		
		// 3.如果新状态的时间不晚于旧状态，则不认为有更新
		if (newStatusTime.getTime() <= oldStatusTime.getTime()) {
			return false;
		}

		// 4.旧记录为私有而新记录不是，则不认为有更新
		if ((oldIsPrivate && !newIsPrivate) || (oldIsPrivate2 && !newIsPrivate2)) {
			return false;
		}

		return true;
	}
}
