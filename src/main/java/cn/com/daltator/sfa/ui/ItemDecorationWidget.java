/*
 * Gives every item, the first and the last alike, the same offsets and none on top: for (16, 8),
 * each item gets 16 pixels left, 16 right and 8 below.
 */
package cn.com.daltator.sfa.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：左右为horizontal，每项下方为vertical（像素）
 */
public class ItemDecorationWidget extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;

    public ItemDecorationWidget(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(horizontal, 0, horizontal, vertical);
    }
}
