/*
 * Share target and photo data for a work order, with the base success fields; Serializable is
 * already inherited.
 */
package bluemoon.com.lib_x5.bean;

import java.io.Serializable;

public class WorkOrderItem extends BaseParam implements Serializable {
    public String name;                                     // 被分享方名称
    public String code;                                     // 被分享方 code码
    public String path;                                     // 分享的路径
    public String photoData;
}
