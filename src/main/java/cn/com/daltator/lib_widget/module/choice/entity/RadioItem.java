/*
 * Check item that also carries a value object and display text, passing its type to BaseCheckItem.
 */
package cn.com.daltator.lib_widget.module.choice.entity;

public class RadioItem extends BaseCheckItem {

    public Object value;
    public CharSequence text;

    public RadioItem(Object value, CharSequence text, int type) {
        super(type);
        this.value = value;
        this.text = text;
    }

}
