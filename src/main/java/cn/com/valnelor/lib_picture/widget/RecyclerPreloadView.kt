package cn.com.valnelor.lib_picture.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that asks for the next page before the end is reached: while scrolling down, the
 * listener runs each time the last visible item is within PRELOAD_COUNT items of the end.
 */
class RecyclerPreloadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        /*距离末尾多少项时开始预加载*/
        private const val PRELOAD_COUNT = 20
    }

    private var onRecyclerViewPreloadListener: (() -> Unit)? = null

    fun setOnRecyclerViewPreloadListener(listener: (() -> Unit)?) {
        onRecyclerViewPreloadListener = listener
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // Only downward scrolls count; the caller ignores repeated calls while a page is loading.
        if (dy <= 0) return
        // GridLayoutManager is a LinearLayoutManager, so the grid is covered here.
        val lastVisiblePosition =
            (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        val itemCount = adapter?.itemCount ?: 0
        if (lastVisiblePosition >= itemCount - 1 - PRELOAD_COUNT) {
            onRecyclerViewPreloadListener?.invoke()
        }
    }
}
