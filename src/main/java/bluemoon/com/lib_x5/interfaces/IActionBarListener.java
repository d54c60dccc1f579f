/*
 * Callbacks for the two action bar buttons, each receiving the clicked view.
 */
package bluemoon.com.lib_x5.interfaces;

import android.view.View;

public interface IActionBarListener {
    /**
     * 左键事件
     */
    void onBtnLeft(View view);

    /**
     * 右键事件
     */
    void onBtnRight(View view);
}
