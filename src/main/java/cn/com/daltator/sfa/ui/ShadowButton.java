/*
 * Centers its text and sets an elevation of 4dp converted to pixels, which is 12px at density 3;
 * only the XML constructor exists.
 */
package cn.com.daltator.sfa.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带阴影的按钮
 */
public class ShadowButton extends AppCompatTextView {

    public ShadowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setElevation(4 * getResources().getDisplayMetrics().density);
    }
}
