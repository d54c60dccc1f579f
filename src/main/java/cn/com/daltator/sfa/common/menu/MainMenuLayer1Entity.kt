package cn.com.daltator.sfa.common.menu

import cn.com.daltator.sfa.api.model.UserRight

/**
 *
 *  类 名 称 ： MainMenuLayer1Entity
 *  内 容 摘 要 ：
 *  备       注 ：
 */
class MainMenuLayer1Entity(val groupId: String) {

    var type: String = "0"

    var title: String = ""

    // 从后端接口获取菜单json字符串转换过来的菜单
    val childMenus = arrayListOf<MainMenuLayer2Entity>()

    // 当前展开显示的子菜单，折叠时为空
    val showChildMenus = arrayListOf<MainMenuLayer2Entity>()


    class MainMenuLayer2Entity(val parentId: String) {
        var emptyMenu: Boolean = false
        var iconUrl: String = ""
        var menuName: String = ""

        var userRight: UserRight? = null
    }
}
