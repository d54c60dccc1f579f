/*
 * Opens a BMDatePickerDialog on a Calendar seeded from a yyyy-MM-dd string. A null context returns
 * at once. An empty value, or a null from DateUtil.strToDate, leaves the calendar on the current
 * date.
 */
package cn.com.daltator.sfa.utils

import android.app.DatePickerDialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.com.daltator.lib_widget.module.dialog.BMDatePickerDialog
import java.util.Calendar
import java.util.Locale

/**
 * 对话框工具
 */
object DialogUtils {

    /**
     * 日期选择框，从当前值（yyyy-MM-dd，空时为今天）开始
     */
    @JvmStatic
    fun showDataPickerDialog(context: Context?, currentValue: String?, listener: (view: View, year: Int, monthOfYear: Int, dayOfMonth: Int) -> Unit) {
        if (context == null) return
        val calendar = Calendar.getInstance(Locale.CHINA)
        if (!TextUtils.isEmpty(currentValue)) {
            DateUtil.strToDate("yyyy-MM-dd", currentValue)?.let { calendar.time = it }
        }
        // The month stays zero-based going into the dialog and coming out to the listener, so
        // March arrives as 2.
        BMDatePickerDialog(context, DatePickerDialog.THEME_HOLO_LIGHT, { view, year, month, day -> listener(view, year, month, day) },
                calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).show()
    }
}
