/*
 * Subclass of BMFieldArrow1View that keeps its constructors but returns null from getDefaultHint,
 * so it supplies no default hint.
 */
package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.util.AttributeSet;

public class BMCellArrowView extends BMFieldArrow1View {

    public BMCellArrowView(Context context) {
        super(context);
    }

    public BMCellArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getDefaultHint() {
        return null;
    }

}
