/*
 * Title bar view that inflates its own layout and forwards taps on the back image and on the right
 * text to one IActionBarListener. The listener stays null until setListener is called, so taps
 * before that are ignored.
 */
package cn.com.daltator.sfa.module.newbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.daltator.sfa.R;

/**
 * 公用标题栏：左边返回，中间标题，右边文字按钮（默认隐藏）
 */
public class CommonActionBar extends FrameLayout implements View.OnClickListener {
    private TextView tvTitle;
    private ImageView imgLeft;
    private TextView tvRight;
    private IActionBarListener listener;

    public CommonActionBar(Context context) {
        super(context);
        // Both constructors run init, so the bar works whether it is created in code or from XML.
        init();
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setListener(IActionBarListener listener) {
        this.listener = listener;
    }

    private void init() {
        // attachToRoot true puts the inflated children directly in this FrameLayout, which is why
        // findViewById on this finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.title_bar_x5, this, true);
        tvTitle = findViewById(R.id.tv_tbb_title);
        imgLeft = findViewById(R.id.img_back);
        tvRight = findViewById(R.id.tv_right);
        imgLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    public TextView getTvRightView() {
        return tvRight;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            if (view == imgLeft) {
                listener.onBtnLeft(view);
            } else if (view == tvRight) {
                listener.onBtnRight(view);
            }
        }
    }
}
