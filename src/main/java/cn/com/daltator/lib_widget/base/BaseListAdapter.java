package cn.com.daltator.lib_widget.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类
 * Holds the rows shown; subclasses build each row in getView. The list is kept by reference, so
 * call notifyDataSetChanged after changing it.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // Throws if the list was never set or position is out of range; only getCount treats a
        // missing list as empty.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when rows move.
        return position;
    }
}
