/*
 * Binds one row of sub-menus under a parent menu in a RecyclerView. Each entity is either a
 * placeholder or a real menu. A real menu shows its name, its icon through the coil load extension
 * and an unread badge from its UserRight, and passes clicks to MenuManager with the MainActivity
 * taken from the view's context.
 */
package cn.com.daltator.sfa.common.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.daltator.sfa.MainActivity
import cn.com.daltator.sfa.R

import coil.load

/**
 * 类 名 称 ： MainMenuLayer2Adapter
 * 内 容 摘 要 ： 父菜单下的子菜单（每行4个）
 */
class MainMenuLayer2Adapter(val data: List<MainMenuLayer1Entity.MainMenuLayer2Entity>) : RecyclerView.Adapter<MainMenuLayer2Adapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_main_menu_layer_2, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Views are recycled, so every branch sets visibility and the click listener anew and leaves
     * no state from an earlier item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = data[position]
        // 补位的空菜单不显示内容、不可点击
        if (entity.emptyMenu) {
            // INVISIBLE, not GONE, so the placeholder still takes up its cell and later items keep
            // their columns.
            holder.itemView.visibility = View.INVISIBLE
            // Clears any listener left from a recycled real menu, so the empty cell cannot be
            // tapped.
            holder.itemView.setOnClickListener(null)
            return
        }
        // Resets visibility, because this holder may last have shown a placeholder.
        holder.itemView.visibility = View.VISIBLE
        holder.tvMenuName.text = entity.menuName
        holder.ivMenuIcon.load(entity.iconUrl)

        // 未读数
        val amount = entity.userRight?.amount ?: 0L
        // A missing userRight counts as 0 and hides the badge.
        if (amount > 0) {
            holder.tvAmount.visibility = View.VISIBLE
            // Caps the badge text: 100 or more shows "99+", so 150 shows "99+" and 42 shows "42".
            holder.tvAmount.text = if (amount > 99) "99+" else amount.toString()
        } else {
            holder.tvAmount.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            // If the context is not a MainActivity the click does nothing.
            val activity = it.context as? MainActivity ?: return@setOnClickListener
            MenuManager.getInstance().onClickMenu(activity, entity.userRight)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivMenuIcon: ImageView = view.findViewById(R.id.iv_menu_icon)

        val tvMenuName: TextView = view.findViewById(R.id.tv_menu_name)

        val tvAmount: TextView = view.findViewById(R.id.tv_amount)
    }
}
