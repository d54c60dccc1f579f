/*
 * Binds rows of a BaseMultiItemQuickAdapter, whose layout depends on each entity's item type,
 * putting the entity and an optional ViewModel into the layout through data binding. The
 * constructor first registers one layout per position of viewsList. Then, when an ObservableList
 * is given, it registers either the caller's callback or a built-in notifier on that list and
 * wraps it in a ListCallbackWhileAttached, which receives the RecyclerView's attach and detach
 * events.
 */
package cn.com.daltator.lib_common.databinding.list

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import cn.com.daltator.lib_common.BR

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

class BaseMultiDataBindingAdapter<T : MultiItemEntity>(
    private val viewsList: List<Int>,
    private val viewModel: ViewModel?,
    var items: ObservableList<T>? = null,
    callback: ObservableList.OnListChangedCallback<ObservableList<T>>? = null
) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(items) {
    private var listCallback: ListCallbackWhileAttached<T>? = null

    init {
        // The position in viewsList becomes the item type and the entry is that type's layout;
        // with two layouts, an entity whose getItemType returns 1 is shown with the second one.
        for ((index, viewType) in viewsList.withIndex()) {
            addItemType(index, viewType)
        }
        items?.let { data ->
            callback?.let {
                listCallback = ListCallbackWhileAttached(data, it, this)
                data.addOnListChangedCallback(it)
            } ?: let {
                val listener: ObservableList.OnListChangedCallback<ObservableList<T>> =
                    object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
                        override fun onChanged(sender: ObservableList<T>) {
                            notifyDataSetChanged()
                        }

                        override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
                            notifyItemRangeChanged(positionStart, itemCount)
                        }

                        override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
                            notifyItemRangeInserted(positionStart, itemCount)
                        }

                        // A one-item move maps to notifyItemMoved; a move of several items at once
                        // is reported as a full data set change.
                        override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) {
                            if (itemCount == 1) {
                                notifyItemMoved(fromPosition, toPosition)
                            } else {
                                notifyDataSetChanged()
                            }
                        }

                        override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
                            notifyItemRangeRemoved(positionStart, itemCount)
                        }
                    }
                // At this point items still holds the list received as data, so the listener is
                // registered on the same list the wrapper is given.
                this.items?.let {
                    it.addOnListChangedCallback(listener)
                }
                listCallback = ListCallbackWhileAttached(data, listener, this)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        listCallback?.attach(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        listCallback?.detach(recyclerView)
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        // Every item type is bound with the same item and vm variables, so a layout reads the row
        // only if it declares them; executePendingBindings applies the values before the row is
        // laid out.
        DataBindingUtil.bind<ViewDataBinding>(holder.itemView)?.run {
            setVariable(BR.item, item)
            viewModel?.let {
                setVariable(BR.vm, viewModel)
            }
            executePendingBindings()
        }
    }
}
