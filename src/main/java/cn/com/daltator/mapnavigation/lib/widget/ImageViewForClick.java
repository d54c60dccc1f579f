package cn.com.daltator.mapnavigation.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可点击的图片
 * A clickable ImageView that turns half transparent while pressed, as click feedback.
 */
public class ImageViewForClick extends ImageView {

    public ImageViewForClick(Context context) {
        super(context);
        setClickable(true);
    }

    public ImageViewForClick(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.5f : 1.0f);
    }
}
