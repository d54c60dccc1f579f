/*
 * Callback passing a changed text value along with the view it came from.
 */
package cn.com.daltator.lib_widget.module.form.interf;

import android.view.View;

public interface BMFieldListener {
    void afterTextChanged(View view,String value);
}
