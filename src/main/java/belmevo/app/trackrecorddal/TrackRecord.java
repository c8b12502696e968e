/*
 * Holds the stored state of one tracked number as a mutable bean: the track number that keys it,
 * two carrier ids, status codes, the latest event as text and a time string, read, archive and
 * translation flags, and several timestamps. TrackRecordDALModelDao builds instances through the
 * all-arguments constructor, or through the no-argument constructor plus setters, and writes them
 * back by calling the getters. Several getters replace a null field with a default, so the value
 * saved and the value callers read can differ from what was set. clone gives a shallow copy.
 */
package belmevo.app.trackrecorddal;

import java.util.Date;

import belmevo.app.fundamental.Tools.DateUtils;

public class TrackRecord implements  Cloneable{
    /**
     * Natural key of the record: the DAO binds it as the primary key column and returns it from
     * getKey, and toString prints it.
     */
    private String trackNo;
    /**
     * The carrier ids and the two carrier-user flags are primitives, so they cannot be null. A
     * record made with the no-argument constructor holds 0 and false until they are set, and those
     * are the values that get stored.
     */
    private int firstCarrierId;
    private int secondCarrierId;
    private String trackNoAlias;
    /**
     * Boxed fields use null for an unset value. The DAO leaves the matching column NULL and reads
     * NULL back as null, except where a getter substitutes a default.
     */
    private Integer packageState;
    private Integer trackRet;
    private String latestEventDetail;
    /**
     * Kept as a string rather than a Date; the DAO stores and reads it as text.
     */
    private String latestEventTime;
    private String multiMatchCarrier;
    private String trackResult;
    private Integer trackStateType;
    private Boolean hasRead;
    private Date lastUpdateTime;
    private Date trackTime;
    private Integer trackNoModifiedState;
    private Date serverLastModifiedTime;
    private String translateResult;
    private Boolean showTranslateResult;
    private Boolean isArchived;
    private Integer latestUnreadEventHash;
    private Date latestUnreadTrackTime;
    private boolean isFirstCarrierUser;
    private boolean isSecondCarrierUser;
    private Integer tagType;
    private String trackInfoId;

    public TrackRecord() {
    }

    /**
     * Argument order follows the Properties ordinals 0 to 24 in the DAO, and readEntity relies on
     * that order when it passes cursor columns positionally. Reordering the parameters here must
     * be matched there.
     */
    public TrackRecord(String trackNo, int firstCarrierId, int secondCarrierId, String trackNoAlias, Integer packageState, Integer trackRet, String latestEventDetail, String latestEventTime, String multiMatchCarrier, String trackResult, Integer trackStateType, Boolean hasRead, Date lastUpdateTime, Date trackTime, Integer trackNoModifiedState, Date serverLastModifiedTime, String translateResult, Boolean showTranslateResult, Boolean isArchived, Integer latestUnreadEventHash, Date latestUnreadTrackTime, boolean isFirstCarrierUser, boolean isSecondCarrierUser, Integer tagType, String trackInfoId) {
        this.trackNo = trackNo;
        this.firstCarrierId = firstCarrierId;
        this.secondCarrierId = secondCarrierId;
        this.trackNoAlias = trackNoAlias;
        this.packageState = packageState;
        this.trackRet = trackRet;
        this.latestEventDetail = latestEventDetail;
        this.latestEventTime = latestEventTime;
        this.multiMatchCarrier = multiMatchCarrier;
        this.trackResult = trackResult;
        this.trackStateType = trackStateType;
        this.hasRead = hasRead;
        this.lastUpdateTime = lastUpdateTime;
        this.trackTime = trackTime;
        this.trackNoModifiedState = trackNoModifiedState;
        this.serverLastModifiedTime = serverLastModifiedTime;
        this.translateResult = translateResult;
        this.showTranslateResult = showTranslateResult;
        this.isArchived = isArchived;
        this.latestUnreadEventHash = latestUnreadEventHash;
        this.latestUnreadTrackTime = latestUnreadTrackTime;
        this.isFirstCarrierUser = isFirstCarrierUser;
        this.isSecondCarrierUser = isSecondCarrierUser;
        this.tagType = tagType;
        this.trackInfoId = trackInfoId;
    }

    public String getTrackNo() {
        return trackNo;
    }

    public void setTrackNo(String trackNo) {
        this.trackNo = trackNo;
    }

    public int getFirstCarrierId() {
        return firstCarrierId;
    }

    public void setFirstCarrierId(int firstCarrierId) {
        this.firstCarrierId = firstCarrierId;
    }

    public int getSecondCarrierId() {
        return secondCarrierId;
    }

    public void setSecondCarrierId(int secondCarrierId) {
        this.secondCarrierId = secondCarrierId;
    }

    public String getTrackNoAlias() {
        return trackNoAlias;
    }

    public void setTrackNoAlias(String trackNoAlias) {
        this.trackNoAlias = trackNoAlias;
    }

    public Integer getPackageState() {
        return packageState;
    }

    public void setPackageState(Integer packageState) {
        this.packageState = packageState;
    }

    public Integer getTrackRet() {
        return trackRet;
    }

