/*
 * Result of the region query (HRApi.getRegionSelect): one list of Area items for a single level.
 */
package cn.com.daltator.sfa.api.model.address;

import cn.com.daltator.lib_module.bean.ResultBase;

import java.util.List;

/**
 * 行政区域列表（getRegionSelect）
 */
public class ResultArea extends ResultBase {

    private List<Area> lists;

    public List<Area> getLists() {
        return lists;
    }

    public void setLists(List<Area> lists) {
        this.lists = lists;
    }
}
