/*
 * Binds the rows of a BaseSectionQuickAdapter, both section headers and ordinary items, through
 * data binding, setting the row entity as item and an optional ViewModel as vm. Header rows use
 * sectionHeadResId and other rows use layoutResId. When an ObservableList is given, a change
 * listener is registered on it, either the caller's or a built-in notifier. That listener is
 * wrapped in a ListCallbackWhileAttached, which receives the RecyclerView's attach and detach
 * events.
 */
package cn.com.daltator.lib_common.databinding.list

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import cn.com.daltator.lib_common.BR

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.SectionEntity

/**
 * The header layout comes before the item layout here, the reverse of the base class constructor,
 * which is called with them swapped; DataBindingAdapter passes sectionHead first to match.
 */
class BaseSectionQuickDBAdapter<T : SectionEntity<*>>(
    private val sectionHeadResId: Int,
    private val layoutResId: Int,
    private val viewModel: ViewModel?,
    val items: ObservableList<T>? = null,
    callback: ObservableList.OnListChangedCallback<ObservableList<T>>? = null
) : BaseSectionQuickAdapter<T, BaseViewHolder>(layoutResId, sectionHeadResId, items) {
    private var listCallback: ListCallbackWhileAttached<T>? = null

    /**
     * With a callback supplied, only that callback is registered, and it alone must pass changes
     * to the adapter; otherwise the anonymous listener below does it.
     */
    init {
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

                        // Single-item moves map to notifyItemMoved and larger block moves to a
                        // full refresh.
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

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        listCallback?.attach(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        listCallback?.detach(recyclerView)
    }

    /**
     * Headers go through the same convert, so a header layout also receives the section entity as
     * item and the ViewModel as vm; helper is asserted non-null.
     */
    override fun convertHead(helper: BaseViewHolder?, item: T) {
        convert(helper!!, item)
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        // getBinding only finds a binding that was already created for the view, so one is bound
        // here when none exists yet.
        (DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
            ?: DataBindingUtil.bind<ViewDataBinding>(holder.itemView))?.run {
            setVariable(BR.item, item)
            viewModel?.let {
                setVariable(BR.vm, viewModel)
            }
            executePendingBindings()
        }
    }
}
