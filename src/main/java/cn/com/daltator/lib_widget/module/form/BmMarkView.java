package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.daltator.lib_widget.utils.WidgeUtil;

/**
 * 角标
 * 显示模式：0 只显示小圆点；1 显示数字，超过99显示99+
 * A number of 0 or less hides the mark.
 */
public class BmMarkView extends TextView {
    public static final int SHOW_MODE_POINT = 0;
    public static final int SHOW_MODE_NUMBER = 1;

    private int showMode = SHOW_MODE_NUMBER;
    private GradientDrawable background;

    /**
     * Only this constructor exists, so the mark can't be inflated from XML; it is made in code
     * with its fill colour.
     */
    public BmMarkView(Context context, int colorBg) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Without font padding the digits sit centred in the 16 dp height.
        setIncludeFontPadding(false);
        setSingleLine(true);
        background = new GradientDrawable();
        background.setColor(colorBg);
        setBackground(background);
        // Hidden until a number above zero is set.
        setVisibility(View.GONE);
    }

    /**
     * 数字角标的高度（px）
     */
    public int getDefaultHeight() {
        return WidgeUtil.dip2px(getContext(), 16);
    }

    public void setShowMode(int showMode) {
        // The new mode shows only on the next setMarkViewWidthAndText call.
        this.showMode = showMode;
    }

    /**
     * Shows the number in the current mode and sizes the mark to fit it; the layout params must
     * already be set. Returns the mark's width in px, 0 when hidden.
     */
    public int setMarkViewWidthAndText(int number) {
        // Zero or a negative number hides the mark and clears its text.
        if (number <= 0) {
            setText("");
            setVisibility(View.GONE);
            return 0;
        }
        int width;
        int height;
        if (showMode == SHOW_MODE_POINT) {
            setText("");
            // In point mode the mark is an 8 dp dot without text.
            height = WidgeUtil.dip2px(getContext(), 8);
            width = height;
        } else {
            // For example, 100 shows "99+".
            String text = number > 99 ? "99+" : String.valueOf(number);
            setText(text);
            height = getDefaultHeight();
            // One or two digits give a circle; longer text stretches it into a pill.
            width = Math.max(height, (int) getPaint().measureText(text) + WidgeUtil.dip2px(getContext(), 8));
        }
        // Half the height as radius gives fully round ends.
        background.setCornerRadius(height / 2f);
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = width;
        lp.height = height;
        setLayoutParams(lp);
        setVisibility(View.VISIBLE);
        return width;
    }
}
