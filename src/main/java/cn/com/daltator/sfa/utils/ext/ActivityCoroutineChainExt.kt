/*
 * Runs a suspending list loader on the IO dispatcher and returns its result, or null if the loader
 * throws.
 */
package cn.com.daltator.sfa.utils.ext

import android.app.Activity

import cn.com.daltator.sfa.db.ResultDbBase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Started LAZY, so the loader runs only when handleResult calls await.
 */
suspend fun <T : List<ResultDbBase>> Activity.request(loader: suspend () -> T) = CoroutineScope(Dispatchers.IO).async(
    context = Dispatchers.IO,
    start = CoroutineStart.LAZY
) {
    loader()
}.handleResult()

suspend fun <T : List<ResultDbBase>> Deferred<T>.handleResult(): T? {
    return try {
        await()
    } catch (e: Exception) {
        null
    }
}
