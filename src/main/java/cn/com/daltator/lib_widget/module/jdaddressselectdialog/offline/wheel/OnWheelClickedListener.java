package cn.com.daltator.lib_widget.module.jdaddressselectdialog.offline.wheel;

/**
 * Callback for a tap on a wheel item; itemIndex is the adapter index of the tapped item.
 */
public interface OnWheelClickedListener {

    /**
     * 当监听到wheelview的实例单击事件
     * 
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
