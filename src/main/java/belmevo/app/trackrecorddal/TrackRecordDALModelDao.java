/*
 * Maps TrackRecord objects to rows of one SQLite table through the greenDAO AbstractDao base,
 * keyed by the track number string. Properties lists the 25 mapped columns in order. bindValues
 * writes an entity's getter values into an insert or update statement at positions ordinal + 1,
 * and both readEntity methods read the same positions back from a cursor, starting at an offset
 * the caller gives. Schema creation is separate: createTableForVersion holds the CREATE statement
 * for each layout from version 3 to 11, and createTable uses version 11, the only one with all 25
 * columns in Properties order. Booleans are stored as 0 or 1 and dates as epoch milliseconds.
 */
package belmevo.app.trackrecorddal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "a".
*/
public class TrackRecordDALModelDao extends AbstractDao<TrackRecord, String> {

    /**
     * Used by dropTable. The CREATE statements in createTableForVersion spell the table name
     * literally instead of using this constant, so renaming the table means changing both places.
     */
    public static final String TABLENAME = "a";

    /**
     * Properties of entity TrackRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal. The ordinal is also the column position
         * in the version 11 table and the cursor offset that readEntity adds to its start offset,
         * and it is one less than the parameter index bindValues uses. For example, trackInfoId
         * has ordinal 24, is bound at index 25 and is read at offset + 24. The fourth argument
         * marks trackNo as the primary key, and the last argument is the column name.
         */
        public final static Property trackNo = new Property(0, String.class, "TrackNo", true, "n");
        public final static Property firstCarrierId = new Property(1, int.class, "FirstCarrierId", false, "fc_id");
        public final static Property secondCarrierId = new Property(2, int.class, "SecondCarrierId", false, "sc_id");
        public final static Property trackNoAlias = new Property(3, String.class, "TrackNoAlias", false, "ta");
        public final static Property packageState = new Property(4, Integer.class, "PackageState", false, "ps");
        public final static Property trackRet = new Property(5, Integer.class, "TrackRet", false, "t_ret");
        public final static Property latestEventDetail = new Property(6, String.class, "latestEventDetail", false, "ed");
        /**
         * Stored as text. In layouts 3 to 6 the same column was declared INTEGER; from version 7
         * on it is TEXT.
         */
        public final static Property latestEventTime = new Property(7, String.class, "latestEventTime", false, "et");
        public final static Property multiMatchCarrier = new Property(8, String.class, "MultiMatchCarrier", false, "mmc");
        public final static Property trackResult = new Property(9, String.class, "TrackResult", false, "tr");
        public final static Property trackStateType = new Property(10, Integer.class, "trackStateType", false, "tstype");
        public final static Property hasRead = new Property(11, Boolean.class, "HasRead", false, "hr");
        public final static Property lastUpdateTime = new Property(12, java.util.Date.class, "LastUpdateTime", false, "lut");
        public final static Property trackTime = new Property(13, java.util.Date.class, "TrackTime", false, "sut");
        public final static Property trackNoModifiedState = new Property(14, Integer.class, "trackNoModifiedState", false, "tnms");
        public final static Property serverLastModifiedTime = new Property(15, java.util.Date.class, "serverLastModifiedTime", false, "slmt");
        public final static Property translateResult = new Property(16, String.class, "translateResult", false, "trt");
        public final static Property showTranslateResult = new Property(17, Boolean.class, "showTranslateResult", false, "strt");
        public final static Property isArchived = new Property(18, Boolean.class, "isArchived", false, "isa");
        public final static Property latestUnreadEventHash = new Property(19, Integer.class, "LatestUnreadEventHash", false, "lueh");
        public final static Property latestUnreadTrackTime = new Property(20, java.util.Date.class, "LatestUnreadTrackTime", false, "lutt");
        public final static Property isFirstCarrierUser = new Property(21, Boolean.class, "isFirstCarrierUser", false, "ifcu");
        public final static Property isSecondCarrierUser = new Property(22, Boolean.class, "isSecondCarrierUser", false, "iscu");
        public final static Property tagType = new Property(23, Integer.class, "tagType", false, "tt");
        public final static Property trackInfoId = new Property(24, String.class, "trackInfoID", false, "tii");
    };


    /**
     * Passes the configuration and session straight to AbstractDao.
     */
    public TrackRecordDALModelDao(DaoConfig config, TrackRecordDALSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Always creates the newest layout, version 11, whose 25 columns match Properties.
        createTableForVersion(db, 11, ifNotExists);
    }

    /**
     * Creates the table with the column set of the given schema version. Only versions 3 to 11 are
     * handled; any other number matches no case, so nothing is executed and no error is raised.
     * Passing ifNotExists adds IF NOT EXISTS, so a call on an existing table does nothing instead
     * of failing.
     */
    public static void createTableForVersion(SQLiteDatabase db, int version, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        switch (version) {
        // Version 3 has 22 columns. Besides the mapped ones it holds ec, is_f, is_a, is_p, hstw,
        // tst, is_c, ice_hc and sce_hc, which no Property refers to. It lacks later columns such
        // as tstype, tnms and slmt, and et is INTEGER. The position numbers in the trailing
        // comments follow this layout, not the Property ordinals.
        case 3:
        	db.execSQL("CREATE TABLE " + constraint + "'a' (" + //
                      "'n' TEXT PRIMARY KEY NOT NULL ," + // 0: TrackNo
                      "'fc_id' INTEGER NOT NULL ," + // 1: FirstCarrierId
                      "'sc_id' INTEGER NOT NULL ," + // 2: SecondCarrierId
                      "'ta' TEXT," + // 3: TrackNoAlias
                      "'ps' INTEGER," + // 4: PackageState
                      "'t_ret' INTEGER," + // 5: TrackRet
                      "'ed' TEXT," + // 6: latestEventDetail
                      "'et' INTEGER," + // 7: latestEventTime
                      "'ec' INTEGER," +
                      "'mmc' TEXT," + // 9: MultiMatchCarrier
                      "'tr' TEXT," + // 10: TrackResult
                      "'is_f' INTEGER," +
                      "'is_a' INTEGER," +
                      "'is_p' INTEGER," +
                      "'hr' INTEGER," + // 14: HasRead
                      "'hstw' INTEGER," +
                      "'lut' INTEGER," + // 16: LastUpdateTime
                      "'sut' INTEGER," + // 17: TrackTime
                      "'tst' INTEGER," +
                      "'is_c' INTEGER," +
                      "'ice_hc' INTEGER," +
                      "'sce_hc' INTEGER);");
            break;
        // Version 4 issues exactly the same statement as version 3.
        case 4:
        	db.execSQL("CREATE TABLE " + constraint + "'a' (" + //
                      "'n' TEXT PRIMARY KEY NOT NULL ," + // 0: TrackNo
                      "'fc_id' INTEGER NOT NULL ," + // 1: FirstCarrierId
                      "'sc_id' INTEGER NOT NULL ," + // 2: SecondCarrierId
                      "'ta' TEXT," + // 3: TrackNoAlias
                      "'ps' INTEGER," + // 4: PackageState
                      "'t_ret' INTEGER," + // 5: TrackRet
                      "'ed' TEXT," + // 6: latestEventDetail
                      "'et' INTEGER," + // 7: latestEventTime
                      "'ec' INTEGER," +
                      "'mmc' TEXT," + // 9: MultiMatchCarrier
                      "'tr' TEXT," + // 10: TrackResult
                      "'is_f' INTEGER," +
                      "'is_a' INTEGER," +
                      "'is_p' INTEGER," +
                      "'hr' INTEGER," + // 14: HasRead
                      "'hstw' INTEGER," +
                      "'lut' INTEGER," + // 16: LastUpdateTime
                      "'sut' INTEGER," + // 17: TrackTime
                      "'tst' INTEGER," +
                      "'is_c' INTEGER," +
                      "'ice_hc' INTEGER," +
                      "'sce_hc' INTEGER);");
            break;
        // Version 5 removes is_f, is_a, is_p, hstw and is_c, adds tstype after tr, and appends
        // tnms and slmt, giving 20 columns. tst, ice_hc, sce_hc and ec remain unmapped, so
        // positions from tstype onwards differ from the Property ordinals.
        case 5:
        	db.execSQL("CREATE TABLE " + constraint + "'a' (" + //
                     "'n' TEXT PRIMARY KEY NOT NULL ," + // 0: TrackNo
                     "'fc_id' INTEGER NOT NULL ," + // 1: FirstCarrierId
                     "'sc_id' INTEGER NOT NULL ," + // 2: SecondCarrierId
                     "'ta' TEXT," + // 3: TrackNoAlias
                     "'ps' INTEGER," + // 4: PackageState
                     "'t_ret' INTEGER," + // 5: TrackRet
                     "'ed' TEXT," + // 6: latestEventDetail
                     "'et' INTEGER," + // 7: latestEventTime
                     "'ec' INTEGER," +
                     "'mmc' TEXT," + // 9: MultiMatchCarrier
                     "'tr' TEXT," + // 10: TrackResult
                     "'tstype' INTEGER," + // 11: trackStateType
                     "'hr' INTEGER," + // 12: HasRead
                     "'lut' INTEGER," + // 13: LastUpdateTime
                     "'sut' INTEGER," + // 14: TrackTime
                     "'tst' INTEGER," +
                     "'ice_hc' INTEGER," +
                     "'sce_hc' INTEGER," +
                     "'tnms' INTEGER," + // 18: TrackNoModifiedState
                     "'slmt' INTEGER);"); // 19: ServerLastModifiedTime
            break;
        // Version 6 is version 5 with trt and strt appended, for 22 columns.
        case 6:
        	db.execSQL("CREATE TABLE " + constraint + "'a' (" + //
                     "'n' TEXT PRIMARY KEY NOT NULL ," + // 0: TrackNo
                     "'fc_id' INTEGER NOT NULL ," + // 1: FirstCarrierId
                     "'sc_id' INTEGER NOT NULL ," + // 2: SecondCarrierId
                     "'ta' TEXT," + // 3: TrackNoAlias
                     "'ps' INTEGER," + // 4: PackageState
                     "'t_ret' INTEGER," + // 5: TrackRet
                     "'ed' TEXT," + // 6: latestEventDetail
                     "'et' INTEGER," + // 7: latestEventTime
                     "'ec' INTEGER," +
                     "'mmc' TEXT," + // 9: MultiMatchCarrier
                     "'tr' TEXT," + // 10: TrackResult
                     "'tstype' INTEGER," + // 11: trackStateType
                     "'hr' INTEGER," + // 12: HasRead
                     "'lut' INTEGER," + // 13: LastUpdateTime
                     "'sut' INTEGER," + // 14: TrackTime
                     "'tst' INTEGER," +
                     "'ice_hc' INTEGER," +
                     "'sce_hc' INTEGER," +
                     "'tnms' INTEGER," + // 18: TrackNoModifiedState
                     "'slmt' INTEGER," + // 19: ServerLastModifiedTime
                     "'trt' TEXT," + // 20: translateResult
                     "'strt' INTEGER);"); // 21: showTranslateResult
            break;
        // Version 7 matches version 6 except that et becomes TEXT, in line with latestEventTime
        // being a String.
        case 7:
        	db.execSQL("CREATE TABLE " + constraint + "'a' (" + //
                      "'n' TEXT PRIMARY KEY NOT NULL ," + // 0: TrackNo
                      "'fc_id' INTEGER NOT NULL ," + // 1: FirstCarrierId
                      "'sc_id' INTEGER NOT NULL ," + // 2: SecondCarrierId
                      "'ta' TEXT," + // 3: TrackNoAlias
                      "'ps' INTEGER," + // 4: PackageState
                      "'t_ret' INTEGER," + // 5: TrackRet
                      "'ed' TEXT," + // 6: latestEventDetail
                      "'et' TEXT," + // 7: latestEventTime
                      "'ec' INTEGER," +
                      "'mmc' TEXT," + // 9: MultiMatchCarrier
                      "'tr' TEXT," + // 10: TrackResult
                      "'tstype' INTEGER," + // 11: trackStateType
                      "'hr' INTEGER," + // 12: HasRead
                      "'lut' INTEGER," + // 13: LastUpdateTime
                      "'sut' INTEGER," + // 14: TrackTime
                      "'tst' INTEGER," +
                      "'ice_hc' INTEGER," +
                      "'sce_hc' INTEGER," +
                      "'tnms' INTEGER," + // 18: TrackNoModifiedState
                      "'slmt' INTEGER," + // 19: ServerLastModifiedTime
                      "'trt' TEXT," + // 20: translateResult
                      "'strt' INTEGER);"); // 21: showTranslateResult
            break;
        // Version 8 drops tst, ice_hc and sce_hc and appends isa, lueh and lutt, keeping 22
        // columns. ec is still present between et and mmc, so mmc and the later columns each sit
        // one position past their ordinals.
        case 8:
        	db.execSQL("CREATE TABLE " + constraint + "'a' (" + //
                      "'n' TEXT PRIMARY KEY NOT NULL ," + // 0: TrackNo
                      "'fc_id' INTEGER NOT NULL ," + // 1: FirstCarrierId
                      "'sc_id' INTEGER NOT NULL ," + // 2: SecondCarrierId
                      "'ta' TEXT," + // 3: TrackNoAlias
                      "'ps' INTEGER," + // 4: PackageState
                      "'t_ret' INTEGER," + // 5: TrackRet
                      "'ed' TEXT," + // 6: latestEventDetail
                      "'et' TEXT," + // 7: latestEventTime
                      "'ec' INTEGER," +
                      "'mmc' TEXT," + // 9: MultiMatchCarrier
                      "'tr' TEXT," + // 10: TrackResult
                      "'tstype' INTEGER," + // 11: trackStateType
                      "'hr' INTEGER," + // 12: HasRead
                      "'lut' INTEGER," + // 13: LastUpdateTime
                      "'sut' INTEGER," + // 14: TrackTime
                      "'tnms' INTEGER," + // 15: TrackNoModifiedState
                      "'slmt' INTEGER," + // 16: ServerLastModifiedTime
                      "'trt' TEXT," + // 17: translateResult
                      "'strt' INTEGER," + // 18: showTranslateResult
                      "'isa' INTEGER," + // 19: isArchived
                      "'lueh' INTEGER," + // 20: LatestUnreadEventHash
                      "'lutt' INTEGER);"); // 21: LatestUnreadTrackTime
            break;
        // Version 9 repeats the version 8 statement unchanged.
        case 9:
        	db.execSQL("CREATE TABLE " + constraint + "'a' (" + //
                      "'n' TEXT PRIMARY KEY NOT NULL ," + // 0: TrackNo
                      "'fc_id' INTEGER NOT NULL ," + // 1: FirstCarrierId
                      "'sc_id' INTEGER NOT NULL ," + // 2: SecondCarrierId
                      "'ta' TEXT," + // 3: TrackNoAlias
                      "'ps' INTEGER," + // 4: PackageState
                      "'t_ret' INTEGER," + // 5: TrackRet
                      "'ed' TEXT," + // 6: latestEventDetail
                      "'et' TEXT," + // 7: latestEventTime
                      "'ec' INTEGER," +
                      "'mmc' TEXT," + // 9: MultiMatchCarrier
                      "'tr' TEXT," + // 10: TrackResult
                      "'tstype' INTEGER," + // 11: trackStateType
                      "'hr' INTEGER," + // 12: HasRead
                      "'lut' INTEGER," + // 13: LastUpdateTime
                      "'sut' INTEGER," + // 14: TrackTime
                      "'tnms' INTEGER," + // 15: TrackNoModifiedState
                      "'slmt' INTEGER," + // 16: ServerLastModifiedTime
                      "'trt' TEXT," + // 17: translateResult
                      "'strt' INTEGER," + // 18: showTranslateResult
                      "'isa' INTEGER," + // 19: isArchived
                      "'lueh' INTEGER," + // 20: LatestUnreadEventHash
                      "'lutt' INTEGER);"); // 21: LatestUnreadTrackTime
            break;
        // Version 10 removes ec, so every column from mmc on now sits at its Property ordinal. It
        // also appends ifcu and iscu as NOT NULL, plus tt. With 24 columns it has everything
        // except tii.
        case 10:
        	db.execSQL("CREATE TABLE " + constraint + "'a' (" + //
                     "'n' TEXT PRIMARY KEY NOT NULL ," + // 0: TrackNo
                     "'fc_id' INTEGER NOT NULL ," + // 1: FirstCarrierId
                     "'sc_id' INTEGER NOT NULL ," + // 2: SecondCarrierId
                     "'ta' TEXT," + // 3: TrackNoAlias
                     "'ps' INTEGER," + // 4: PackageState
                     "'t_ret' INTEGER," + // 5: TrackRet
                     "'ed' TEXT," + // 6: latestEventDetail
                     "'et' TEXT," + // 7: latestEventTime
                     "'mmc' TEXT," + // 8: MultiMatchCarrier
                     "'tr' TEXT," + // 9: TrackResult
                     "'tstype' INTEGER," + // 10: trackStateType
                     "'hr' INTEGER," + // 11: HasRead
                     "'lut' INTEGER," + // 12: LastUpdateTime
                     "'sut' INTEGER," + // 13: TrackTime
                     "'tnms' INTEGER," + // 14: TrackNoModifiedState
                     "'slmt' INTEGER," + // 15: ServerLastModifiedTime
                     "'trt' TEXT," + // 16: translateResult
                     "'strt' INTEGER," + // 17: showTranslateResult
                     "'isa' INTEGER," + // 18: isArchived
                     "'lueh' INTEGER," + // 19: LatestUnreadEventHash
                     "'lutt' INTEGER," + // 20: LatestUnreadTrackTime
                     "'ifcu' INTEGER NOT NULL ," + // 21: isFirstCarrierUser
                     "'iscu' INTEGER NOT NULL ," + // 22: isSecondCarrierUser
                     "'tt' INTEGER);"); // 23: tagType
            break;
        // Version 11 appends tii, giving 25 columns in exactly the Properties order. bindValues
        // and both readEntity methods assume this layout.
        case 11:
        	db.execSQL("CREATE TABLE " + constraint + "'a' (" + //
                     "'n' TEXT PRIMARY KEY NOT NULL ," + // 0: TrackNo
                     "'fc_id' INTEGER NOT NULL ," + // 1: FirstCarrierId
                     "'sc_id' INTEGER NOT NULL ," + // 2: SecondCarrierId
                     "'ta' TEXT," + // 3: TrackNoAlias
                     "'ps' INTEGER," + // 4: PackageState
                     "'t_ret' INTEGER," + // 5: TrackRet
                     "'ed' TEXT," + // 6: latestEventDetail
                     "'et' TEXT," + // 7: latestEventTime
                     "'mmc' TEXT," + // 8: MultiMatchCarrier
                     "'tr' TEXT," + // 9: TrackResult
                     "'tstype' INTEGER," + // 10: trackStateType
                     "'hr' INTEGER," + // 11: HasRead
                     "'lut' INTEGER," + // 12: LastUpdateTime
                     "'sut' INTEGER," + // 13: TrackTime
                     "'tnms' INTEGER," + // 14: TrackNoModifiedState
                     "'slmt' INTEGER," + // 15: ServerLastModifiedTime
                     "'trt' TEXT," + // 16: translateResult
                     "'strt' INTEGER," + // 17: showTranslateResult
                     "'isa' INTEGER," + // 18: isArchived
                     "'lueh' INTEGER," + // 19: LatestUnreadEventHash
                     "'lutt' INTEGER," + // 20: LatestUnreadTrackTime
                     "'ifcu' INTEGER NOT NULL ," + // 21: isFirstCarrierUser
                     "'iscu' INTEGER NOT NULL ," + // 22: isSecondCarrierUser
                     "'tt' INTEGER," + // 23: tagType
                     "'tii' TEXT);"); // 24: trackInfoId
            break;
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Quotes the table name in single quotes, like the CREATE statements. With ifExists false,
        // dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity; parameter index n holds the
     * column with ordinal n - 1. Nullable values are bound only when non-null, so their parameters
     * stay NULL.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, TrackRecord entity) {
        // Resets every parameter to NULL first. The statement can be reused for several entities,
        // and without this reset a field that is null in this entity would keep the value bound
        // for the previous one.
        stmt.clearBindings();
 
        // Bound without a null check. The key column is TEXT PRIMARY KEY NOT NULL, so a record
        // needs a track number before it is saved.
        stmt.bindString(1, entity.getTrackNo());
        // The primitive carrier ids always have a value and go to NOT NULL columns.
        stmt.bindLong(2, entity.getFirstCarrierId());
        stmt.bindLong(3, entity.getSecondCarrierId());
 
        String trackNoAlias = entity.getTrackNoAlias();
        if (trackNoAlias != null) {
            stmt.bindString(4, trackNoAlias);
        }
 
        Integer packageState = entity.getPackageState();
        if (packageState != null) {
            stmt.bindLong(5, packageState);
        }
 
        Integer trackRet = entity.getTrackRet();
        if (trackRet != null) {
            stmt.bindLong(6, trackRet);
        }
 
        String latestEventDetail = entity.getLatestEventDetail();
        if (latestEventDetail != null) {
            stmt.bindString(7, latestEventDetail);
        }
 
        String latestEventTime = entity.getLatestEventTime();
        if (latestEventTime != null) {
            stmt.bindString(8, latestEventTime);
        }
 
        String multiMatchCarrier = entity.getMultiMatchCarrier();
        if (multiMatchCarrier != null) {
            stmt.bindString(9, multiMatchCarrier);
        }
 
        String trackResult = entity.getTrackResult();
        if (trackResult != null) {
            stmt.bindString(10, trackResult);
        }
 
        Integer trackStateType = entity.getTrackStateType();
        if (trackStateType != null) {
            stmt.bindLong(11, trackStateType);
        }
 
        // getHasRead never returns null, so this branch always binds. A record whose field is null
        // is stored with 1, and reading it back gives true rather than null.
        Boolean hasRead = entity.getHasRead();
        if (hasRead != null) {
            stmt.bindLong(12, hasRead ? 1l: 0l);
        }
 
        // getLastUpdateTime substitutes the current time for a null field, so a record saved
        // without one is stored with the save time in epoch milliseconds.
        java.util.Date lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindLong(13, lastUpdateTime.getTime());
        }
 
        // Likewise, a null track time is stored as the millisecond value of the fixed date from
        // getTrackTime.
        java.util.Date trackTime = entity.getTrackTime();
        if (trackTime != null) {
            stmt.bindLong(14, trackTime.getTime());
        }
 
        // A null modified state is stored as 1 through the getter default.
        Integer trackNoModifiedState = entity.getTrackNoModifiedState();
        if (trackNoModifiedState != null) {
            stmt.bindLong(15, trackNoModifiedState);
        }
 
        java.util.Date serverLastModifiedTime = entity.getServerLastModifiedTime();
        if (serverLastModifiedTime != null) {
            stmt.bindLong(16, serverLastModifiedTime.getTime());
        }
 
        String translateResult = entity.getTranslateResult();
        if (translateResult != null) {
            stmt.bindString(17, translateResult);
        }
 
        // getShowTranslateResult maps null to false, so this column receives 0 rather than NULL.
        Boolean showTranslateResult = entity.getShowTranslateResult();
        if (showTranslateResult != null) {
            stmt.bindLong(18, showTranslateResult ? 1l: 0l);
        }
 
        // isArchived has no getter default, so a null field leaves this column NULL.
        Boolean isArchived = entity.getIsArchived();
        if (isArchived != null) {
            stmt.bindLong(19, isArchived ? 1l: 0l);
        }
 
        Integer latestUnreadEventHash = entity.getLatestUnreadEventHash();
        if (latestUnreadEventHash != null) {
            stmt.bindLong(20, latestUnreadEventHash);
        }
 
        java.util.Date latestUnreadTrackTime = entity.getLatestUnreadTrackTime();
        if (latestUnreadTrackTime != null) {
            stmt.bindLong(21, latestUnreadTrackTime.getTime());
        }
        // The carrier-user flags are primitives written as 1 or 0 unconditionally, which the NOT
        // NULL columns ifcu and iscu require.
        stmt.bindLong(22, entity.isFirstCarrierUser() ? 1L: 0L);
        stmt.bindLong(23, entity.isSecondCarrierUser() ? 1L: 0L);
 
        Integer tagType = entity.getTagType();
        if (tagType != null) {
            stmt.bindLong(24, tagType);
        }
 
        String trackInfoId = entity.getTrackInfoId();
        if (trackInfoId != null) {
            stmt.bindString(25, trackInfoId);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the track number in the first column of the row slice that starts at offset.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TrackRecord readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 25 columns starting at offset and passes them to the
        // constructor in ordinal order. Nullable columns are tested with isNull first, so SQL NULL
        // becomes Java null rather than 0 or false; the getters then apply their defaults. For
        // example, a NULL hr gives hasRead null, and getHasRead then returns true. Flags are
        // decoded as getShort != 0, so any non-zero value reads as true, and dates are rebuilt
        // from epoch milliseconds.
        TrackRecord entity = new TrackRecord( //
            cursor.getString(offset + 0), // TrackNo
            cursor.getInt(offset + 1), // FirstCarrierId
            cursor.getInt(offset + 2), // SecondCarrierId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // TrackNoAlias
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // PackageState
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // TrackRet
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // latestEventDetail
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // latestEventTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // MultiMatchCarrier
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // TrackResult
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // trackStateType
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // HasRead
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // LastUpdateTime
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // TrackTime
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // trackNoModifiedState
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // serverLastModifiedTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // translateResult
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // showTranslateResult
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // isArchived
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // LatestUnreadEventHash
            cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)), // LatestUnreadTrackTime
            cursor.getShort(offset + 21) != 0, // isFirstCarrierUser
            cursor.getShort(offset + 22) != 0, // isSecondCarrierUser
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // tagType
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // trackInfoId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TrackRecord entity, int offset) {
        // Overwrites every field of an existing entity from the same column positions. A NULL
        // column sets the field to null, so earlier values in the entity are not kept.
        entity.setTrackNo(cursor.getString(offset + 0));
        entity.setFirstCarrierId(cursor.getInt(offset + 1));
        entity.setSecondCarrierId(cursor.getInt(offset + 2));
        entity.setTrackNoAlias(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPackageState(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTrackRet(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLatestEventDetail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLatestEventTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMultiMatchCarrier(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTrackResult(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTrackStateType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setHasRead(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setLastUpdateTime(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setTrackTime(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setTrackNoModifiedState(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setServerLastModifiedTime(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setTranslateResult(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setShowTranslateResult(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setIsArchived(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setLatestUnreadEventHash(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setLatestUnreadTrackTime(cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)));
        // ifcu and iscu are NOT NULL, so they are read without an isNull check.
        entity.setFirstCarrierUser(cursor.getShort(offset + 21) != 0);
        entity.setSecondCarrierUser(cursor.getShort(offset + 22) != 0);
        entity.setTagType(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setTrackInfoId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(TrackRecord entity, long rowId) {
        // The key is the track number the entity already carries. The SQLite row id is not used,
        // because the table's primary key is the TEXT column.
        return entity.getTrackNo();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TrackRecord entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getTrackNo();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that TrackRecord entities may be updated; the answer is the same for
        // every entity.
        return true;
    }
    
}
