/*
 * An item decoration that converts spaceDp to pixels through LibPicDp2PxUtil on every offset
 * query. It adds that space to only one edge, chosen by type.
 */
package cn.com.valnelor.lib_picture.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.com.valnelor.lib_picture.utils.LibPicDp2PxUtil

/**
 * Adds space above the first item or below the last item of a RecyclerView.
 */
class SpaceHeaderOrFooterDecoration(
    val spaceDp: Float,
    val type: Type
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (type) {
            Type.HEADER -> {
                // Only adapter position 0 gets top space. Every other item is set to 0 explicitly.
                outRect.top = if (parent.getChildAdapterPosition(view) == 0)
                    LibPicDp2PxUtil.dip2px(parent.context, spaceDp).toInt()
                else
                    0
            }
            Type.FOOTER -> {
                // The last index is itemCount minus 1, so with 5 items only position 4 gets bottom
                // space. With no adapter, the index compared against is -1.
                outRect.bottom =
                    if (parent.getChildAdapterPosition(view) == ((parent.adapter?.itemCount
                            ?: 0) - 1)
                    )
                        LibPicDp2PxUtil.dip2px(parent.context, spaceDp).toInt()
                    else
                        0
            }
        }
    }

    enum class Type { HEADER, FOOTER }
}
