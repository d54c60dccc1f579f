/*
 * Describes one work place as three separate region names plus a free-text detailed address.
 */
package cn.com.daltator.sfa.api.model.card;

/**
 * 工作地点
 */
public class Workplace {

	private String provinceName;
	private String cityName;
	private String countyName;
	/**
	 * Kept apart from the three region names, so building a full address means joining all four.
	 */
	private String address;

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCountyName() {
		return countyName;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	/**
	 * 详细地址
	 */
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
