/*
 * Abstract list view whose rows are check items with a type code of -1 (disabled), 0 (selectable)
 * or 1 (selected), run in single- or multi-choice mode. A subclass supplies the row layout and the
 * adapter. Rows call clickMainView, which changes an item's type, updates the list of selected
 * positions and notifies the listener. setData must run before any click or refresh, because it
 * creates the adapter. After each change, onRefresh recounts every item and reports the counts and
 * an overall state to the listener.
 */
package cn.com.daltator.lib_widget.module.choice.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;

import cn.com.daltator.lib_widget.R;
import cn.com.daltator.lib_widget.base.BaseBMView;
import cn.com.daltator.lib_widget.base.BaseListAdapter;
import cn.com.daltator.lib_widget.module.choice.entity.BaseCheckItem;
import cn.com.daltator.lib_widget.module.choice.interf.CheckListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCheckListView<T extends BaseCheckItem> extends BaseBMView {

    /**
     * Positions of selected items, in the order they were selected and without duplicates;
     * getValues hands out this same list.
     */
    private List<Integer> valueList;
    private ListView listView;
    private BaseListAdapter<T> mAdapter;
    protected int layoutId;
    public boolean singleChoice;
    protected boolean checkDisable;

    private List<T> itemList;
    private CheckListener listener;

    public BaseCheckListView(Context context) {
        super(context);
        init(null);
    }

    public BaseCheckListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * The lists are created here because init runs from the constructors. initSettings runs before
     * attributes are read, so XML attributes override what a subclass sets there.
     */
    private void init(AttributeSet attrs) {
        if (itemList == null)
            itemList = new ArrayList<>();
        if (valueList == null)
            valueList = new ArrayList<>();
        initSettings();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bm_radio_list, this, true);
        listView = findViewById(R.id.list_view);
        initAttrs(attrs);
    }

    protected void initSettings() {

    }

    protected void initAttrs(AttributeSet attrs) {
        // The subclass layout is the default, and a check_item_layout attribute replaces it; only
        // attributes present in XML change the three fields.
        layoutId = getLayoutId();
        if (attrs == null)
            return;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BaseCheckListView);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.BaseCheckListView_check_item_layout) {
                layoutId = typedArray.getResourceId(attr, layoutId);
            } else if (attr == R.styleable.BaseCheckListView_check_single_choice) {
                singleChoice = typedArray.getBoolean(attr, singleChoice);
            } else if (attr == R.styleable.BaseCheckListView_check_disable) {
                checkDisable = typedArray.getBoolean(attr, checkDisable);
            }
        }
        typedArray.recycle();
    }

    protected abstract int getLayoutId();

    private void clickDisable(int position) {
        if (listener != null)
            listener.onClickDisable(this, position);
    }

    private void clickNormal(int position) {
        if (singleChoice) { // 单选 清除其他的所有选中 只留当前点击的
            for (int i = 0; i < itemList.size(); i++) {
                // Disabled items keep type -1, and every other item becomes 0 except the clicked
                // one. Example: types {1,-1,0} with a click on position 2 become {0,-1,1}.
                if (itemList.get(i).type != -1) {
                    if (i == position)
                        itemList.get(i).type = 1;
                    else
                        itemList.get(i).type = 0;
                }
            }
            // The old selection is dropped before addItem, so valueList ends up holding only the
            // clicked position.
            valueList.clear();
        } else { // 多选 只选中自己
            itemList.get(position).type = 1;
        }
        addItem(position);
        if (listener != null)
            listener.onSelected(this, position);
        onRefresh();
    }

    private void clickSelect(int position) {
        if (singleChoice) { // 单选 不允许取消选中
        } else {            // 多选 允许取消自己
            itemList.get(position).type = 0;
            removedItem(position);
            if (listener != null)
                listener.onCancel(this, position);
            onRefresh();
        }
    }

    private void addItem(int position) {
        if (!valueList.contains(position)) {
            valueList.add(position);
        }
    }

    /**
     * Removes by list index found with indexOf, so the entry equal to position goes, not the entry
     * at index position. Example: {4,1} minus position 1 leaves {4}.
     */
    private void removedItem(int position) {
        if (valueList != null && valueList.contains(position)) {
            int index = valueList.indexOf(position);
            if (index >= 0 && index < valueList.size()) {
                valueList.remove(index);
            }
        }
    }

    public final void setListener(CheckListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the items and rebuilds valueList from items whose type is already 1. getAdapter is
     * used only on the first call; later calls pass the new list to the existing adapter and
     * notify it.
     */
    public final void setData(List<T> dataList) {
        if (dataList == null)
            dataList = new ArrayList<>();
        valueList.clear();
        this.itemList = dataList;
        if (mAdapter == null) {
            mAdapter = getAdapter();
            mAdapter.setList(itemList);
            listView.setAdapter(mAdapter);
        } else {
            mAdapter.setList(dataList);
            mAdapter.notifyDataSetChanged();
        }
        // The true flag skips a second notify and adds each preselected position to the
        // just-cleared valueList.
        onRefresh(true);
    }

    protected abstract BaseListAdapter<T> getAdapter();

    public final List<Integer> getValues() {
        return valueList;
    }

    public final void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    /* 全选 */
    public final void selectAll() {
        // Does nothing in single-choice or disabled mode, or before setData. Selectable items
        // become selected, and their positions are appended in index order.
        if (checkDisable || itemList == null || mAdapter == null || singleChoice)
            return;
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).type == 0) {
                itemList.get(i).type = 1;
                addItem(i);
            }
        }
        onRefresh();
    }

    /* 重置 */
    public final void clearAll() {
        // Unlike selectAll, this also runs in single-choice mode; disabled items are left alone.
        if (checkDisable || itemList == null || mAdapter == null)
            return;
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).type == 1) {
                itemList.get(i).type = 0;
                removedItem(i);
            }
        }
        onRefresh();
    }

    /**
     * True when no item is left selectable but unselected, so an empty or fully disabled list also
     * counts.
     */
    public final boolean isSelectAll() {
        if (checkDisable || singleChoice || itemList == null)
            return false;
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).type == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Dispatches on the clicked item's current type. Objects that are not BaseCheckItem, and types
     * outside -1, 0 and 1, are ignored.
     */
    protected final void clickMainView(Object obj, int adapterPosition) {
        if (checkDisable)
            return;

        if (obj instanceof BaseCheckItem) {
            BaseCheckItem checkItem = (BaseCheckItem) obj;
            if (-1 == checkItem.type) {
                clickDisable(adapterPosition);
            } else if (checkItem.type == 0) {
                clickNormal(adapterPosition);
            } else if (1 == checkItem.type) {
                clickSelect(adapterPosition);
            }
        }
    }

    public final void setCheckDisable(boolean checkDisable) {
        this.checkDisable = checkDisable;
    }

    protected final void onRefresh() {
        onRefresh(false);
    }

    /**
     * Walks every item on each refresh; types outside -1, 0 and 1 fall into no count.
     */
    private void onRefresh(boolean isFromSetData) {
        if (!isFromSetData) {
            mAdapter.notifyDataSetChanged();
        }
        int selectCount = 0;
        int unSelectCount = 0;
        int disableCount = 0;
        int state = 0;
        for (int i = 0; i < itemList.size(); i++) {
            int type = itemList.get(i).type;
            switch (type) {
                case 1:// select
                    selectCount++;
                    if (isFromSetData)
                        addItem(i);
                    break;
                case 0:// can select
                    unSelectCount++;
                    break;
                case -1:// no select
                    disableCount++;
                    break;
            }
        }
        // The state is -1 when nothing is selected or selectable (including an empty list), 1 when
        // every item is selected or disabled, and 0 otherwise. Example: types {1,-1,0} give counts
        // of 1, 1 and 1, and state 0.
        if (selectCount == 0 && unSelectCount == 0)
            state = -1;
        else if (selectCount + disableCount == itemList.size()) {
            state = 1;
        }
        if (listener != null)
            listener.onRefresh(this, state, selectCount, unSelectCount, disableCount);
    }

}
