/*
 * Callbacks from a check list: onRefresh with the state and counts after changes, plus one call
 * per click on a disabled, newly selected or cancelled item.
 */
package cn.com.daltator.lib_widget.module.choice.interf;

import android.view.View;

public interface CheckListener {

    /**
     * empty = -1  < selected + nor < total
     * some  = 0
     * all   = 1
     */
    void onRefresh(View view, int all, int selectCount, int canSelectCount, int disableCount);

    void onClickDisable(View view, int adapterPosition);

    void onSelected(View view, int adapterPosition);

    void onCancel(View view, int adapterPosition);

}
