package cn.com.daltator.sfa.module.qcmap.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * 说明：地址搜索dao操作类
 */

@Dao
interface AddressSearchDao {

    //增(可多条)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(address: List<Address>)
    //删(单条)
    @Delete
    fun delete(address: Address)
    //删除全部数据
    @Query("DELETE FROM address")
    fun deleteAll()
    //查(根据storeName)
    @Query("SELECT * FROM address WHERE storeName IN (:storeNames) ORDER BY latitude desc")
    fun loadAllByStoreName(storeNames: Array<String>): List<Address>
    //查(所有)
    @Query("SELECT * FROM address ORDER BY latitude DESC")
    fun getAll(): List<Address>

}
