package cn.com.daltator.libpulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 下拉刷新列表：SmartRefreshLayout 包一个 ListView，下拉时回调 OnRefreshListener，
 * 数据回来后调用 onRefreshComplete 收起头部。默认可下拉刷新，setPullToRefreshEnabled(false) 关闭。
 */
public class PullToRefreshListView extends SmartRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshListView view);
    }

    private final ListView listView;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setId(android.R.id.list);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setRefreshHeader(new MaterialHeader(context));
        setEnableLoadMore(false);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(layout -> listener.onRefresh(this));
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        setEnableRefresh(enabled);
    }

    public void onRefreshComplete() {
        finishRefresh();
    }
}
