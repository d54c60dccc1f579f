/*
 * Modal waiting dialog built in code: a centred progress spinner above a message, on a translucent
 * dark panel with rounded corners. The message view is kept in tvMessage so that setMessage can
 * change it later.
 */
package bluemoon.com.lib_x5.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bluemoon.com.lib_x5.R;

/**
 * 等待对话框：圆形进度加提示文字；调用方可在 show 之后用 setContentView 换成自己的布局
 */
public class X5WaitingDialog extends Dialog {
    private TextView tvMessage;

    public X5WaitingDialog(Context context) {
        super(context, R.style.Dialog);
        // 默认布局（没有对应的 xml，代码构建）
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = dp2px(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xB3 is 179 of 255, so the black panel lets the page show through.
        background.setColor(0xB3000000);
        background.setCornerRadius(dp2px(context, 8));
        layout.setBackground(background);

        int size = dp2px(context, 40);
        layout.addView(new ProgressBar(context), new LinearLayout.LayoutParams(size, size));

        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setText(R.string.data_loading);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp2px(context, 10);
        layout.addView(tvMessage, lp);

        setContentView(layout);
        // Touches outside do not dismiss it; the back key still cancels it, as a Dialog is
        // cancelable by default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 设置提示文字（默认布局中显示）
     */
    public void setMessage(String message) {
        // Only updates the built-in text view; once setContentView swaps the layout, the text set
        // here is not shown.
        tvMessage.setText(message);
    }

    private static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 8dp at density 2.625 is 21.0, plus 0.5, truncated to 21.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
