package cn.com.daltator.sfa.api.model.contract;

import cn.com.daltator.lib_module.bean.ResultBase;

/**
 * Holds a rand string and a long time value from the server.
 */
public class ResultGetEmpRejectRand extends ResultBase {

	private String rand;
	private long time;

	public String getRand() {
		return rand;
	}

	public void setRand(String rand) {
		this.rand = rand;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
