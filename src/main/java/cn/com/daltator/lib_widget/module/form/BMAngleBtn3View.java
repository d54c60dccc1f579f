/*
 * A variant of BMAngleBtn1View whose initColor override sets white text at 17sp and a 48dp height,
 * converted to pixels through the sp2px and dip2px helpers it inherits.
 */
package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class BMAngleBtn3View extends BMAngleBtn1View{

    public BMAngleBtn3View(Context context) {
        super(context);
    }

    public BMAngleBtn3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initColor() {
        textColor = Color.WHITE;
        textSize = sp2px(17);
        height = dip2px(48);
    }
}
