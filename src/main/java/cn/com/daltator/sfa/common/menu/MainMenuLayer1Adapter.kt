/*
 * Shows top-level menu groups, each hosting a nested four-column grid of its visible child menus
 * through MainMenuLayer2Adapter. Expansion state lives in each entity's showChildMenus, where
 * empty means collapsed. Tapping a group header toggles that list, redraws the whole adapter and
 * stores the state through ClientStateManager keyed by groupId; tapping a type "1" group does
 * nothing.
 */
package cn.com.daltator.sfa.common.menu

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.daltator.lib_module.ClientStateManager
import cn.com.daltator.sfa.R

/**
 *
 *
 * 类 名 称 ： MainMenuLayer1Adapter
 * 内 容 摘 要 ：
 * 备       注 ：
 */
class MainMenuLayer1Adapter(val data: List<MainMenuLayer1Entity>) : RecyclerView.Adapter<MainMenuLayer1Adapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_main_menu_layer_1, parent, false)
        return ViewHolder(this, view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = data[position]
        holder.tvMenuTitle.text = entity.title

        // Both flags are fixed false, so tip and divider are hidden on every bind and only the
        // empty-group branch below shows them; resetting here matters because holders are reused.
        val showNoRecentMenuTip = false
        holder.tvNoRecentMenuTip.visibility = if (showNoRecentMenuTip) View.VISIBLE else View.GONE

        // 底部分割线
        val showBottomDivider = false
        holder.vDivider.visibility = if (showBottomDivider) View.VISIBLE else View.GONE

        if (entity.type == "1") {// 最近使用
            holder.vMenuTitle.setBackgroundColor(Color.TRANSPARENT)
            holder.ivMenuTitle.visibility = View.INVISIBLE// 父菜单的折叠、展开按钮隐藏
        } else {// 普通的菜单
            holder.vMenuTitle.setBackgroundColor(0xFFEDF2FF.toInt())//#EDF2FF
            holder.ivMenuTitle.visibility = View.VISIBLE
        }

        // 父菜单的展开、折叠按钮
        if (entity.showChildMenus.isEmpty()) {
            holder.ivMenuTitle.rotation = -90f
            holder.vDivider.visibility = View.VISIBLE
            if (entity.type == "1") {
                holder.tvNoRecentMenuTip.visibility = View.VISIBLE
            }
        } else {
            holder.ivMenuTitle.rotation = 0f
        }

        // 适配子菜单
        holder.rvMenu.adapter = MainMenuLayer2Adapter(entity.showChildMenus)
        holder.rvMenu.layoutManager = GridLayoutManager(holder.rvMenu.context, 4)

        // 父菜单可以展开+折叠
        holder.vMenuTitle.setOnClickListener {
            if (entity.type == "1") {// 最近使用一定是展开的
                return@setOnClickListener
            }
            // Collapsed with children: copy them in and save true; collapsed without children:
            // stay collapsed and save false; expanded: clear the list and save false.
            var expand: Boolean = true // 展开
            if (entity.showChildMenus.isEmpty()) {
                if (entity.childMenus.isNotEmpty()) {
                    entity.showChildMenus.addAll(entity.childMenus)
                } else {
                    // 没有子菜单
                    expand = false
                }
            } else {
                expand = false
                entity.showChildMenus.clear()
            }
            // Refreshes every row rather than just this one, so the bind above recomputes arrow,
            // divider and child grid.
            holder.adapter.notifyDataSetChanged()
            ClientStateManager.saveMenuStatusToCache(entity.groupId, expand)
        }
    }

    class ViewHolder(val adapter: MainMenuLayer1Adapter, view: View) : RecyclerView.ViewHolder(view) {
        val vMenuTitle: View = view.findViewById(R.id.v_menu_title)

        val tvMenuTitle: TextView = view.findViewById(R.id.tv_menu_title)

        val ivMenuTitle: ImageView = view.findViewById(R.id.iv_menu_title)

        val rvMenu: RecyclerView = view.findViewById(R.id.rv_menu)

        val vDivider: View = view.findViewById(R.id.v_divider)

        val tvNoRecentMenuTip: View = view.findViewById(R.id.tv_no_recent_menu_tip)
    }

}
