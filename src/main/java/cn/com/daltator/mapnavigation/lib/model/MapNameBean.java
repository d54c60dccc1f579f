package cn.com.daltator.mapnavigation.lib.model;

/**
 * 地图应用选择列表的一项：index 为 1 高德、2 百度、3 腾讯（调用方另用 4 表示取消），name 为显示的名称。
 */
public class MapNameBean {

    private int index;
    private String name;

    public MapNameBean(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
