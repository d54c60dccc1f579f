/*
 * A title bar view that inflates the title_bar_x5 layout into itself, keeps references to its
 * children and exposes them through getters. setStyle applies colours from a TitleStyle, and
 * clicks on the left and right buttons are forwarded to an IActionBarListener. Both constructors
 * call init, so the children are found before any getter or setStyle runs.
 */
package bluemoon.com.lib_x5.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bluemoon.com.lib_x5.R;
import bluemoon.com.lib_x5.bean.TitleStyle;
import bluemoon.com.lib_x5.interfaces.IActionBarListener;
import bluemoon.com.lib_x5.utils.JsUtil;

/**
 * 公用标题栏
 */
public class WebViewActionBar extends FrameLayout implements View.OnClickListener {
    private TextView tvTitle;
    private ImageView imgLeft;
    private ImageView imgRight;
    private TextView tvRight;
    private TextView tvLeft;
    private View lineBottom;
    private ProgressBar progressBar;//进度条
    private LinearLayout layoutLeft;
    private LinearLayout layoutRight;
    /**
     * Optional; while it is null, clicks on the buttons are ignored.
     */
    private IActionBarListener listener;

    public WebViewActionBar(Context context) {
        super(context);
        init();
    }


    public WebViewActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setListener(IActionBarListener listener) {
        this.listener = listener;
    }

    public void init() {
        // Inflating with attachToRoot true makes the children part of this frame, so findViewById
        // on this view finds them; calling init again would inflate a second copy.
        LayoutInflater.from(getContext()).inflate(R.layout.title_bar_x5, this, true);
        tvTitle = findViewById(R.id.tv_tbb_title);
        imgLeft = findViewById(R.id.img_back);
        imgRight = findViewById(R.id.img_right);
        tvRight = findViewById(R.id.tv_right);
        tvLeft = findViewById(R.id.tv_left);
        lineBottom = findViewById(R.id.line_bottom);
        progressBar = findViewById(R.id.pro_web);
        layoutLeft = findViewById(R.id.layout_left);
        layoutRight = findViewById(R.id.layout_right);
        imgLeft.setOnClickListener(this);
        imgRight.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
    }


    public TextView getTitleView() {
        return tvTitle;
    }

    public ImageView getImgLeftView() {
        return imgLeft;
    }

    public ImageView getImgRightView() {
        return imgRight;
    }

    public TextView getTvRightView() {
        return tvRight;
    }

    public TextView getTvLeftView() {
        return tvLeft;
    }

    public View getLineBottom() {
        return lineBottom;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public LinearLayout getLayoutLeft() {
        return layoutLeft;
    }

    public LinearLayout getLayoutRight() {
        return layoutRight;
    }

    public void setStyle(TitleStyle style) {
        // A zero field means leave the colour unchanged, so a fully transparent colour cannot be
        // applied this way. The background needs both startColor and endColor non-zero, and a null
        // style does nothing.
        if (style == null)
            return;
        if (style.startColor != 0 && style.endColor != 0)
            setBackground(style.startColor, style.endColor);
        if (style.btnColor != 0)
            setImgLeftColor(style.btnColor);
        if (style.fontColor != 0) {
            tvTitle.setTextColor(style.fontColor);
        }
        if (style.lineColor != 0)
            lineBottom.setBackgroundColor(style.lineColor);
    }

    /**
     * 设置返回按钮颜色
     */
    public void setImgLeftColor(int colors) {
        // The colour is applied to the icon_back drawable passed to JsUtil.setImageColor.
        JsUtil.setImageColor(imgLeft, R.drawable.icon_back, colors);
    }


    public void setBackground(int start, int end) {
        JsUtil.setBackgrounds(this, start, end);
    }


    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The image and the text on each side share one callback, so the listener tells them
            // apart by the view it receives.
            if (view == imgLeft || view == tvLeft) {
                listener.onBtnLeft(view);
            } else if (view == imgRight || view == tvRight) {
                listener.onBtnRight(view);
            }
        }
    }
}
