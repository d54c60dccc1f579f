/*
 * Shows each relation entity as a row with its relationName and an icon picked from isSelected.
 * The adapter keeps no selection of its own: a tap only reports the row position to
 * itemClickListener, and the owner flips the flags in the shared list and refreshes.
 */
package cn.com.daltator.sfa.module.scan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.daltator.sfa.R
import cn.com.daltator.sfa.api.model.scan.ResultScanService

/**
 * The list is read in place, not copied, so changes made by the owner appear after a notify.
 */
class RelationshipBindAdapter(val context: Context, val data: List<ResultScanService.InternalJsonDataEntity>) :
    RecyclerView.Adapter<RelationshipBindAdapter.ViewHolder>() {

    class ViewHolder(val adapter: RelationshipBindAdapter, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val ivChoose: ImageView = itemView.findViewById(R.id.iv_choose)
        val tvRelation: TextView = itemView.findViewById(R.id.tv_relation)

        init {
            itemView.setOnClickListener {
                adapter.itemClickListener?.invoke(layoutPosition)
            }
        }
    }

    /**
     * Only setItemClickListener can assign this; null makes row taps do nothing.
     */
    var itemClickListener: ((Int) -> Unit)? = null
        private set

    fun setItemClickListener(itemClickListener: ((Int) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_bind_relation_choose, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cur = data[position]
        holder.tvRelation.text = cur.relationName
        // Both branches set an icon, so a recycled row never keeps the previous row's state.
        if (cur.isSelected) {
            holder.ivChoose.setImageResource(R.mipmap.icon_select_selected)
        } else {
            holder.ivChoose.setImageResource(R.mipmap.icon_select_normal)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
