package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.com.daltator.lib_widget.R;
import cn.com.daltator.lib_widget.base.BaseBMView;

/**
 * 带箭头的选择行
 * The content is shown, not typed: the row and the arrow report clicks to the listener, which
 * picks a value and sets it back with setContent.
 */
public class BMFieldArrow1View extends BaseBMView implements View.OnClickListener {
    private View layoutMain;
    private TextView txtContent;
    private View imgRight;

    private FieldArrowListener listener;

    public BMFieldArrow1View(Context context) {
        super(context);
        init();
    }

    public BMFieldArrow1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The layout is inflated straight into this view, so its root's children become children of
     * the row.
     */
    private void init() {
        // A subclass layout from getLayoutId has to keep the ids layout_main, txt_content and
        // img_right.
        inflate(getContext(), getLayoutId(), this);
        layoutMain = findViewById(R.id.layout_main);
        txtContent = findViewById(R.id.txt_content);
        imgRight = findViewById(R.id.img_right);
        layoutMain.setOnClickListener(this);
        imgRight.setOnClickListener(this);
        // The hint shows only while no content is set.
        txtContent.setHint(getDefaultHint());
    }

    protected int getLayoutId() {
        return R.layout.layout_bm_field_arrow1;
    }

    /**
     * Subclasses can override this to change the prompt shown on an empty field.
     */
    protected String getDefaultHint() {
        return getContext().getString(R.string.txt_select);
    }

    public void setListener(FieldArrowListener listener) {
        this.listener = listener;
    }

    public void setContent(String content) {
        txtContent.setText(content);
    }

    /**
     * An empty field gives "", never null.
     */
    public String getContent() {
        return txtContent.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // Without a listener, the row and the arrow still take the click but nothing happens.
        if (listener == null) {
            return;
        }
        if (v == layoutMain) {
            // Both callbacks pass this field rather than the tapped child, so the listener can
            // call setContent on it.
            listener.onClickLayout(this);
        } else if (v == imgRight) {
            listener.onClickRight(this);
        }
    }

    public interface FieldArrowListener {
        void onClickLayout(View view);

        void onClickRight(View view);
    }
}
