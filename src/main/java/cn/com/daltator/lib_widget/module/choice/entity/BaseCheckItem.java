/*
 * Holds the selection type code that check list views read and change.
 */
package cn.com.daltator.lib_widget.module.choice.entity;

public class BaseCheckItem {

    /**
     * -1 不能选择   1 已选择  0 可以选择
     */
    public int type;

    public BaseCheckItem(int type) {
        this.type = type;
    }
}
