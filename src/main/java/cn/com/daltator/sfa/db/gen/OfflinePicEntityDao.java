/*
 * Maps OfflinePicEntity objects to and from rows of the OFFLINE_PIC_ENTITY table, keyed by the md5
 * string rather than a row id. The Properties ordinals, the CREATE TABLE column order, the 1-based
 * bind indexes and the cursor offsets all follow one order, so a field's bind index is its ordinal
 * plus one and its cursor column is offset plus ordinal. The base DAO calls bindValues on insert
 * and update and readEntity on queries, while DaoMaster runs createTable and dropTable when the
 * schema is built or rebuilt.
 */
package cn.com.daltator.sfa.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import cn.com.daltator.sfa.db.entity.OfflinePicEntity;

// Written by hand in the form greenDAO's generator gives it; the generator (a Gradle plugin) does not run in this build.
/** 
 * DAO for table "OFFLINE_PIC_ENTITY".
*/
public class OfflinePicEntityDao extends AbstractDao<OfflinePicEntity, String> {

    public static final String TABLENAME = "OFFLINE_PIC_ENTITY";

    /**
     * Properties of entity OfflinePicEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Md5 carries the primary-key flag; the last argument is the column name used in SQL
         * and in QueryBuilder conditions.
         */
        public final static Property Md5 = new Property(0, String.class, "md5", true, "MD5");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        /**
         * Status and FailCount are Java ints, bound with bindLong and read back with getInt.
         */
        public final static Property Status = new Property(2, int.class, "status", false, "STATUS");
        public final static Property FailCount = new Property(3, int.class, "failCount", false, "FAIL_COUNT");
        public final static Property CreateTime = new Property(4, long.class, "createTime", false, "CREATE_TIME");
        public final static Property SuccessUploadTime = new Property(5, long.class, "successUploadTime", false, "SUCCESS_UPLOAD_TIME");
        public final static Property EventId = new Property(6, String.class, "eventId", false, "EVENT_ID");
        public final static Property EventName = new Property(7, String.class, "eventName", false, "EVENT_NAME");
        public final static Property FileSize = new Property(8, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property FileFormatSize = new Property(9, String.class, "fileFormatSize", false, "FILE_FORMAT_SIZE");
    }


    public OfflinePicEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form ties the DAO to its DaoSession; the single-argument form above works without one.
     */
    public OfflinePicEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, as DaoMaster.OpenHelper.onCreate passes, creating over an
        // existing table throws an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields become INTEGER NOT NULL and String fields nullable TEXT, except MD5,
        // the NOT NULL text primary key, so a second row with the same MD5 violates the key.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFLINE_PIC_ENTITY\" (" + //
                "\"MD5\" TEXT PRIMARY KEY NOT NULL ," + // 0: md5
                "\"PATH\" TEXT," + // 1: path
                "\"STATUS\" INTEGER NOT NULL ," + // 2: status
                "\"FAIL_COUNT\" INTEGER NOT NULL ," + // 3: failCount
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 4: createTime
                "\"SUCCESS_UPLOAD_TIME\" INTEGER NOT NULL ," + // 5: successUploadTime
                "\"EVENT_ID\" TEXT," + // 6: eventId
                "\"EVENT_NAME\" TEXT," + // 7: eventName
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 8: fileSize
                "\"FILE_FORMAT_SIZE\" TEXT);"); // 9: fileFormatSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, as DevOpenHelper passes, dropping a missing table does nothing
        // instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_PIC_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OfflinePicEntity entity) {
        // The statement is reused, so bindings are cleared first; a null field skipped below then
        // binds as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null md5 stays unbound, i.e. NULL, which the NOT NULL primary key rejects, so md5 must
        // be set before insert.
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(1, md5);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
        // Primitives are always bound; FailCount, ordinal 3, goes to index 4.
        stmt.bindLong(3, entity.getStatus());
        stmt.bindLong(4, entity.getFailCount());
        stmt.bindLong(5, entity.getCreateTime());
        stmt.bindLong(6, entity.getSuccessUploadTime());
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(7, eventId);
        }
 
        String eventName = entity.getEventName();
        if (eventName != null) {
            stmt.bindString(8, eventName);
        }
        stmt.bindLong(9, entity.getFileSize());
 
        String fileFormatSize = entity.getFileFormatSize();
        if (fileFormatSize != null) {
            stmt.bindString(10, fileFormatSize);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OfflinePicEntity entity) {
        // Same bindings as the DatabaseStatement overload, for the raw Android statement; a column
        // change must be made in both.
        stmt.clearBindings();
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(1, md5);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
        stmt.bindLong(3, entity.getStatus());
        stmt.bindLong(4, entity.getFailCount());
        stmt.bindLong(5, entity.getCreateTime());
        stmt.bindLong(6, entity.getSuccessUploadTime());
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(7, eventId);
        }
 
        String eventName = entity.getEventName();
        if (eventName != null) {
            stmt.bindString(8, eventName);
        }
        stmt.bindLong(9, entity.getFileSize());
 
        String fileFormatSize = entity.getFileFormatSize();
        if (fileFormatSize != null) {
            stmt.bindString(10, fileFormatSize);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query; the key
        // is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public OfflinePicEntity readEntity(Cursor cursor, int offset) {
        // Nullable TEXT columns are checked with isNull so SQL NULL comes back as Java null; NOT
        // NULL integer columns are read directly. With offset 10, md5 comes from column 10 and
        // fileFormatSize from column 19.
        OfflinePicEntity entity = new OfflinePicEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // md5
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.getInt(offset + 2), // status
            cursor.getInt(offset + 3), // failCount
            cursor.getLong(offset + 4), // createTime
            cursor.getLong(offset + 5), // successUploadTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // eventId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // eventName
            cursor.getLong(offset + 8), // fileSize
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // fileFormatSize
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OfflinePicEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row, so one object can be
        // refreshed in place.
        entity.setMd5(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
        entity.setFailCount(cursor.getInt(offset + 3));
        entity.setCreateTime(cursor.getLong(offset + 4));
        entity.setSuccessUploadTime(cursor.getLong(offset + 5));
        entity.setEventId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEventName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFileSize(cursor.getLong(offset + 8));
        entity.setFileFormatSize(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final String updateKeyAfterInsert(OfflinePicEntity entity, long rowId) {
        // The key is the md5 the caller set, so the SQLite row id is ignored and the entity is
        // left unchanged.
        return entity.getMd5();
    }
    
    @Override
    public String getKey(OfflinePicEntity entity) {
        // A null entity yields a null key here, whereas hasKey below dereferences its argument and
        // needs a non-null entity.
        if(entity != null) {
            return entity.getMd5();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OfflinePicEntity entity) {
        return entity.getMd5() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells the base DAO these entities may be modified in place, as the setter-based
        // readEntity above does.
        return true;
    }
    
}
