/*
 * Picker callbacks for tapping a chosen or listed entry, finishing with all choices, or
 * cancelling.
 */
package cn.com.daltator.lib_widget.module.jdaddressselectdialog;

import java.util.List;

public interface IJDAddressSelectView {
    void onClickSelectedItem(int position, IItem item);

    void onClickChooseItem(int position, IItem item);

    void onSelectedFinish(List<IItem> list);

    void onCancelClick();
}
