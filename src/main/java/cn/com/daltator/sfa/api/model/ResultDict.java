/*
 * Result of HRApi.getDictInfo: the inherited ResultBase status plus a list of dictionary entries.
 */
package cn.com.daltator.sfa.api.model;

import cn.com.daltator.lib_module.bean.ResultBase;

import java.util.List;

/**
 * 数据字典（HRApi.getDictInfo）
 */
public class ResultDict extends ResultBase {

    private List<Dict> itemList;

    public List<Dict> getItemList() {
        return itemList;
    }

    public void setItemList(List<Dict> itemList) {
        this.itemList = itemList;
    }

    /**
     * One dictionary entry; only its display name is mapped.
     */
    public static class Dict {
        private String dictName;

        public String getDictName() {
            return dictName;
        }

        public void setDictName(String dictName) {
            this.dictName = dictName;
        }
    }
}
