/*
 * Variant of BMAngleBtn1View that overrides its initColor hook to set opaque white text, 14sp
 * text, 8dp horizontal and zero vertical padding, 10dp margins on every side, translationZ 2dp and
 * translationZDown 1dp, a 4dp radius and a 30dp height.
 */
package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.util.AttributeSet;

public class BMAngleBtn2View extends BMAngleBtn1View {

    public BMAngleBtn2View(Context context) {
        super(context);
    }

    public BMAngleBtn2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initColor() {
        textColor = 0xFFFFFFFF;

        textSize = sp2px(14);
        paddingLeft = dip2px(8);
        paddingRight = dip2px(8);
        paddingTop = dip2px(0);
        paddingBottom = dip2px(0);

        marginLeft = dip2px(10);
        marginRight = dip2px(10);
        marginTop = dip2px(10);
        marginBottom = dip2px(10);

        translationZ = dip2px(2);
        translationZDown = dip2px(1);

        radius = dip2px(4);

        height = dip2px(30);
    }
}
