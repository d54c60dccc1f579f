/*
 * Dialog levels; each picks its own layout, and LEVEL1 is also cancelable.
 */
package cn.com.daltator.lib_common.util

enum class AlertType {
    LEVEL1, LEVEL2, LEVEL3, LEVEL4, LEVEL5
}
