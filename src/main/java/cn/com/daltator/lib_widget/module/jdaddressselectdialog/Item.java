/*
 * Holds one picker level's entries and the index of its chosen entry, starting with none.
 */
package cn.com.daltator.lib_widget.module.jdaddressselectdialog;

import java.util.List;

public class Item {
    public List<IItem> list;
    public int selectedIndex = -1;//-1表示列表中没有一项被选中

    public Item(List<IItem> list) {
        this.list = list;
        selectedIndex = -1;
    }

}
