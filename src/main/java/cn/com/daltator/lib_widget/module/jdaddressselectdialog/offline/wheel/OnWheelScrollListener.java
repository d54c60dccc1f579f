package cn.com.daltator.lib_widget.module.jdaddressselectdialog.offline.wheel;

/**
 * Paired callbacks bracketing one scroll gesture of a wheel, started before finished.
 */
public interface OnWheelScrollListener {
    /**
     * 当监听到wheelview的实例开始滚动时触发的事件
     * 
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * 当监听到wheelview的实例停止滚动时触发的事件
     * 
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
