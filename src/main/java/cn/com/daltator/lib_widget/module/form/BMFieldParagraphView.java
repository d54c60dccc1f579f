/*
 * Builds the paragraph field entirely in code: a borderless edit box is added first and a grey
 * divider second, both as wide as the parent, and only the edit box grows with its content.
 */
package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.daltator.lib_widget.R;
import cn.com.daltator.lib_widget.base.BaseBMView;
import cn.com.daltator.lib_widget.utils.WidgeUtil;

/**
 * 多行文本输入
 * A paragraph field: a multi-line edit box of at least three lines with a line below it; the
 * views are built in code.
 */
public class BMFieldParagraphView extends BaseBMView {

    public BMFieldParagraphView(Context context) {
        super(context);
        init();
    }

    public BMFieldParagraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(0xFFFFFFFF);
        int padding = WidgeUtil.dip2px(getContext(), 15);

        BMEditText etContent = new BMEditText(getContext());
        // The fixed ids let callers find the edit box and the divider with findViewById, since no
        // field keeps them.
        etContent.setId(R.id.et_content);
        etContent.setBackground(null);
        // MULTI_LINE together with setSingleLine(false) lets Enter start a new line, and with
        // WRAP_CONTENT height the box grows past its three minimum lines as text is added.
        etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etContent.setSingleLine(false);
        etContent.setMinLines(3);
        // Text starts at the top left, as in a paragraph, rather than centred in the three-line
        // box.
        etContent.setGravity(Gravity.TOP | Gravity.LEFT);
        etContent.setPadding(padding, padding, padding, padding);
        etContent.setTextColor(0xFF333333);
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        etContent.setHint(R.string.please_input);
        addView(etContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View lineBottom = new View(getContext());
        lineBottom.setId(R.id.line_bottom);
        lineBottom.setBackgroundColor(0xFFE5E5E5);
        // The height of 1 is in pixels, not dp, so the divider is one physical pixel thick at any
        // density.
        addView(lineBottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }
}
