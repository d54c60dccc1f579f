/*
 * Result of the user menu-rights query. itemList holds a single RightsBean, not a list, and that
 * bean carries the recently used menus and the full menu list, both as UserRight items.
 */
package cn.com.daltator.sfa.api.model;

import cn.com.daltator.lib_module.bean.ResultBase;

import java.util.List;

/**
 * 用户app菜单权限
 */
public class ResultUserRight extends ResultBase {
	private RightsBean itemList;

	public RightsBean getItemList() {
		return itemList;
	}

	public void setItemList(RightsBean itemList) {
		this.itemList = itemList;
	}

	/**
	 * Both lists use the same UserRight type, so one menu can appear in both.
	 */
	public static class RightsBean {
		private List<UserRight> historyList;
		private List<UserRight> rightsList;

		/**
		 * 最近使用的菜单
		 */
		public List<UserRight> getHistoryList() {
			return historyList;
		}

		public void setHistoryList(List<UserRight> historyList) {
			this.historyList = historyList;
		}

		/**
		 * 全部菜单权限
		 */
		public List<UserRight> getRightsList() {
			return rightsList;
		}

		public void setRightsList(List<UserRight> rightsList) {
			this.rightsList = rightsList;
		}
	}
}
