/*
 * Holds a pass-through push message: a title, a description and a nested ContParamBean that says
 * where a tap on the notification should lead.
 */
package cn.com.daltator.sfa.api.model;

/**
 * 个推透传消息
 */
public class PushItem {

	private String title;
	private String description;
	private ContParamBean contParam;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 点击通知后的跳转参数
	 */
	public ContParamBean getContParam() {
		return contParam;
	}

	public void setContParam(ContParamBean contParam) {
		this.contParam = contParam;
	}

	/**
	 * Jump target for the notification: view names the page or menu code, and url is used for web
	 * pages.
	 */
	public static class ContParamBean {
		private String view;
		private String url;

		/**
		 * 跳转页面（菜单编码，h5 为网页）
		 */
		public String getView() {
			return view;
		}

		public void setView(String view) {
			this.view = view;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
