/*
 * Reports whether a string is exactly eleven digits starting with 1. Empty strings return false
 * without matching.
 */
@file:JvmName("DataBindingTextKt")

package cn.com.daltator.lib_common.databinding

import android.text.TextUtils

import java.util.regex.Pattern

fun String.isPhone(): Boolean {
    return if (TextUtils.isEmpty(this)) {
        false
    } else {
        val pattern = Pattern.compile("^1\\d{10}$")
        pattern.matcher(this).matches()
    }
}
