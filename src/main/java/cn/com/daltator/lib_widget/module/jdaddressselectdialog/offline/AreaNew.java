package cn.com.daltator.lib_widget.module.jdaddressselectdialog.offline;

import cn.com.daltator.lib_widget.module.jdaddressselectdialog.IItem;

/**
 * 离线地址数据：省、市、区县
 * Read by Gson from the asset entries {"id", "name", "province"}; province is the id of the owning
 * province and is absent on provinces themselves.
 */
public class AreaNew implements IItem {
    /**
     * Gson fills these fields by reflection, so the names must match the JSON keys.
     */
    private String id;
    private String name;
    private String province;

    public String getId() {
        return id;
    }

    /**
     * This is null for provinces.
     */
    public String getProvince() {
        return province;
    }

    @Override
    public String getDisplayName() {
        return name;
    }
}
