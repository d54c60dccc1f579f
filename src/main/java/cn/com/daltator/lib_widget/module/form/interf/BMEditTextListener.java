package cn.com.daltator.lib_widget.module.form.interf;

import android.text.Editable;
import android.widget.EditText;

import cn.com.daltator.lib_widget.module.form.BMEditText;

/**
 * BMEditText 的回调，按需重写
 * Every callback is empty except onRightClick, which by default still clears a cleanable field,
 * so a listener that only watches the text keeps the clear icon working.
 */
public abstract class BMEditTextListener {

    /**
     * 点击右侧图标
     */
    public void onRightClick(BMEditText view, boolean isCleanable) {
        // Overriding this without calling super drops the clearing. A field that isn't cleanable
        // does nothing here by default.
        if (isCleanable) {
            view.setText("");
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
    }

    public void onFocusChange(EditText view, boolean hasFocus) {
    }
}
