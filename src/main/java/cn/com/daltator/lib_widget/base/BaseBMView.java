package cn.com.daltator.lib_widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 组合控件基类
 * Subclasses inflate their own layout into this vertical LinearLayout and look their child views
 * up by id.
 */
public abstract class BaseBMView extends LinearLayout {

    public BaseBMView(Context context) {
        super(context);
        // Set in every constructor; a new constructor must set it too.
        setOrientation(VERTICAL);
    }

    public BaseBMView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
