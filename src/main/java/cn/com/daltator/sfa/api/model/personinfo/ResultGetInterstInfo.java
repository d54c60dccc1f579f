package cn.com.daltator.sfa.api.model.personinfo;

import cn.com.daltator.lib_module.bean.ResultBase;

/**
 * 获取兴趣爱好接口
 */

public class ResultGetInterstInfo extends ResultBase {
	
	/**
	 * Plain holder for four interest-related strings. Each stays null until its setter runs, so
	 * callers should allow for null.
	 */
	private String interest;//兴趣
	private String otherHobby;//其他爱好
	private String performExperience;//表演经验
	private String specialty;//特长
	 
	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getOtherHobby() {
		return otherHobby;
	}

	public void setOtherHobby(String otherHobby) {
		this.otherHobby = otherHobby;
	}

	public String getPerformExperience() {
		return performExperience;
	}

	public void setPerformExperience(String performExperience) {
		this.performExperience = performExperience;
	}

	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

}
