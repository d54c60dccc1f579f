/*
 * A BMFieldArrow1View variant that changes nothing except the layout resource it reports through
 * getLayoutId, with both constructors passing straight through to the parent.
 */
package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.daltator.lib_widget.R;

public class BMFieldArrow2View extends BMFieldArrow1View {
    public BMFieldArrow2View(Context context) {
        super(context);
    }

    public BMFieldArrow2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_bm_field_arrow2;
    }
}
