/*
 * Styles a plain TextView as a read-only cell with vertically centred 15 sp dark text and 15 dp
 * padding.
 */
package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import cn.com.daltator.lib_widget.utils.WidgeUtil;

/**
 * 单行展示的内容格子（只读）
 */
public class BmCellTextView extends TextView {

    public BmCellTextView(Context context) {
        super(context);
        init();
    }

    public BmCellTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int padding = WidgeUtil.dip2px(getContext(), 15);
        // Left padding is zero, so the text begins at the cell's left edge while the other three
        // sides keep 15 dp.
        setPadding(0, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(0xFF333333);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }

    public void setContentText(String content) {
        setText(content);
    }
}
