/*
 * Caps the RecyclerView's measured height and keeps LinearLayoutManager's width rules.
 */
package cn.com.daltator.sfa.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 最大高度的 LinearLayoutManager：列表内容超过 maxHeight 时，RecyclerView 高度停在 maxHeight，内容在里面滚动
 */
public class MaxHeightLinearLayoutManger extends LinearLayoutManager {

    private final int maxHeight;

    /**
     * @param maxHeight 最大高度（px）
     */
    public MaxHeightLinearLayoutManger(Context context, int maxHeight) {
        super(context);
        this.maxHeight = maxHeight;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        // The parent's height spec is replaced by AT_MOST maxHeight. With maxHeight 600, a list
        // needing 400px measures 400, and one needing 900px measures 600.
        super.setMeasuredDimension(childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
    }
}
