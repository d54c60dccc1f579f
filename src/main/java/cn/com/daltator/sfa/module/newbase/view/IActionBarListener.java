/*
 * Receives clicks on the left and right bar buttons.
 */
package cn.com.daltator.sfa.module.newbase.view;

import android.view.View;

public interface IActionBarListener {
    void onBtnLeft(View v);

    void onBtnRight(View v);

}
