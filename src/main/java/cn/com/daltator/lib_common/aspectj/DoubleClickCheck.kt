/*
 * Runs an action unless one ran within the past 500 ms. An atomic flag blocks calls until a
 * coroutine clears it.
 */
package cn.com.daltator.lib_common.aspectj

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

val flag = AtomicBoolean(false)

fun checkDoubleClick(f: () -> Unit) {
    if (flag.compareAndSet(false, true)) {
        f()
        MainScope().launch {
            delay(500)
            flag.set(false)
        }
    }
}
