package cn.com.daltator.lib_widget.module.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 日期选择框
 * Month is 0-based, as in Calendar; the theme may be one of the DatePickerDialog.THEME_* values.
 */
public class BMDatePickerDialog extends DatePickerDialog {

    public BMDatePickerDialog(Context context, int theme, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        // For example, monthOfYear 0 is January and 11 is December; pass Calendar.MONTH as it is.
        super(context, theme, listener, year, monthOfYear, dayOfMonth);
    }
}
