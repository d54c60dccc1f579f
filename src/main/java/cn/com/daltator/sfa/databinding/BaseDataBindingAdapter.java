/*
 * Adapts an ObservableList to a RecyclerView, inflating one data-binding layout per row and
 * setting its item, index, act and isLast variables. A list-change callback built in the
 * constructor turns each list event into the matching RecyclerView notification. Attach and detach
 * events are passed on to a ListCallbackWhileAttached that wraps that callback.
 */
package cn.com.daltator.sfa.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.daltator.lib_common.databinding.list.ListCallbackWhileAttached;
import cn.com.daltator.sfa.BR;

public class BaseDataBindingAdapter<T> extends RecyclerView.Adapter {
    /**
     * This is the layout resource inflated for every row; all rows share one view type.
     */
    private int itemBinding;
    private ObservableList<T> items;
    private Activity act;
    private ListCallbackWhileAttached<T> listCallback;

    public BaseDataBindingAdapter(@LayoutRes int itemBinding, ObservableList<T> items, Activity act) {
        this.itemBinding = itemBinding;
        this.items = items;
        this.act = act;
        // With a null list no callback is made, listCallback stays null, and the adapter shows
        // zero rows.
        if (items != null) {
            ObservableList.OnListChangedCallback<ObservableList<T>> callback = new ObservableList.OnListChangedCallback<ObservableList<T>>() {
                @Override
                public void onChanged(ObservableList<T> sender) {
                    notifyDataSetChanged();
                }
                @Override
                public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
                    // Only the first position of the changed range is refreshed, whatever
                    // itemCount is.
                    notifyItemChanged(positionStart);
                }
                @Override
                public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                    // Example: with 3 items, appending 2 at position 3 gives 3 + 2 == 5 == size,
                    // so row 2 is refreshed and can rebind isLast to false. An insert at position
                    // 0 or in the middle skips this.
                    if (positionStart > 0 && positionStart + itemCount == sender.size()) {
                        notifyItemChanged(positionStart - 1);
                    }
                }
                @Override
                public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
                    // A single moved item gets a move notification; a block of several items falls
                    // back to a full refresh.
                    if (itemCount == 1) {
                        notifyItemMoved(fromPosition, toPosition);
                    } else {
                        notifyDataSetChanged();
                    }
                }
                @Override
                public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }
            };
            listCallback = new ListCallbackWhileAttached<>(items, callback, this);
            // The callback is given to the wrapper and also added to the list here, when the
            // adapter is created.
            items.addOnListChangedCallback(callback);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (listCallback != null) {
            listCallback.attach(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (listCallback != null) {
            listCallback.detach(recyclerView);
        }
    }

    public ObservableList<T> getItems() {
        return items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to itself.
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                itemBinding, parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates BaseViewHolder instances.
        ViewDataBinding binding = ((BaseViewHolder) holder).getBinding();
        // items.get assumes a non-null list, which holds whenever rows exist, since getItemCount
        // reports 0 for a null list.
        binding.setVariable(BR.item, items.get(position));
        binding.setVariable(BR.index, position);
        // With a null act, the act variable is not set and keeps whatever value the recycled
        // binding had before.
        if (act != null) {
            binding.setVariable(BR.act, act);
        }
        // For example, with 3 items only position 2 gets isLast = true.
        binding.setVariable(BR.isLast, position == items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        protected ViewDataBinding binding;

        public BaseViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

}
