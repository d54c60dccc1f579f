/*
 * Maps OfflinePicRecordEntity objects to the OFFLINE_PIC_RECORD_ENTITY table with md5 as the
 * string primary key, in the same layout as the pending-picture DAO minus the status and failCount
 * columns. Eight columns share one order across Properties, CREATE TABLE, binds and cursor reads:
 * a field's bind index is its ordinal plus one and its cursor column is offset plus ordinal.
 * bindValues feeds inserts and updates, readEntity builds or refreshes objects from query rows,
 * and DaoMaster calls createTable and dropTable.
 */
package cn.com.daltator.sfa.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import cn.com.daltator.sfa.db.entity.OfflinePicRecordEntity;

// Written by hand in the form greenDAO's generator gives it; the generator (a Gradle plugin) does not run in this build.
/** 
 * DAO for table "OFFLINE_PIC_RECORD_ENTITY".
*/
public class OfflinePicRecordEntityDao extends AbstractDao<OfflinePicRecordEntity, String> {

    public static final String TABLENAME = "OFFLINE_PIC_RECORD_ENTITY";

    /**
     * Properties of entity OfflinePicRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks Md5 as the primary-key property; "MD5" is the SQL column name.
         */
        public final static Property Md5 = new Property(0, String.class, "md5", true, "MD5");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property CreateTime = new Property(2, long.class, "createTime", false, "CREATE_TIME");
        public final static Property SuccessUploadTime = new Property(3, long.class, "successUploadTime", false, "SUCCESS_UPLOAD_TIME");
        public final static Property EventId = new Property(4, String.class, "eventId", false, "EVENT_ID");
        public final static Property EventName = new Property(5, String.class, "eventName", false, "EVENT_NAME");
        /**
         * FileSize has ordinal 6, so it is bound at index 7 and read from offset plus 6.
         */
        public final static Property FileSize = new Property(6, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property FileFormatSize = new Property(7, String.class, "fileFormatSize", false, "FILE_FORMAT_SIZE");
    }


    public OfflinePicRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form ties the DAO to its DaoSession; the single-argument form above works without one.
     */
    public OfflinePicRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DaoMaster.OpenHelper passes false on first creation, so the statement fails if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The MD5 primary key allows one row per md5; inserting the same md5 again conflicts
        // unless the base DAO's insertOrReplace is used.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFLINE_PIC_RECORD_ENTITY\" (" + //
                "\"MD5\" TEXT PRIMARY KEY NOT NULL ," + // 0: md5
                "\"PATH\" TEXT," + // 1: path
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 2: createTime
                "\"SUCCESS_UPLOAD_TIME\" INTEGER NOT NULL ," + // 3: successUploadTime
                "\"EVENT_ID\" TEXT," + // 4: eventId
                "\"EVENT_NAME\" TEXT," + // 5: eventName
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 6: fileSize
                "\"FILE_FORMAT_SIZE\" TEXT);"); // 7: fileFormatSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // DevOpenHelper passes true, so the drop succeeds even when the table was never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_PIC_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OfflinePicRecordEntity entity) {
        // The statement is reused between entities, so bindings are cleared first; fields skipped
        // below as null then bind as NULL rather than a leftover value.
        stmt.clearBindings();
 
        // With md5 null nothing is bound to index 1, and the NOT NULL primary key makes the insert
        // fail.
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(1, md5);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
        // Times and size are primitive longs and are always bound, so those columns never hold
        // NULL.
        stmt.bindLong(3, entity.getCreateTime());
        stmt.bindLong(4, entity.getSuccessUploadTime());
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(5, eventId);
        }
 
        String eventName = entity.getEventName();
        if (eventName != null) {
            stmt.bindString(6, eventName);
        }
        stmt.bindLong(7, entity.getFileSize());
 
        String fileFormatSize = entity.getFileFormatSize();
        if (fileFormatSize != null) {
            stmt.bindString(8, fileFormatSize);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OfflinePicRecordEntity entity) {
        // Raw Android statement variant with the same eight bindings; keep it in step with the
        // overload above.
        stmt.clearBindings();
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(1, md5);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
        stmt.bindLong(3, entity.getCreateTime());
        stmt.bindLong(4, entity.getSuccessUploadTime());
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(5, eventId);
        }
 
        String eventName = entity.getEventName();
        if (eventName != null) {
            stmt.bindString(6, eventName);
        }
        stmt.bindLong(7, entity.getFileSize());
 
        String fileFormatSize = entity.getFileFormatSize();
        if (fileFormatSize != null) {
            stmt.bindString(8, fileFormatSize);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, at offset; a NULL there reads
        // as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public OfflinePicRecordEntity readEntity(Cursor cursor, int offset) {
        // String columns go through isNull so NULL maps to null, while the NOT NULL integer
        // columns are read with getLong directly. At offset 0, successUploadTime is column 3 and
        // fileFormatSize column 7.
        OfflinePicRecordEntity entity = new OfflinePicRecordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // md5
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.getLong(offset + 2), // createTime
            cursor.getLong(offset + 3), // successUploadTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // eventId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // eventName
            cursor.getLong(offset + 6), // fileSize
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // fileFormatSize
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OfflinePicRecordEntity entity, int offset) {
        // Refills an existing instance from the row in the constructor's order, for refreshing an
        // object in place.
        entity.setMd5(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setSuccessUploadTime(cursor.getLong(offset + 3));
        entity.setEventId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEventName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileSize(cursor.getLong(offset + 6));
        entity.setFileFormatSize(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final String updateKeyAfterInsert(OfflinePicRecordEntity entity, long rowId) {
        // Returns the caller-assigned md5 because the key is not the SQLite row id, which is
        // ignored.
        return entity.getMd5();
    }
    
    @Override
    public String getKey(OfflinePicRecordEntity entity) {
        // A null entity gives a null key here; hasKey, in contrast, needs a non-null entity.
        if(entity != null) {
            return entity.getMd5();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OfflinePicRecordEntity entity) {
        return entity.getMd5() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks entities as modifiable in place, matching the setter-based readEntity above.
        return true;
    }
    
}
