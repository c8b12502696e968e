/*
 * Defines the greenDAO master for one registered table at schema version 11: it registers
 * TrackRecordDALModelDao, creates sessions, and supplies SQLiteOpenHelper subclasses that create
 * the table or migrate an older one. The manager builds TrackRecordUpgradeOpenHelper and calls
 * getWritableDatabase, and Android then calls onCreate or onUpgrade before the database is wrapped
 * in this master. Migration walks a fall-through switch from the stored version up to 11. Each
 * step rebuilds table a with a new layout and copies rows across. Any exception, or a version pair
 * the upgrade does not accept, drops the table and recreates it empty.
 */
package belmevo.app.trackrecorddal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import belmevo.app.fundamental.log.Logger;

public class TrackRecordDALMaster extends AbstractDaoMaster {
    private static final String logTag = TrackRecordDALMaster.class.getPackage().getName() + ".d";
    /**
     * Passed to both SQLiteOpenHelper and AbstractDaoMaster. onUpgrade migrates only when the
     * requested version equals this value, and its switch ends at case 11.
     */
    private static final int SCHEMA_VERSION = 11;

    @Override
    public AbstractDaoSession newSession() {
        // Both overrides delegate to the typed factories below, so each returns a
        // TrackRecordDALSession.
        return newDaoSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return newDaoSession(type);
    }

    public static void createTables(SQLiteDatabase db, boolean ifNotExists) {
        TrackRecordDALModelDao.createTable(db, ifNotExists);
    }

    public static void dropTables(SQLiteDatabase db, boolean ifExists) {
        TrackRecordDALModelDao.dropTable(db, ifExists);
    }

    public static abstract class TrackRecordOpenHelper extends SQLiteOpenHelper {

        public TrackRecordOpenHelper(Context context, String name,
                                     SQLiteDatabase.CursorFactory factory) {
            // Android compares SCHEMA_VERSION with the version stored in the file to choose
            // between onCreate and onUpgrade.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i(logTag, "Creating tables for schema version " + SCHEMA_VERSION);
            // Also reused by onUpgrade right after dropTables, to rebuild the table at the current
            // layout.
            createTables(db, false);
        }
    }