    public void setTrackRet(Integer trackRet) {
        this.trackRet = trackRet;
    }

    public String getLatestEventDetail() {
        return latestEventDetail;
    }

    public void setLatestEventDetail(String latestEventDetail) {
        this.latestEventDetail = latestEventDetail;
    }

    public String getLatestEventTime() {
        return latestEventTime;
    }

    public void setLatestEventTime(String latestEventTime) {
        this.latestEventTime = latestEventTime;
    }

    public String getMultiMatchCarrier() {
        return multiMatchCarrier;
    }

    public void setMultiMatchCarrier(String multiMatchCarrier) {
        this.multiMatchCarrier = multiMatchCarrier;
    }

    public String getTrackResult() {
        return trackResult;
    }

    public void setTrackResult(String trackResult) {
        this.trackResult = trackResult;
    }

    public Boolean getHasRead() {
        // A null read flag is reported as true, so a record whose read state was never set counts
        // as read. Because bindValues uses this getter, such a record is saved with 1 in the
        // column rather than NULL.
        if (hasRead == null) {
            return true;
        }
        return hasRead;
    }

    public void setHasRead(Boolean hasRead) {
        this.hasRead = hasRead;
    }

    public Date getLastUpdateTime() {
        if (lastUpdateTime == null) {
            // With no stored time this returns a fresh Date for the current moment and does not
            // store it. Two calls can therefore return different values, and saving a record with
            // a null field writes the time of the save.
            return new Date();
        }
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public Date getTrackTime() {
        if (trackTime == null) {
            // A missing track time is replaced by a fixed date, parsed from the constant string on
            // each call. Every record without a track time therefore reports, and is saved with,
            // the same value.
            return DateUtils.parseDate("2079-01-01 00:00:00");
        }
        return trackTime;
    }

    public void setTrackTime(Date trackTime) {
        this.trackTime = trackTime;
    }

    public  Date getServerLastModifiedTime() {
        return serverLastModifiedTime;
    }

    public  void setServerLastModifiedTime(Date serverLastModifiedTime) {
        this.serverLastModifiedTime = serverLastModifiedTime;
    }

    public Integer getTrackNoModifiedState() {
        // An unset modified state is reported, and saved by the DAO, as 1.
        return this.trackNoModifiedState != null ? this.trackNoModifiedState : 1;
    }

    public void setTrackNoModifiedState(Integer trackNoModifiedState) {
        this.trackNoModifiedState = trackNoModifiedState;
    }

    public Integer getTrackStateType() {
        return trackStateType;
    }

    public void setTrackStateType(Integer trackStateType) {
        this.trackStateType = trackStateType;
    }

    public Boolean getIsArchived() {
        // Unlike the other flag getters, this one applies no default: a null field stays null and
        // the DAO writes NULL for it.
        return isArchived;
    }

    public void setIsArchived(Boolean archived) {
        isArchived = archived;
    }

    @Override
    public String toString() {
        // Shows only the runtime class name and the track number, not the other fields.
        return "[" + getClass().getName() + " " + trackNo + "]";
    }

    /**
     * Object.clone copies the fields one by one, so the copy shares the same Date instances with
     * the original. Changing a date in place would affect both records, while replacing it through
     * a setter affects only one. The class implements Cloneable, which Object.clone requires.
     */
    @Override
    public Object clone() {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // On this exception the caller gets null instead of a copy.
            return null;
        }
    }

    public String getTranslateResult() {
        return translateResult;
    }

    public void setTranslateResult(String translateResult) {
        this.translateResult = translateResult;
    }

    public Boolean getShowTranslateResult() {
        // An unset translation flag reads as false, so bindValues saves it as 0 rather than NULL.
        if (showTranslateResult == null) {
            return false;
        }
        return showTranslateResult;
    }

    public void setShowTranslateResult(Boolean showTranslateResult) {
        this.showTranslateResult = showTranslateResult;
    }

    public Integer getLatestUnreadEventHash() {
        return latestUnreadEventHash;
    }

    public void setLatestUnreadEventHash(Integer latestUnreadEventHash) {
        this.latestUnreadEventHash = latestUnreadEventHash;
    }

    public Date getLatestUnreadTrackTime() {
        return latestUnreadTrackTime;
    }

    public void setLatestUnreadTrackTime(Date latestUnreadTrackTime) {
        this.latestUnreadTrackTime = latestUnreadTrackTime;
    }

    public void setTagType(Integer tagType) {
        this.tagType = tagType;
    }

    public boolean isFirstCarrierUser() {
        return isFirstCarrierUser;
    }

    public void setFirstCarrierUser(boolean firstCarrierUser) {
        isFirstCarrierUser = firstCarrierUser;
    }

    public boolean isSecondCarrierUser() {
        return isSecondCarrierUser;
    }

    public void setSecondCarrierUser(boolean secondCarrierUser) {
        isSecondCarrierUser = secondCarrierUser;
    }

    public Integer getTagType() {
        return tagType;
    }

    public String getTrackInfoId() {
        return trackInfoId;
    }

    public void setTrackInfoId(String trackInfoId) {
        this.trackInfoId = trackInfoId;
    }
}
