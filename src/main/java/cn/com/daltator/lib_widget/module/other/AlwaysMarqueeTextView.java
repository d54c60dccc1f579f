package cn.com.daltator.lib_widget.module.other;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 一直滚动的跑马灯
 * A single-line TextView that scrolls its text endlessly, whether or not it has focus.
 */
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context) {
        super(context);
        init();
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView only runs the marquee while focused; reporting focus all the time keeps it running
     * even when another view holds the real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
