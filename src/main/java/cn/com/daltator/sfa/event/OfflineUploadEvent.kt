/*
 * Mutable progress event for one offline picture upload, with failure and end flags.
 */
package cn.com.daltator.sfa.event

import cn.com.daltator.sfa.db.entity.OfflinePicEntity

/**
 *
 * 离线图片上传进度事件
 */
class OfflineUploadEvent (var info: OfflinePicEntity?=null,
                           var progress: Int=0, // 上传进度
                           var fail:Boolean=false) {

    var uploadEnd:Boolean=false

}
