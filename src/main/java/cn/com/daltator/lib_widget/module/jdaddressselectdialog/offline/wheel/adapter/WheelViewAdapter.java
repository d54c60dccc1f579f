package cn.com.daltator.lib_widget.module.jdaddressselectdialog.offline.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies item views to a wheel by index; indexes run from 0 to getItemsCount() minus 1, and
 * getEmptyItem fills slots outside that range.
 */
public interface WheelViewAdapter {
    /**
     * item 的数量
     * @return item的数量
     */
     int getItemsCount();

    /**
     * 返回指定index上的item
     *
     * @param index 指定的index
     * @param convertView view组件
     * @param parent 父组件
     * @return index上的item view.
     */
     View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 返回空item
     *
     * @param convertView view组件
     * @param parent 父组件
     * @return the empty item
     */
     View getEmptyItem(View convertView, ViewGroup parent);
    
    /**
     * Register an observer that is called when adapter content changes.
     * 当adapter内容改变时注册监听者
     * @param observer the observer to notify of changes
     */
     void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer.
     * 当adapter内容改变时取消监听者
     * @param observer the observer to remove
     */
     void unregisterDataSetObserver(DataSetObserver observer);
}
