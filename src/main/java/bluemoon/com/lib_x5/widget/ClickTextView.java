/*
 * A TextView that gives touch feedback by dropping to 40% opacity on press and returning to full
 * opacity on release.
 */
package bluemoon.com.lib_x5.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 响应触摸
 */

public class ClickTextView extends TextView {
    public ClickTextView(Context context) {
        super(context);
    }

    public ClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The alpha change is only feedback; the super result is returned, so normal click and
        // long-press handling still happen.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setAlpha(0.4f);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            setAlpha(1f);
        }
        return super.onTouchEvent(event);
    }
}
