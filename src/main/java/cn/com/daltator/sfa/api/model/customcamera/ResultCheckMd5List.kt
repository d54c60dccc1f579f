package cn.com.daltator.sfa.api.model.customcamera

import cn.com.daltator.lib_module.bean.ResultBase

/**
 *
 *
 * 类 名 称 ： ResultCheckMd5List
 * 内 容 摘 要 ： 校验图片md5接口ResultBean
 * 备       注 ： data 为已使用过的图片md5，为空表示全部可上传
 */
class ResultCheckMd5List : ResultBase() {

    /**
     * Nullable: a missing key leaves this null, not an empty array.
     */
    var data: Array<String>? = null

}
