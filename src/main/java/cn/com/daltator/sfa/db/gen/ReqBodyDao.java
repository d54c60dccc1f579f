/*
 * Maps ReqBody objects to rows of the REQ_BODY SQLite table for greenDAO's AbstractDao. Properties
 * describes each column, createTable and dropTable manage the schema, bindValues writes an entity
 * into a statement, and readKey and readEntity read a cursor row back. One column order runs
 * through all of these: a Properties ordinal, its position in CREATE TABLE, its bind index minus
 * one and its cursor offset all name the same column. Adding or moving a column therefore means
 * changing every one of these places together. The _id key is assigned by SQLite on insert and
 * copied back into the entity by updateKeyAfterInsert.
 */
package cn.com.daltator.sfa.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import cn.com.daltator.sfa.db.entity.ReqBody;

// Written by hand in the form greenDAO's generator gives it; the generator (a Gradle plugin) does not run in this build.
/** 
 * DAO for table "REQ_BODY".
*/
public class ReqBodyDao extends AbstractDao<ReqBody, Long> {

    /**
     * Must match the quoted table name used in the CREATE TABLE and DROP TABLE statements below.
     */
    public static final String TABLENAME = "REQ_BODY";

    /**
     * Properties of entity ReqBody.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key and maps to the "_id" column; it is a
         * boxed Long so a ReqBody not yet inserted can carry null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Time here and Status at ordinal 10 are primitive long, so their columns are NOT NULL and
         * are always bound and always read without a null check.
         */
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Cuid = new Property(2, String.class, "cuid", false, "CUID");
        public final static Property AppId = new Property(3, String.class, "appId", false, "APP_ID");
        public final static Property AppVersion = new Property(4, String.class, "appVersion", false, "APP_VERSION");
        public final static Property ClientType = new Property(5, String.class, "clientType", false, "CLIENT_TYPE");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
        public final static Property Code = new Property(7, String.class, "code", false, "CODE");
        public final static Property EventType = new Property(8, String.class, "eventType", false, "EVENT_TYPE");
        public final static Property Value = new Property(9, String.class, "value", false, "VALUE");
        public final static Property Status = new Property(10, long.class, "status", false, "STATUS");
    }


    public ReqBodyDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also hands the session to AbstractDao.
     */
    public ReqBodyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, SQLite's IF NOT EXISTS makes the call a no-op on an existing
        // table instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out rowids that are never reused from deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"REQ_BODY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"CUID\" TEXT," + // 2: cuid
                "\"APP_ID\" TEXT," + // 3: appId
                "\"APP_VERSION\" TEXT," + // 4: appVersion
                "\"CLIENT_TYPE\" TEXT," + // 5: clientType
                "\"USER_ID\" TEXT," + // 6: userId
                "\"CODE\" TEXT," + // 7: code
                "\"EVENT_TYPE\" TEXT," + // 8: eventType
                "\"VALUE\" TEXT," + // 9: value
                "\"STATUS\" INTEGER NOT NULL );"); // 10: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "REQ_BODY".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REQ_BODY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReqBody entity) {
        // Null fields below are skipped rather than bound, so clearing first is what makes them
        // NULL; without it, a re-bound statement would keep the previous entity's value in those
        // slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so on insert SQLite picks the next rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
 
        String cuid = entity.getCuid();
        // The same rule holds for each text column: a null string stays unbound and is stored as
        // NULL.
        if (cuid != null) {
            stmt.bindString(3, cuid);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(4, appId);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(5, appVersion);
        }
 
        String clientType = entity.getClientType();
        if (clientType != null) {
            stmt.bindString(6, clientType);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(8, code);
        }
 
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(9, eventType);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(10, value);
        }
        // Slot 11 is the column with ordinal 10, following the "bind index = ordinal + 1" rule
        // used throughout.
        stmt.bindLong(11, entity.getStatus());
    }

    /**
     * Android SQLiteStatement twin of the method above; the two must bind the same slots in the
     * same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReqBody entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
 
        String cuid = entity.getCuid();
        if (cuid != null) {
            stmt.bindString(3, cuid);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(4, appId);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(5, appVersion);
        }
 
        String clientType = entity.getClientType();
        if (clientType != null) {
            stmt.bindString(6, clientType);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(8, code);
        }
 
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(9, eventType);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(10, value);
        }
        stmt.bindLong(11, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so _id is read at offset
        // + 0; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ReqBody readEntity(Cursor cursor, int offset) {
        // Arguments must follow ReqBody's constructor order; only the two NOT NULL columns, time
        // and status, skip the isNull check.
        ReqBody entity = new ReqBody( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cuid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // appVersion
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // clientType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // code
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // eventType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // value
            cursor.getLong(offset + 10) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReqBody entity, int offset) {
        // Overwrites every field of an existing entity, so a NULL column sets the matching field
        // back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setCuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEventType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setValue(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.getLong(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ReqBody entity, long rowId) {
        // Copies the rowid that SQLite returned for the insert into the entity, so later updates
        // and deletes address the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ReqBody entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReqBody entity) {
        // True once an id is present, for example after an insert has set it through
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update calls for this entity type.
        return true;
    }
    
}
