/*
 * Plain holder for the fields read from a resident ID card: eight strings, each null until set. No
 * field depends on another, and nothing here ties a field to a card side, so a result may fill any
 * subset. Serializable lets it be put in an Intent extra.
 */
package cn.com.daltator.cardocr.lib.bean;

import java.io.Serializable;

/**
 * 身份证识别结果：人像面填姓名至身份证号，国徽面填签发机关和有效期限
 */
public class IdCardInfo implements Serializable {
    private String name;            // 姓名
    private String sex;             // 性别
    private String nation;          // 民族
    /**
     * Kept as the given text; no date parsing or format check happens here.
     */
    private String birth;           // 出生
    private String address;         // 住址
    private String idNumber;        // 公民身份号码
    private String authority;       // 签发机关
    /**
     * Stored as one string, so the start and end of a range are not split here.
     */
    private String validDate;       // 有效期限

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
