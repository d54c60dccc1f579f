/*
 * Displays a list of images in a RecyclerView, optionally hiding the first entry of data by
 * shifting every adapter position forward by one, with onBindViewHolder and getItemCount applying
 * the same offset. Each bind loads the picture with Coil with caching turned off, so images are
 * fetched again whenever a row is rebound.
 */
package cn.com.valnelor.lib_picture.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.com.valnelor.lib_picture.R
import cn.com.valnelor.lib_picture.bean.ImageBean

import coil.load
import coil.request.CachePolicy

import java.io.File

class PicturePreviewAdapter(val data: List<ImageBean>, val removeFirstItem: Boolean) :
    RecyclerView.Adapter<PicturePreviewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bm_picture_preview, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With removeFirstItem set, adapter position 0 reads data[1] and position 2 reads data[3],
        // so data[0] is never shown.
        val item = if (removeFirstItem) {
            data[position + 1]
        } else {
            data[position]
        }

        when {
            // A path starting with "/" is loaded as a local File with every Coil cache disabled.
            item.path.startsWith("/") -> {
                val file = File(item.path)
                holder.ivImage.load(file) {
                    diskCachePolicy(CachePolicy.DISABLED)
                    memoryCachePolicy(CachePolicy.DISABLED)
                    networkCachePolicy(CachePolicy.DISABLED)
                    error(R.mipmap.picture_icon_data_error)
                    placeholder(R.mipmap.picture_icon_placeholder)
                }
            }
            else -> {
                // Any other path is handed to Coil as a string, and only its network cache is
                // enabled.
                holder.ivImage.load(item.path) {
                    diskCachePolicy(CachePolicy.DISABLED)
                    memoryCachePolicy(CachePolicy.DISABLED)
                    networkCachePolicy(CachePolicy.ENABLED)
                    error(R.mipmap.picture_icon_data_error)
                    placeholder(R.mipmap.picture_icon_placeholder)
                }
            }
        }
    }

    /**
     * Drops one from the count to match the shift in onBindViewHolder, so 5 entries give 4 rows.
     */
    override fun getItemCount(): Int = if (removeFirstItem) {
        data.size - 1
    } else {
        data.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImage: ImageView = view.findViewById(R.id.iv_image_preview)
    }

}
