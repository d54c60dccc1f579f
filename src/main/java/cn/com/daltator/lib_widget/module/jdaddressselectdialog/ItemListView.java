/*
 * Shows one level of choices from an Item as a vertical list and marks the highlighted row with a
 * colour and a check image. setData binds an Item and its tab index, restores the Item's
 * selectedIndex as the highlight and scrolls to it. A click on another row does not move the
 * highlight itself; it reports the tab index and the old and new indexes to
 * OnSelectedChangeListener. The highlight changes only through setChecked or setData.
 */
package cn.com.daltator.lib_widget.module.jdaddressselectdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.daltator.lib_widget.R;

/**
 * 条目选择列表
 */
public class ItemListView extends RecyclerView {


    private ItemAdapter adapter;
    private Item data;
    /**
     * Highlighted row, -1 for none; setData copies data.selectedIndex here, but setChecked does
     * not write back to the Item.
     */
    private int curPosition = -1;
    private OnSelectedChangeListener listener;
    private int normalItemColor;
    private int selectedItemColor;
    private int selectedItemPic;
    /**
     * Returned to the listener, so one listener can tell apart several lists.
     */
    private int tabPosition;


    public ItemListView(Context context) {
        this(context, null);
    }

    public ItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Sets default colours and image, which initAttrs can replace, and the vertical
     * LinearLayoutManager that the scroll runnable in setData casts to.
     */
    private void init() {
        normalItemColor = ItemListView.this.getResources().getColor(R.color.txt_999);
        selectedItemColor = ItemListView.this.getResources().getColor(R.color.txt_blue);
        selectedItemPic = R.mipmap.default_checked;
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(true);
        setLayoutManager(manager);
    }

    /**
     * The values apply at each row's next bind; nothing is refreshed here, so rows already shown
     * keep their old look until rebound.
     */
    public void initAttrs(int normalItemColor, int selectedItemColor, int selectedItemPic) {
        this.normalItemColor = normalItemColor;
        this.selectedItemColor = selectedItemColor;
        this.selectedItemPic = selectedItemPic;
    }

    public void setListener(OnSelectedChangeListener listener) {
        this.listener = listener;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * A null Item is ignored and the previous list stays shown; the adapter is created once and
     * reused for later Items.
     */
    public void setData(int tabPosition, Item data) {
        if (data == null) {
            return;
        }
        this.data = data;
        this.tabPosition = tabPosition;
        if (adapter == null) {
            adapter = new ItemAdapter();
            setAdapter(adapter);
        }
        curPosition = data.selectedIndex;
        adapter.notifyDataSetChanged();
        // Only a real selection scrolls, 100 ms later, putting that row at the top. The runnable
        // reads curPosition when it runs, so a setChecked within that delay changes the target.
        if (curPosition > -1) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(curPosition, 0);
                }
            }, 100);
        }
    }

    /**
     * Works as a toggle. With curPosition 2, setChecked(2) clears it to -1, setChecked(5) on a
     * four-entry list also clears it, and setChecked(1) highlights row 1. The call does nothing
     * until setData has supplied a list.
     */
    public void setChecked(int position) {
        if (adapter == null || data == null || data.list == null) {
            return;
        }
        if (position > -1 && position < data.list.size() && position != curPosition) {
            curPosition = position;
        } else {
            curPosition = -1;
        }
        adapter.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv;
        public TextView tv;
        public View main;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_selected);
            tv = itemView.findViewById(R.id.tv_item_name);
            main = itemView;
        }
    }

    class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_jd_select_view, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // On a null entry the recycled holder keeps whatever it last showed.
            if (data == null || data.list == null || data.list.get(position) == null) {
                return;
            }
            IItem iItem = data.list.get(position);
            holder.tv.setText(iItem.getDisplayName());
            // The check image is set on every row; its visibility alone decides where it shows.
            holder.iv.setImageResource(selectedItemPic);
            if (position == curPosition) {
                holder.tv.setTextColor(selectedItemColor);
                holder.iv.setVisibility(VISIBLE);
            } else {
                holder.tv.setTextColor(normalItemColor);
                holder.iv.setVisibility(GONE);
            }

            holder.tv.requestLayout();

            // The click handler reads the row index back from this tag.
            holder.main.setTag(R.id.tag_obj, position);
            holder.main.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (Integer) v.getTag(R.id.tag_obj);
                    // Clicking the highlighted row, or clicking with no listener set, does
                    // nothing; before may be -1.
                    if (curPosition != tag && listener != null) {
                        listener.onListItemSelectedChange(tabPosition, curPosition, tag);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is 0 until setData supplies an Item with a non-null list.
            return data != null && data.list != null ? data.list.size() : 0;
        }
    }

    /**
     * before is -1 when nothing was highlighted.
     */
    public interface OnSelectedChangeListener {
        void onListItemSelectedChange(int tabPosition, int before, int after);
    }

}
