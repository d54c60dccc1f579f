/*
 * Room row for the address table, keyed by latitude alone, so stores sharing one latitude
 * overwrite each other under REPLACE inserts.
 */
package cn.com.daltator.sfa.module.qcmap.dao

import androidx.room.Entity
import androidx.room.PrimaryKey
import cn.com.daltator.sfa.db.ResultDbBase
import java.io.Serializable

@Entity(tableName = "address")
data class Address (

    @PrimaryKey
    val latitude: Double,

    val longitude: Double,

    val storeName: String,

    val storeAddress: String,

    val isLocation: Boolean? = false
): ResultDbBase(), Serializable {
}
