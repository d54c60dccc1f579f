/*
 * Fills each row of a BaseQuickAdapter through data binding: the row entity goes into the layout's
 * item variable and an optional ViewModel into vm. When an ObservableList is given, the
 * constructor registers a change listener on it and wraps the listener in a
 * ListCallbackWhileAttached. The listener is either the caller's callback or a built-in one that
 * turns list events into RecyclerView notify calls. The RecyclerView's attach and detach events
 * are then passed on to that wrapper.
 */
package cn.com.daltator.lib_common.databinding.list

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import cn.com.daltator.lib_common.BR

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BaseDataBindingAdapter<T>(
        private val itemBinding: Int,
        private val viewModel: ViewModel?,
        val items: ObservableList<T>? = null,
        callback: ObservableList.OnListChangedCallback<ObservableList<T>>? = null) :
        BaseQuickAdapter<T, BaseViewHolder>(itemBinding, items) {
    private var listCallback: ListCallbackWhileAttached<T>? = null

    /**
     * callback?.let ends with a Unit call, so it never yields null, and the elvis branch runs only
     * when no callback was given; a caller's callback replaces the built-in notifier rather than
     * adding to it.
     */
    init {
        items?.let {data ->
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

                            // notifyItemMoved covers one item only, so a block move, such as 3
                            // items from position 0 to 5, falls back to a full refresh.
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
                listCallback = ListCallbackWhileAttached(data, listener, this)
                data.addOnListChangedCallback(listener)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        // A null item skips binding and leaves the row's binding as it was. DataBindingUtil.bind
        // returns the view's existing binding when there is one, so recycled rows reuse it.
        item?.let { it ->
            DataBindingUtil.bind<ViewDataBinding>(holder.itemView)?.run {
                setVariable(BR.item, it)
                viewModel?.let {
                    setVariable(BR.vm, viewModel)
                }
                // Applies the new values now instead of on the next frame, so a recycled row does
                // not briefly show its previous item.
                executePendingBindings()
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
}
