/*
 * Converts nullable strings, epoch times and counts into display text or edit-field text. The
 * display getters return a fixed placeholder for an empty string or a non-positive time or number,
 * while the edit getters return an empty string. The file also parses edit text back to an Int and
 * pulls dictName values from a ResultDict.
 */
package cn.com.daltator.sfa.module.hr.personinfo.utils

import android.text.TextUtils
import cn.com.daltator.sfa.api.model.ResultDict
import cn.com.daltator.sfa.utils.DateUtil

class HRUtil {
    companion object {
        @JvmStatic
        fun getTextString(str: String?): String {
            return if (TextUtils.isEmpty(str)) "未填写" else str.toString()
        }

        @JvmStatic
        fun getTimeString(time: Long): String {
            return if (time > 0) DateUtil.getTime(time) else "未填写"
        }

        @JvmStatic
        fun getNumberString(num: Int): String {
            // Zero counts as unset, so a real value of 0 shows the placeholder.
            return if (num > 0) num.toString() else "未填写"
        }

        @JvmStatic
        fun getEditTextString(str: String?): String {
            return str ?: ""
        }

        @JvmStatic
        fun getEditTimeString(time: Long): String {
            return if (time > 0) DateUtil.getTime(time) else ""
        }

        @JvmStatic
        fun getEditNumberString(num: Int): String {
            return if (num > 0) num.toString() else ""
        }

        @JvmStatic
        fun getEditStringNumber(str: String?): Int {
            // Null parses as 0, and non-numeric text such as "12a" prints the stack trace and also
            // yields 0, so bad input and zero look the same to callers.
            return try {
                (str ?: "0").toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                0
            }
        }

        @JvmStatic
        fun isEmptys(vararg strs: String): Boolean {
            // True only when an argument is exactly empty; whitespace such as " " counts as
            // filled.
            return strs.contains("")
        }

        @JvmStatic
        fun getDictList(result: ResultDict?): List<String> {
            // A null result or null itemList gives an empty list; otherwise it returns one
            // dictName per item, in the same order.
            return result?.itemList?.map { it.dictName } ?: mutableListOf()
        }
    }
}
