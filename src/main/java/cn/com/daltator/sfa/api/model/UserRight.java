/*
 * Describes one menu entry the user may open: its id, name and code, an h5 url, an icon address, a
 * group number and name for arranging the menus, and a count of unread items.
 */
package cn.com.daltator.sfa.api.model;

/**
 * 用户app菜单权限
 */
public class UserRight {

	private String menuId;
	private String menuName;
	private String menuCode;
	private String url;
	private String iconImg;
	/**
	 * int defaulting to 0, so an entry with no group number falls into group 0.
	 */
	private int groupNum;
	private String groupName;
	/**
	 * MainMenuLayer2Adapter shows this as a badge only when it is above 0; for example 5 shows "5"
	 * and 150 shows "99+".
	 */
	private long amount;

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	/**
	 * 菜单编码，原生菜单按编码跳转（如 CUSTOM_PHOTO、picture_upload）
	 */
	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	/**
	 * h5菜单地址
	 */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 菜单图标地址
	 */
	public String getIconImg() {
		return iconImg;
	}

	public void setIconImg(String iconImg) {
		this.iconImg = iconImg;
	}

	/**
	 * 菜单分组序号
	 */
	public int getGroupNum() {
		return groupNum;
	}

	public void setGroupNum(int groupNum) {
		this.groupNum = groupNum;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * 未读条目数
	 */
	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}
}
