package cn.com.daltator.sfa.api.model;

import cn.com.daltator.lib_module.bean.ResultBase;

import java.util.List;

public class ResultModelNum extends ResultBase {
	/**
	 * Null until set. MenuManager.setAmount treats a null or empty list as no update.
	 */
	private List<ModelNum> menuCountList;

	public List<ModelNum> getMenuCountList() {
		return menuCountList;
	}

	public void setMenuCountList(List<ModelNum> menuCountList) {
		this.menuCountList = menuCountList;
	}
}
