package cn.com.daltator.lib_widget.module.jdaddressselectdialog.offline.wheel;

/**
 * Callback fired by a wheel when its current item index changes; values are item indexes, not
 * adapter data.
 */
public interface OnWheelChangedListener {

    /**
     * 当监听到wheelview的实例发生改变时的listener
     *
     * @param wheel    the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */    void onChanged(WheelView wheel, int oldValue, int newValue);
}
