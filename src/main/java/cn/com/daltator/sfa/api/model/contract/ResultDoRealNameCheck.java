package cn.com.daltator.sfa.api.model.contract;

import cn.com.daltator.lib_module.bean.ResultBase;

public class ResultDoRealNameCheck extends ResultBase {

	private boolean isSendSms;// 是否已发送验证码

	/**
	 * The accessor pair is isSendSms and setSendSms. Both read and write the isSendSms field.
	 */
	public boolean isSendSms() {
		return isSendSms;
	}

	public void setSendSms(boolean sendSms) {
		isSendSms = sendSms;
	}
}
