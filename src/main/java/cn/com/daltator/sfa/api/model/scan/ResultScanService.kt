package cn.com.daltator.sfa.api.model.scan

import cn.com.daltator.lib_module.bean.ResultBase

/**
 * 扫码服务接口ResultBean
 */
class ResultScanService : ResultBase() {

    /**
     * 可绑定的关系列表，为空时无需绑定
     */
    var internalJsonData: List<InternalJsonDataEntity>? = null

    /**
     * 可绑定的关系
     */
    class InternalJsonDataEntity {
        /** 关系编码（绑定时提交） */
        var relation: String? = null

        /** 关系名称（列表显示） */
        var relationName: String = ""

        /** 是否选中（仅本地使用） */
        var isSelected: Boolean = false
    }
}
