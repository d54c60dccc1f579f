/*
 * Keeps the picture selector's shared state in companion fields: loaded pictures, the selected
 * subset, the list adapter and paging counters. checkOperate toggles one picture's selection,
 * keeps selectNum as a contiguous 1-based order, enforces maxSelectCount and refreshes the adapter
 * after each accepted change. removeAllReferences clears the lists and adapter but leaves
 * currentOffset and picCount unchanged.
 */
package cn.com.valnelor.lib_picture.utils

import android.content.Context
import android.widget.Toast
import cn.com.valnelor.lib_picture.adapter.PictureSelectAdapter
import cn.com.valnelor.lib_picture.bean.ImageBean
import cn.com.valnelor.lib_picture.bean.LibPicConfig

class LibPicDataHolder {
    companion object {
        var picData: java.util.ArrayList<ImageBean>? = null
        var selectedImages: java.util.ArrayList<ImageBean>? = null
        var picListAdapter: PictureSelectAdapter? = null
        var currentOffset: Int = 0//当前已加载的数量
        var picCount: Int = 0//数据总量

        fun removeAllReferences() {
            picData = null
            selectedImages = null
            picListAdapter = null
        }

        fun checkOperate(context: Context, position: Int, picConfig: LibPicConfig, showTipToast: Boolean = true): Boolean {
            // Returns false, changing nothing, when data is missing or the position is out of
            // range.
            if (picData.isNullOrEmpty() || position < 0 || position >= (picData?.size ?: 0)) return false
            var imgBean = picData?.get(position)
            imgBean ?: return false

            if (imgBean.selected) {
                imgBean.selected = false
                selectedImages?.remove(imgBean)
                // Renumbers the remaining selections: with A=1, B=2, C=3, removing B leaves A=1,
                // C=2.
                var tempIndex = 0
                selectedImages?.forEach {
                    it.selectNum = ++tempIndex
                }
            } else {
                if ((selectedImages?.size ?: 0) >= picConfig.maxSelectCount) {
                    // With a limit of 1, a new tap replaces the old selection instead of being
                    // refused.
                    if (picConfig.maxSelectCount == 1) {
                        //取消之前选中的
                        val tempImg = selectedImages?.get(0)
                        tempImg?.selected = false
                        selectedImages?.clear()
                        //保存当前选中的
                        imgBean.selected = true
                        imgBean.positionInDataWhenSelected = position
                        imgBean.selectNum = (selectedImages?.size ?: 0) + 1
                        selectedImages?.add(imgBean)
                        picListAdapter?.notifyDataSetChanged()
                        return true
                    }
                    // Otherwise the tap is refused, with a toast only when showTipToast is true.
                    if (showTipToast) {
                        Toast.makeText(context, "最多只能选择${picConfig.maxSelectCount}张", Toast.LENGTH_SHORT)
                            .show()
                    }
                    return false
                }
                imgBean.selected = true
                imgBean.positionInDataWhenSelected = position
                // The new picture takes the next number, e.g. 3 when two are already selected.
                imgBean.selectNum = (selectedImages?.size ?: 0) + 1
                selectedImages?.add(imgBean)
            }
            picListAdapter?.notifyDataSetChanged()
            return true
        }
    }
}
