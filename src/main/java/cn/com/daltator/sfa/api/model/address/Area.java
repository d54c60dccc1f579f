/*
 * Describes one administrative region (code, name and level type) for the address-selection
 * dialog, which reads its label through getDisplayName.
 */
package cn.com.daltator.sfa.api.model.address;

import cn.com.daltator.lib_widget.module.jdaddressselectdialog.IItem;

import java.io.Serializable;

/**
 * 行政区域：省(province)、市(city)、区县(country)
 */
public class Area implements IItem, Serializable {

    private String dcode;
    private String dname;
    private String type;

    public String getDcode() {
        return dcode;
    }

    public void setDcode(String dcode) {
        this.dcode = dcode;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 下一级的类型
     */
    public String getChildType() {
        // Steps one level down by exact string match: "province" gives "city", "city" gives
        // "country", and any other value, including "country" or null, gives null, which ends the
        // chain.
        if ("province".equals(type)) {
            return "city";
        }
        return "city".equals(type) ? "country" : null;
    }

    @Override
    public String getDisplayName() {
        return dname;
    }
}