    public static class TrackRecordUpgradeOpenHelper extends TrackRecordOpenHelper {
        public TrackRecordUpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Logger.debug(logTag, "执行版本升级 " + oldVersion + " to " + newVersion);
            // Only a forward move to exactly SCHEMA_VERSION migrates. Any other pair goes to the
            // else branch.
            if (oldVersion<newVersion &&
                    newVersion==SCHEMA_VERSION) {
                try {
                    // 从旧版本依次升级到最新版本
                    switch (oldVersion){
                        case 1:
                            // Each step moves a aside as a_temp, rebuilds a with the new layout,
                            // refills it from a_temp and drops a_temp. Columns new in this layout
                            // get 0 or an empty string.
                            db.execSQL("ALTER TABLE a RENAME TO a_temp;");
                            db.execSQL("CREATE TABLE 'a' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT ," +
                                    "'n' TEXT NOT NULL ," +
                                    "'e' INTEGER," +
                                    "'pt' INTEGER," +
                                    "'cc' INTEGER," +
                                    "'dc' INTEGER," +
                                    "'ps' INTEGER," +
                                    "'en' TEXT," +
                                    "'d' TEXT," +
                                    "'t' INTEGER," +
                                    "'ln' INTEGER);");
                            db.execSQL("CREATE INDEX IDX_HISTORY_TRACKING_NUMBER_TRANSPORT_ID ON a (n,e);");
                            // Rows are inserted in descending t order, so the following update
                            // sets each row's ln to its rowid in that order.
                            db.execSQL("insert into a(n,e,pt,cc,dc,ps,en,d,t,ln) select n,e,0,0,0,0,\"\",d,t,0 from a_temp order by t desc;");
                            db.execSQL("update a set ln = rowid;");
                            db.execSQL("DROP TABLE a_temp;");
                        case 2:
                            db.execSQL("ALTER TABLE a RENAME TO a_temp;");
                            // From here on the next version's layout comes from
                            // createTableForVersion instead of literal DDL.
                            TrackRecordDALModelDao.createTableForVersion(db,3,false);
                            // GROUP BY n keeps one row per n, and e is copied into both fc_id and
                            // ec. lut is the Java clock time in milliseconds minus ln, and tst is
                            // a further 1800000 lower. With ln 3 and clock time T, lut is T-3 and
                            // tst is T-3-1800000.
                            db.execSQL("insert into a(n,fc_id,sc_id,ta,ps,t_ret,ed,et,ec,is_f,is_a,is_p,hr,hstw,lut,tst,is_c,ice_hc,sce_hc) select n,e,0,en,ps,-998,d,t,e,0,1,0,1,0,"+System.currentTimeMillis()+"-ln,"+ System.currentTimeMillis()+"-ln-1800000,1,0,0 from a_temp group by n;");
                            // ed is blanked for rows whose ps is 0.
                            db.execSQL("update a set ed ='' where ps==0");
                            db.execSQL("DROP TABLE a_temp;");
                        case 3:
                            // Sets is_p to 1 on at most 20 rows taken from those with is_a 1, then
                            // clears is_f on every row.
                            db.execSQL("update a set is_p ='1' where n in(select n from a where is_a ='1' order by is_p desc,is_f desc,is_a desc limit 0,20);");
                            db.execSQL("update a set is_f ='0';");
                        case 4:
                            // From here on each step runs in its own transaction. endTransaction
                            // sits in finally, so the transaction is closed even when a statement
                            // throws and the outer catch runs.
                            try {
                                db.beginTransaction();
                                db.execSQL("ALTER TABLE a RENAME TO a_temp;");
                                TrackRecordDALModelDao.createTableForVersion(db, 5, false);
                                // tstype is derived from is_a: 0 gives 3, and any other value,
                                // null included, gives 1. tnms is set to 1 for every copied row.
                                db.execSQL("INSERT INTO a(n,fc_id,sc_id,ta,ps,t_ret,ed,et,ec,mmc,tr,tstype,                            hr,lut,sut,tst,tnms,ice_hc,sce_hc)       " +
                                        " SELECT   n,fc_id,sc_id,ta,ps,t_ret,ed,et,ec,mmc,tr,CASE WHEN is_a=0 THEN 3 ELSE 1 END,hr,lut,sut,tst,1   ,ice_hc,sce_hc " +
                                        " FROM a_temp GROUP BY n;");
                                db.execSQL("DROP TABLE a_temp;");
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                            }
                        case 5:
                            try {
                                db.beginTransaction();
                                db.execSQL("ALTER TABLE a RENAME TO a_temp;");
                                TrackRecordDALModelDao.createTableForVersion(db, 6, false);
                                // Copies the same column list as the previous step, and again sets
                                // tnms to 1 for every row.
                                db.execSQL("INSERT INTO a(n,fc_id,sc_id,ta,ps,t_ret,ed,et,ec,mmc,tr,tstype,hr,lut,sut,tst,tnms,ice_hc,sce_hc)       " +
                                        " SELECT   n,fc_id,sc_id,ta,ps,t_ret,ed,et,ec,mmc,tr,tstype,hr,lut,sut,tst,1   ,ice_hc,sce_hc " +
                                        " FROM a_temp GROUP BY n;");
                                db.execSQL("DROP TABLE a_temp;");
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                            }
                        case 6:
                            try {
                                db.beginTransaction();
                                db.execSQL("ALTER TABLE a RENAME TO a_temp;");
                                TrackRecordDALModelDao.createTableForVersion(db, 7, false);
                                // et is turned from a millisecond epoch number into UTC text of
                                // the form YYYY-MM-DD HH:MM:SS, so 0 becomes 1970-01-01 00:00:00.
                                // strt is copied from a_temp.
                                db.execSQL("INSERT INTO a(n,fc_id,sc_id,ta,ps,t_ret,ed,et                                                   " +
                                        " ,ec,mmc,tr,tstype,hr,lut,sut,tst,tnms,ice_hc,sce_hc,strt)       " +
                                        " SELECT   n,fc_id,sc_id,ta,ps,t_ret,ed,strftime(\"%Y-%m-%d %H:%M:%S\", et/1000 , 'unixepoch'),ec,mmc,tr,tstype,hr,lut,sut,tst,tnms,ice_hc,sce_hc,strt " +
                                        "FROM a_temp GROUP BY n;");
                                db.execSQL("DROP TABLE a_temp;");
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                            }
                        case 7:
                            try {
                                db.beginTransaction();
                                db.execSQL("ALTER TABLE a RENAME TO a_temp;");
                                TrackRecordDALModelDao.createTableForVersion(db, 8, false);
                                // tst is no longer copied. isa is 1 where tstype is 3 and 0
                                // otherwise.
                                db.execSQL("INSERT INTO a(n,fc_id,sc_id,ta,ps,t_ret,ed,et,ec,mmc,tr,tstype,hr,lut,sut,tnms,slmt,trt,strt,isa)       " +
                                        " SELECT   n,fc_id,sc_id,ta,ps,t_ret,ed,et,ec,mmc,tr,tstype,hr,lut,sut,tnms,slmt,trt,strt" +
                                        ",CASE WHEN tstype=3 THEN 1 ELSE 0 END FROM a_temp GROUP BY n;");
                                db.execSQL("DROP TABLE a_temp;");
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                            }
                        case 8:
                            try {
                                db.beginTransaction();
                                db.execSQL("ALTER TABLE a RENAME TO a_temp;");
                                TrackRecordDALModelDao.createTableForVersion(db, 9, false);
                                // Empty strings in ed become NULL, and other values are copied as
                                // they are.
                                db.execSQL("INSERT INTO a(n,fc_id,sc_id,ta,ps,t_ret,ed,et,ec,mmc,tr,tstype,hr,lut,sut,tnms,slmt,trt,strt,isa,lueh,lutt)       " +
                                        " SELECT   n,fc_id,sc_id,ta,ps,t_ret,CASE WHEN ed=''" +
                                        "THEN null ELSE ed END,et,ec,mmc,tr,tstype,hr,lut,sut,tnms,slmt,trt,strt,isa,lueh,lutt FROM a_temp GROUP BY n;");
                                db.execSQL("DROP TABLE a_temp;");
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                            }
                        case 9:
                            try {
                                db.beginTransaction();
                                db.execSQL("ALTER TABLE a RENAME TO a_temp;");
                                TrackRecordDALModelDao.createTableForVersion(db, 10, false);
                                // ec is not carried over, and ifcu and iscu start at 0 for every
                                // row.
                                db.execSQL("INSERT INTO a(n,fc_id,sc_id,ta,ps,t_ret,ed,et,mmc,tr,tstype,hr,lut,sut,tnms,slmt,trt,strt,isa,lueh,lutt,ifcu,iscu)       " +
                                        " SELECT   n,fc_id,sc_id,ta,ps,t_ret,ed,et,mmc,tr,tstype,hr,lut,sut,tnms,slmt,trt,strt,isa,lueh,lutt,0   ,0    FROM a_temp GROUP BY n;");
                                db.execSQL("DROP TABLE a_temp;");
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                            }
                        case 10:
                            try {
                                db.beginTransaction();
                                db.execSQL("ALTER TABLE a RENAME TO a_temp;");
                                TrackRecordDALModelDao.createTableForVersion(db, 11, false);
                                // tt joins the column list and is copied from a_temp.
                                db.execSQL("INSERT INTO a(n,fc_id,sc_id,ta,ps,t_ret,ed,et,mmc,tr,tstype,hr,lut,sut,tnms,slmt,trt,strt,isa,lueh,lutt,ifcu,iscu,tt)       " +
                                        " SELECT   n,fc_id,sc_id,ta,ps,t_ret,ed,et,mmc,tr,tstype,hr,lut,sut,tnms,slmt,trt,strt,isa,lueh,lutt,ifcu,iscu,tt    FROM a_temp GROUP BY n;");
                                db.execSQL("DROP TABLE a_temp;");
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                            }
                        case 11:
                            break;
                        default:
                    }
                    return;
                }catch (Exception e) {
                    // On any error the table is dropped and recreated empty, so every stored
                    // record is lost. The helper's transaction is ended (rolled back) and a new
                    // one begun, so a failed step cannot undo the recreate and the version update.
                    db.endTransaction();
                    db.beginTransaction();
                    TrackRecordDALMaster.dropTables(db, true);
                    onCreate(db);
                    Logger.error(logTag, "upgrade database error: %s", e.getMessage());
                }
            } else {
                // Any move that is not forward to SCHEMA_VERSION discards every row. The table is
                // dropped and onCreate builds it at the current layout.
                TrackRecordDALMaster.dropTables(db, true);
                onCreate(db);
                Logger.error(logTag, "异常的版本升级 旧版本:%s 新版本:%s ", oldVersion, newVersion);
            }
        }
    }

    /**
     * Wraps an already open database. registerDaoClass puts TrackRecordDALModelDao's config into
     * daoConfigMap, which both session factories pass on.
     */
    public TrackRecordDALMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(TrackRecordDALModelDao.class);
    }

    public TrackRecordDALSession newDaoSession() {
        // Default sessions use IdentityScopeType.Session, which keeps one entity instance per key
        // for the session's lifetime.
        return new TrackRecordDALSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public TrackRecordDALSession newDaoSession(IdentityScopeType type) {
        return new TrackRecordDALSession(db, type, daoConfigMap);
    }

}
