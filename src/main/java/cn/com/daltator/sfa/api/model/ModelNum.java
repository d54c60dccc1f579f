package cn.com.daltator.sfa.api.model;

/**
 * Unread count for one menu, matched to a menu right by menuId.
 */
public class ModelNum {

	private String menuId;
	private int notReadCount;
	
	public String getMenuId() {
		return menuId;
	}
	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}
	public int getNotReadCount() {
		return notReadCount;
	}
	public void setNotReadCount(int notReadCount) {
		this.notReadCount = notReadCount;
	}
}
