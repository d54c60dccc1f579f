/*
 * Declares one operation: get a Retrofit service instance for an interface class.
 */
package cn.com.daltator.lib_common.di.net

interface INetRepositoryManager {
    fun <T> obtainRetrofitService(service: Class<T>): T
}
