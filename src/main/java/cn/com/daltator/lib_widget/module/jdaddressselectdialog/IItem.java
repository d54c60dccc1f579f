/*
 * Supplies the text shown for one entry in the picker's lists.
 */
package cn.com.daltator.lib_widget.module.jdaddressselectdialog;

public interface IItem {
    String getDisplayName();
}
