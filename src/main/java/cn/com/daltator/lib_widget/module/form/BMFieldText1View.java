package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import cn.com.daltator.lib_widget.R;
import cn.com.daltator.lib_widget.base.BaseBMView;

/**
 * 文本输入行
 * One editable content field with a clear icon; the content is right-aligned unless a subclass
 * changes getEtGravity.
 */
public class BMFieldText1View extends BaseBMView {
    private BMEditText etContent;

    public BMFieldText1View(Context context) {
        super(context);
        init();
    }

    public BMFieldText1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A subclass layout from getLayoutId has to keep the id et_content.
        inflate(getContext(), getLayoutId(), this);
        etContent = findViewById(R.id.et_content);
        // Gravity is set after inflation, so getEtGravity wins over any gravity in the layout.
        etContent.setGravity(getEtGravity());
        // The right icon clears the text; see BMEditTextListener.onRightClick.
        etContent.setCleanable(true);
        etContent.setHint(R.string.please_input);
    }

    protected int getLayoutId() {
        return R.layout.layout_bm_field_text1;
    }

    protected int getEtGravity() {
        return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
    }

    public void setContent(String content) {
        etContent.setText(content);
    }

    public String getContent() {
        // An empty field gives "", not null.
        return etContent.getText().toString();
    }

    /**
     * This replaces the whole input type, so a caller must combine class and flags itself.
     */
    public void setInputType(int type) {
        etContent.setInputType(type);
    }
}
