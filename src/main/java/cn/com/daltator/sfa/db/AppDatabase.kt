/*
 * Room database at schema version 1 with one entity, Address, which stores map address search
 * history. Its companion gives out one shared instance backed by the file sfa_room.db, and the DAO
 * comes from addressSearchDao.
 */
package cn.com.daltator.sfa.db

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import cn.com.daltator.sfa.module.qcmap.dao.Address
import cn.com.daltator.sfa.module.qcmap.dao.AddressSearchDao

/**
 * 说明：Room 数据库（巡检路线的地址搜索历史）
 */
@Database(entities = [Address::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun addressSearchDao(): AddressSearchDao

    companion object {

        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * 单例；AddressSearchRepository 的 insert/delete 在调用线程（含主线程）直接执行，故允许主线程访问
         */
        @JvmStatic
        fun getDatabase(app: Application): AppDatabase? {
            // Double-checked locking: the unlocked check skips synchronisation once built, and the
            // inner check stops two threads that both saw null from building twice.
            if (INSTANCE == null) {
                synchronized(AppDatabase::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(app, AppDatabase::class.java, "sfa_room.db")
                            .allowMainThreadQueries()
                            .build()
                    }
                }
            }
            return INSTANCE
        }
    }
}
