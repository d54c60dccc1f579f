package cn.com.daltator.lib_widget.module.jdaddressselectdialog.offline.wheel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字滚轮的适配器
 * Every item, empty ones included, is inflated from itemResource, whose root must be a TextView;
 * subclasses give the count and the text of each index.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResource;
    private List<DataSetObserver> datasetObservers;

    public AbstractWheelTextAdapter(Context context, int itemResource) {
        this.context = context;
        this.itemResource = itemResource;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 返回指定index上的文字
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(itemResource, parent, false);
        }
        ((TextView) convertView).setText(getItemText(index));
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemResource, parent, false);
        }
        ((TextView) convertView).setText("");
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (datasetObservers == null) {
            datasetObservers = new ArrayList<>();
        }
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            datasetObservers.remove(observer);
        }
    }
}
