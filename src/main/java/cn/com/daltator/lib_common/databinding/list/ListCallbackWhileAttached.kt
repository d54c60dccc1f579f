package cn.com.daltator.lib_common.databinding.list

import android.view.View
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps an adapter's callback on its observable list only while the adapter's RecyclerView is in a
 * window, so a list that outlives its screen (a view model's) does not hold the adapter and the old
 * views. Back in a window, the adapter is refreshed for the changes it missed.
 */
class ListCallbackWhileAttached<T>(
    private val items: ObservableList<T>,
    private val callback: ObservableList.OnListChangedCallback<ObservableList<T>>,
    private val adapter: RecyclerView.Adapter<*>
) : View.OnAttachStateChangeListener {

    fun attach(recyclerView: RecyclerView) {
        recyclerView.addOnAttachStateChangeListener(this)
        // The callback is added at once, because onViewAttachedToWindow does not fire for a view
        // that is already attached.
        items.addOnListChangedCallback(callback)
    }

    fun detach(recyclerView: RecyclerView) {
        // Removing the listener first keeps a later window attach from adding the callback back.
        recyclerView.removeOnAttachStateChangeListener(this)
        items.removeOnListChangedCallback(callback)
    }

    override fun onViewAttachedToWindow(v: View) {
        items.addOnListChangedCallback(callback)
        // Changes made while detached were never delivered, so the whole list is refreshed.
        adapter.notifyDataSetChanged()
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Once removed, the list holds no reference to the adapter.
        items.removeOnListChangedCallback(callback)
    }
}
