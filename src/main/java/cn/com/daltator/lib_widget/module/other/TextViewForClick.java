package cn.com.daltator.lib_widget.module.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可点击的文字
 * A clickable TextView that turns half transparent while pressed, as click feedback.
 */
public class TextViewForClick extends TextView {

    public TextViewForClick(Context context) {
        super(context);
        setClickable(true);
    }

    public TextViewForClick(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.5f : 1.0f);
    }
}
