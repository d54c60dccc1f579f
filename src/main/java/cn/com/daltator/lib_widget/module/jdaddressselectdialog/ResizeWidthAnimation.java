package cn.com.daltator.lib_widget.module.jdaddressselectdialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 宽度变化动画
 * Moves the view's layout width from its current layout-params width to the given width, in px.
 */
public class ResizeWidthAnimation extends Animation {
    private View view;
    private int startWidth;
    private int width;

    public ResizeWidthAnimation(View view, int width) {
        this.view = view;
        this.width = width;
        // Read from the layout params, which callers keep up to date even before a layout pass.
        this.startWidth = view.getLayoutParams().width;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: from 100 to 300 at time 0.5 gives 200; shrinking works the same way.
        view.getLayoutParams().width = startWidth + (int) ((width - startWidth) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // This tells the animation system that layout bounds change during the animation.
        return true;
    }
}
