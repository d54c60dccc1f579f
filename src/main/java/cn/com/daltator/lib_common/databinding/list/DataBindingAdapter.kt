/*
 * Provides the data binding adapters that let a layout set up a RecyclerView from attributes, with
 * one entry point each for plain, sectioned and multi-type lists, each using its own attribute
 * names. Every entry point follows the same order. It installs a layout manager if the view has
 * none, creates a new adapter when nest is set or the bound list differs from the current
 * adapter's list, then adds the item decoration once. Since requireAll is false, any subset of
 * attributes can be set, and the missing ones are passed as null, false or 0.
 */
package cn.com.daltator.lib_common.databinding.list

import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.SectionEntity

import kotlin.jvm.JvmStatic

object DataBindingAdapter {

    @JvmStatic
    @BindingAdapter(
        "itemBinding",
        "items",
        "horizontal",
        "manager",
        "decoration",
        "viewModel",
        "callback",
        "gridManagerCount",
        "nest",
        requireAll = false
    )
    /**
     * Binds a single-layout list; itemBinding is the row layout resource that
     * BaseDataBindingAdapter hands to BaseQuickAdapter, not a variable id.
     */
    fun <T> itemBinding(
        view: RecyclerView,
        itemBinding: Int,
        items: ObservableList<T>?,
        horizontal: Boolean = false,
        manager: RecyclerView.LayoutManager?,
        decoration: RecyclerView.ItemDecoration?,
        viewModel: ViewModel?,
        callback: ObservableList.OnListChangedCallback<ObservableList<T>>? = null,
        gridManagerCount: Int = 0,
        nest: Boolean = false
    ) {
        //  如果layoutManager为空代表没有设置
        if (view.layoutManager == null) {
            //  设置recycleView类型
            view.layoutManager = manager ?: if (gridManagerCount > 0) {
                // An explicit manager wins, then a grid when gridManagerCount is positive, else a
                // linear list; a count of 3 with no manager gives a three-column grid. This runs
                // only while the view has no manager, so later changes to horizontal or the count
                // have no effect.
                GridLayoutManager(view.context, gridManagerCount)
            } else {
                LinearLayoutManager(view.context, if (horizontal) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL, false)
            }
        }
        // nest forces a fresh adapter on every binding pass. Otherwise a new one is made only when
        // items is non-null and either no adapter exists or its list is a different object.
        // Rebinding the same ObservableList keeps the adapter, whose listener already delivers
        // changes, and null items leave the current adapter in place.
        if (nest || (items != null && (view.adapter == null || items !== (view.adapter as BaseDataBindingAdapter<*>).data))) {
            // The old adapter drops its list callback when it is detached from the view.
            view.adapter = BaseDataBindingAdapter(
                itemBinding,
                viewModel,
                items,
                callback
            )
        }
        // Decorations are matched by identity, so repeated binding passes do not install the same
        // decoration twice and double its offsets.
        decoration?.let {
            var alreadyAdded = false
            for (i in 0 until view.itemDecorationCount) {
                if (view.getItemDecorationAt(i) === it) {
                    alreadyAdded = true
                    break
                }
            }
            if (!alreadyAdded) {
                view.addItemDecoration(it)
            }
        }
    }

