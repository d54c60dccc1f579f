/*
 * Packs an ID-card recognition result into a ResultBase for the H5 page, filling only the fields
 * that belong to the scanned side.
 */
package cn.com.daltator.sfa.api.model.scan;

import cn.com.daltator.cardocr.lib.bean.IdCardInfo;
import cn.com.daltator.lib_module.bean.ResultBase;

/**
 * 身份证识别结果（回传给H5）：人像面带姓名至身份证号，国徽面带签发机关和有效期限；
 * 没有识别结果时isSuccess为false
 */
public class ResultIDCard extends ResultBase {

    private boolean isFront;        // 是否人像面
    private String name;            // 姓名
    private String sex;             // 性别
    private String nation;          // 民族
    private String birth;           // 出生
    private String address;         // 住址
    private String idNumber;        // 公民身份号码
    private String authority;       // 签发机关
    private String validDate;       // 有效期限

    /**
     * isFront is stored even when bean is null, so the page can tell which side failed. With a
     * bean, the portrait side copies six fields and the emblem side copies two; the rest stay
     * null. For example, a back-side scan gives authority and validDate while name is null.
     */
    public ResultIDCard(IdCardInfo bean, boolean isFront) {
        this.isFront = isFront;
        setSuccess(bean != null);
        if (bean == null) {
            return;
        }
        if (isFront) {
            name = bean.getName();
            sex = bean.getSex();
            nation = bean.getNation();
            birth = bean.getBirth();
            address = bean.getAddress();
            idNumber = bean.getIdNumber();
        } else {
            authority = bean.getAuthority();
            validDate = bean.getValidDate();
        }
    }

    public boolean isFront() {
        return isFront;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getBirth() {
        return birth;
    }

    public String getAddress() {
        return address;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getAuthority() {
        return authority;
    }

    public String getValidDate() {
        return validDate;
    }
}
