/*
 * Shows options on a SimpleWheelView inside a full-screen transparent dialog and reports the
 * choice through OnButtonClickListener. onCreate sets the content, binds the views with
 * ButterKnife, then fills the wheel and selects initSelectPos. Every bound click dismisses the
 * dialog first. Only the OK button with a non-empty list reports a position and text; any other
 * click reports cancel.
 */
package cn.com.daltator.sfa.ui.selectordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.daltator.sfa.R;

import java.util.List;

/**
 * 单选滚轮对话框：确定时回调选中的位置和文字
 */
public class SingleOptionSelectDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wheel)
    SimpleWheelView wheel;

    private final String title;
    private final List<String> options;
    private final int initSelectPos;
    private final OnButtonClickListener listener;

    public SingleOptionSelectDialog(Context context, String title, List<String> options, int initSelectPos, OnButtonClickListener listener) {
        super(context);
        this.title = title;
        this.options = options;
        this.initSelectPos = initSelectPos;
        this.listener = listener;
    }

    protected int getLayoutId() {
        return R.layout.dialog_single_option_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding must follow setContentView, because the bound views exist only once the layout
        // is set.
        ButterKnife.bind(this);
        tvTitle.setText(title);
        wheel.setItems(options);
        // With wrapping off, NumberPicker clamps the value, so with three options -1 selects 0 and
        // 10 selects 2.
        wheel.setValue(initSelectPos);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok, R.id.rl_main})
    void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        // An empty list takes the cancel branch, so options.get is never called on it.
        if (v.getId() == R.id.btn_ok && !options.isEmpty()) {
            listener.onOKButtonClick(wheel.getValue(), options.get(wheel.getValue()));
        } else {
            listener.onCancelButtonClick();
        }
    }

    public interface OnButtonClickListener {
        void onOKButtonClick(int position, String text);

        void onCancelButtonClick();
    }
}
