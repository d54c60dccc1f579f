/*
 * Thin wrapper over the address DAO that looks it up from AppDatabase on every call, so each
 * method quietly does nothing, or returns null, when no database is available. Only deleteAll
 * moves its work onto the IO dispatcher; the others run on whatever thread or coroutine calls
 * them.
 */
package cn.com.daltator.sfa.module.qcmap.dao

import android.app.Application
import cn.com.daltator.sfa.db.AppDatabase
import cn.com.daltator.sfa.db.ResultDbBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class AddressSearchRepository {

    private fun getDao(app : Application): AddressSearchDao? {
        return AppDatabase.getDatabase(app)?.addressSearchDao()
    }

    fun deleteAll(app : Application) {
        // Fire-and-forget: the Deferred is never awaited, so callers cannot tell when the rows are
        // gone.
        CoroutineScope(Dispatchers.IO).async {
            getDao(app)?.deleteAll()
        }
    }
    fun delete(app : Application,address: Address){
        getDao(app)?.delete(address)
    }

    fun insert(app : Application,address: Address) {
        getDao(app)?.insertAll(listOf(address))
    }

    suspend fun getAll(app : Application) :List<ResultDbBase>?{
        return getDao(app)?.getAll()
    }

    /**
     * The single name becomes a one-element array to fill the IN clause.
     */
    suspend fun loadAllByStoreName(app : Application,storeName: String) :List<ResultDbBase>?{
        return getDao(app)?.loadAllByStoreName(arrayOf(storeName))
    }
}
