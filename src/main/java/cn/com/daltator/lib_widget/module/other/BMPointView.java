/*
 * Badge-style text view whose background shape follows the length of its text. init installs a
 * text watcher that, on each change, takes or builds a GradientDrawable and resizes the view
 * through its layout params. Short text gives a circle, and longer text gives a pill that grows
 * with the text.
 */
package cn.com.daltator.lib_widget.module.other;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.daltator.lib_widget.R;

/**
 * 小红点
 */

public class BMPointView extends TextView {
    public BMPointView(Context context) {
        super(context);
        init();
    }

    public BMPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);

        // The watcher is added after the super constructor has applied any XML text, so only later
        // text changes reshape the view.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String s = charSequence.toString();
                // There is no null check here, so the view needs layout params with a fixed height
                // before any text is set.
                ViewGroup.LayoutParams lp = getLayoutParams();
                GradientDrawable gradientDrawable = null;

                try {
                    // A null background casts without error and falls through to the default
                    // below. Any other type that is not a GradientDrawable throws and goes on to
                    // the ColorDrawable attempt.
                    gradientDrawable = (GradientDrawable) getBackground();
                } catch (Exception e) {
                    try {//不是设计为GradientDrawable类型
                        ColorDrawable drawable = (ColorDrawable) getBackground();
                        gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(drawable.getColor());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                if (gradientDrawable == null) {//没有设置背景。给默认
                    gradientDrawable = new GradientDrawable();
                    //#FFFC5500
                    gradientDrawable.setColor(0xFFFC5500);
                }

                if (s.length() < 3) {//小于3个字符，设置为正圆形
                    // Example: with a height of 20px, text "12" gives a width of 20px and an oval,
                    // which is a circle.
                    lp.width = lp.height;
                    setPadding(0, 0, 0, 0);
                    gradientDrawable.setShape(GradientDrawable.OVAL);
                } else {//大于等于3个，拉伸为椭圆
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    setMinWidth(lp.height);
                    setPadding(getResources().getDimensionPixelOffset(R.dimen.point_padding), 0, getResources().getDimensionPixelOffset(R.dimen.point_padding), 0);
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    // A corner radius of half the height rounds both ends, so "99+" becomes a pill
                    // at least as wide as it is tall.
                    gradientDrawable.setCornerRadius(lp.height / 2.0f);
                }

                if (Build.VERSION.SDK_INT < 16) {
                    setBackgroundDrawable(gradientDrawable);
                } else {
                    setBackground(gradientDrawable);
                }

                setLayoutParams(lp);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
