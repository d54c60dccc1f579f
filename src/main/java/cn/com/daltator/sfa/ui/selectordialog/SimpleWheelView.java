/*
 * Maps a string list onto NumberPicker values, so item i is value i: three items give 0 to 2, and
 * an empty list gives 0 to 0 with no labels.
 */
package cn.com.daltator.sfa.ui.selectordialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 文字滚轮：选中项为getValue()
 */
public class SimpleWheelView extends NumberPicker {

    public SimpleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setItems(List<String> items) {
        // The old labels are cleared first so they are not used with the new range while min and
        // max change.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
        setWrapSelectorWheel(false);
    }
}