    @JvmStatic
    @BindingAdapter(
        "sectionItemBinding",
        "sectionHead",
        "sectionItems",
        "sectionHorizontal",
        "sectionManager",
        "sectionDecoration",
        "sectionViewModel",
        "sectionCallback",
        "sectionGridManagerCount",
        "sectionNest",
        requireAll = false
    )
    /**
     * Same flow for sectioned lists: sectionHead is the header layout and itemBinding the item
     * layout, passed to BaseSectionQuickDBAdapter header first.
     */
    fun <T : SectionEntity<*>> sectionQuickItemBinding(
        view: RecyclerView,
        itemBinding: Int,
        sectionHead: Int,
        items: ObservableList<T>?,
        horizontal: Boolean = false,
        manager: RecyclerView.LayoutManager?,
        decoration: RecyclerView.ItemDecoration?,
        viewModel: ViewModel?,
        callback: ObservableList.OnListChangedCallback<ObservableList<T>>? = null,
        gridManagerCount: Int = 0,
        nest: Boolean = false
    ) {
        //  如果layoutManager为空代表没有设置
        if (view.layoutManager == null) {
            //  设置recycleView类型
            view.layoutManager = manager ?: if (gridManagerCount > 0) {
                GridLayoutManager(view.context, gridManagerCount)
            } else {
                LinearLayoutManager(view.context, if (horizontal) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL, false)
            }
        }
        // The current adapter's list is compared by identity, as in itemBinding.
        if (nest || (items != null && (view.adapter == null || items !== (view.adapter as BaseSectionQuickDBAdapter<*>).data))) {
            view.adapter = BaseSectionQuickDBAdapter(
                sectionHead, itemBinding,
                viewModel, items,
                callback
            )
        }
        decoration?.let {
            var alreadyAdded = false
            for (i in 0 until view.itemDecorationCount) {
                if (view.getItemDecorationAt(i) === it) {
                    alreadyAdded = true
                    break
                }
            }
            if (!alreadyAdded) {
                view.addItemDecoration(it)
            }
        }
    }

    @JvmStatic
    @BindingAdapter(
        "multiViewsList",
        "multiItems",
        "multiHorizontal",
        "multiManager",
        "multiDecoration",
        "multiViewModel",
        "multiCallback",
        "multiGridManagerCount",
        "multiNest",
        requireAll = false
    )
    /**
     * multiViewsList supplies one layout per item type, indexed by the type each MultiItemEntity
     * reports.
     */
    fun <T : MultiItemEntity> multiItemBinding(
        view: RecyclerView,
        multiViewsList: List<Int>?,
        multiItems: ObservableList<T>?,
        multiHorizontal: Boolean = true,
        multiManager: RecyclerView.LayoutManager?,
        multiDecoration: RecyclerView.ItemDecoration?,
        multiViewModel: ViewModel?,
        multiCallback: ObservableList.OnListChangedCallback<ObservableList<T>>? = null,
        multiGridManagerCount: Int = 0,
        multiNest: Boolean = false
    ) {
        setLayoutManager(view, multiManager, multiGridManagerCount, multiHorizontal)
        // Without layouts there is nothing to map item types to, so the function stops here; the
        // layout manager above is still installed, but the decoration is not added.
        if (multiViewsList == null) {
            return
        }
        // Unlike the other two entry points, this compares against the adapter's items property
        // rather than its data.
        if (multiNest ||
            (multiItems != null &&
                    (view.adapter == null ||
                            multiItems !== (view.adapter as BaseMultiDataBindingAdapter<*>).items))
        ) {
            view.adapter = BaseMultiDataBindingAdapter(
                multiViewsList,
                multiViewModel,
                multiItems,
                multiCallback
            )
        }
        multiDecoration?.let {
            var alreadyAdded = false
            var i = 0
            while (i < view.itemDecorationCount) {
                if (view.getItemDecorationAt(i) === it) {
                    alreadyAdded = true
                    break
                }
                ++i
            }
            if (!alreadyAdded) {
                view.addItemDecoration(it)
            }
        }
    }

    /**
     * Sets up the layout manager for multiItemBinding with the same precedence as the inline code
     * in the other two functions: an explicit manager, then a grid for a positive count, then a
     * linear list in the chosen orientation, and only when the view has no manager yet.
     */
    private fun setLayoutManager(
        view: RecyclerView,
        multiManager: RecyclerView.LayoutManager?,
        gridManagerCount: Int,
        multiHorizontal: Boolean
    ) {
        if (view.layoutManager == null) {
            view.layoutManager = multiManager ?: if (gridManagerCount > 0) {
                GridLayoutManager(view.context, gridManagerCount)
            } else {
                LinearLayoutManager(
                    view.context,
                    if (multiHorizontal) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL,
                    false
                )
            }
        }
    }

}
