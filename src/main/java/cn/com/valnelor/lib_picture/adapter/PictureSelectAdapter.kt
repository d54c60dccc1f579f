/*
 * Shows a grid of pictures for selection, where an entry whose path is "code_camera" is drawn as a
 * camera tile instead of an image. Taps are passed to an optional OnItemClickListener as the bound
 * position: a tap on the image goes to onItemClick, and a tap on the selection mark goes to
 * onItemSelectClick. The selection mark depends on picConfig.maxSelectCount, so picConfig should
 * be set before binding. Without it, no mark is shown.
 */
package cn.com.valnelor.lib_picture.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.valnelor.lib_picture.R
import cn.com.valnelor.lib_picture.bean.ImageBean
import cn.com.valnelor.lib_picture.bean.LibPicConfig

import coil.load
import coil.request.CachePolicy

import java.io.File

class PictureSelectAdapter(val data: List<ImageBean>) :
    RecyclerView.Adapter<PictureSelectAdapter.ViewHolder>() {

    var itemClickListener: OnItemClickListener? = null

    var picConfig: LibPicConfig? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(this, LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bm_picture_select, parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // Returns before any listener or visibility change, so such a row keeps whatever its
        // recycled holder last showed.
        if (item == null || item.path == null) {
            return
        }

        // Each listener captures the position at bind time, so it reports that index into data.
        holder.ivSelected.setOnClickListener {
            itemClickListener?.onItemSelectClick(position)
        }

        holder.vChoose.setOnClickListener {
            itemClickListener?.onItemSelectClick(position)
        }

        holder.ivImage.setOnClickListener {
            itemClickListener?.onItemClick(position)
        }

        // Both marks are hidden first because holders are recycled and may still show a previous
        // item's state.
        holder.vChoose.visibility = View.INVISIBLE
        holder.ivSelected.visibility = View.INVISIBLE

        // Entry that stands for the camera instead of a picture
        if (item.path == "code_camera") {
            // The camera tile is centred and drawn on a grey background, and it never gets a
            // selection mark.
            holder.ivImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
            holder.ivImage.load(R.mipmap.picture_icon_camera) {
                diskCachePolicy(CachePolicy.DISABLED)
                memoryCachePolicy(CachePolicy.ENABLED)
                networkCachePolicy(CachePolicy.DISABLED)
            }
            holder.ivImage.setBackgroundColor(0xff999999.toInt())
        } else {
            // Clears the grey background that a holder may keep from an earlier camera tile.
            holder.ivImage.setBackgroundColor(0x0)

            // A null picConfig gives 0, which hides both selection marks.
            val maxSelectCount = holder.adapter.picConfig?.maxSelectCount ?: 0
            if (maxSelectCount > 0) {
                if (item.selected) {
                    // For example, with maxSelectCount 9 an item with selectNum 3 shows a numbered
                    // badge reading "3", while with maxSelectCount 1 it shows only the selected
                    // icon.
                    if (maxSelectCount > 1) {
                        holder.vChoose.visibility = View.VISIBLE
                        holder.tvChoose.text = "${item.selectNum}"
                    } else {
                        holder.ivSelected.visibility = View.VISIBLE
                        holder.ivSelected.setImageResource(R.mipmap.picture_icon_sel)
                    }
                } else {
                    // An unselected item shows the empty mark whenever selection is enabled.
                    holder.ivSelected.setImageResource(R.mipmap.picture_icon_org_normal)
                    holder.ivSelected.visibility = View.VISIBLE
                }
            }

            // Resets the scale type, since the camera tile sets CENTER_INSIDE on the same view.
            holder.ivImage.scaleType = ImageView.ScaleType.CENTER_CROP

            when {
                // Local paths starting with "/" load as files. Other paths go to Coil as strings,
                // and both use only the memory cache.
                item.path.startsWith("/") -> {
                    val file = File(item.path)
                    holder.ivImage.load(file) {
                        diskCachePolicy(CachePolicy.DISABLED)
                        memoryCachePolicy(CachePolicy.ENABLED)
                        networkCachePolicy(CachePolicy.DISABLED)
                        error(R.mipmap.picture_icon_data_error)
                        placeholder(R.mipmap.picture_icon_placeholder)
                    }
                }
                else -> {
                    holder.ivImage.load(item.path) {
                        diskCachePolicy(CachePolicy.DISABLED)
                        memoryCachePolicy(CachePolicy.ENABLED)
                        networkCachePolicy(CachePolicy.DISABLED)
                        error(R.mipmap.picture_icon_data_error)
                        placeholder(R.mipmap.picture_icon_placeholder)
                    }
                }
            }
        }
    }

    /**
     * The count includes the camera entry and any entries skipped in onBindViewHolder.
     */
    override fun getItemCount(): Int = data.size

    /**
     * The holder keeps its adapter so binding can read picConfig through it.
     */
    class ViewHolder(val adapter: PictureSelectAdapter, view: View) : RecyclerView.ViewHolder(view) {
        val ivImage: ImageView = view.findViewById(R.id.iv_image)
        val ivSelected: ImageView = view.findViewById(R.id.iv_selected)
        val vChoose: View = view.findViewById(R.id.v_choose)
        val tvChoose: TextView = view.findViewById(R.id.tv_choose)
    }

    /**
     * Listener for taps on a row, which get the position bound to that row.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onItemSelectClick(position: Int)
    }
}
