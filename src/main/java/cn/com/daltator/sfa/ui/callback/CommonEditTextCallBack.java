/*
 * Abstract callback with no-op defaults for edit-text events, so a subclass overrides only the
 * hooks it needs. The one default that acts is the right-drawable click, which clears the field's
 * text.
 */
package cn.com.daltator.sfa.ui.callback;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

public abstract class CommonEditTextCallBack {

    /**
     * Ignores target; any subclass that keeps this default empties the field on every
     * right-drawable click.
     */
    public void onDrawableRightClick(EditText editText, boolean target) {
        editText.setText("");
    }

    public void onFocusChange(View v, boolean hasFocus){}

    public void outOfLengthShow(Context context, int unifyLength) {}

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    public void afterTextChanged(Editable s) {}
}
