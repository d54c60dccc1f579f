package cn.com.daltator.sfa.api.model.qcmap;

import cn.com.daltator.lib_module.bean.ResultBase;

import java.io.Serializable;
import java.util.List;

/**
 * QC地图接口返回数据
 */
public class ResultRoutePlan extends ResultBase {

	public RoutePlanData data;

	/**
	 * All nested types are Serializable, so the whole path can be serialized together with data.
	 */
	public static class RoutePlanData implements Serializable {
		public List<RoutePlanPath> path;
	}

	public static class RoutePlanPath implements Serializable {
		public int index;
		public Point point;
	}

	public static class Point implements Serializable {
		public double longitude;
		public double latitude;
	}
}
