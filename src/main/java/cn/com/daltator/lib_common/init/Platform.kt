/*
 * Checks once, at object initialisation, whether the EventBus class is loadable, and exposes the
 * answer as a flag.
 */
package cn.com.daltator.lib_common.init

object Platform {
    val DEPENDENCY_EVENTBUS = findClassByClassName(
        "org.greenrobot.eventbus.EventBus"
    )

    private fun findClassByClassName(className: String): Boolean {
        return try {
            Class.forName(className)
            true
        } catch (ignore: ClassNotFoundException) {
            false
        }
    }
}
