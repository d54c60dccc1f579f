/*
 * NestedScrollView that keeps its scroll position when a child takes focus.
 */
package cn.com.daltator.sfa.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 不会自动滚动到获取焦点的子View（如EditText）的ScrollView
 */
public class NoFocusScrollView extends NestedScrollView {

    public NoFocusScrollView(Context context) {
        super(context);
    }

    public NoFocusScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoFocusScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning 0 for every rect means focus changes and child rectangle requests produce no
     * scroll; touch and fling scrolling are unaffected.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
