/*
 * Reply to a verification-code request, carrying the wait in seconds before another code may be
 * requested.
 */
package cn.com.daltator.sfa.api.model.account;

import cn.com.daltator.lib_module.bean.ResultBase;

/**
 * 获取验证码
 */
public class ResultGetVerifyCode extends ResultBase {

	private long time;

	/**
	 * 重新获取验证码的倒计时（秒）
	 */
	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
