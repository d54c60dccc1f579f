package cn.com.daltator.sfa.api.model;

/**
 * h5版本
 */
public class ResultH5Version {
	
    /**
     * Server response for the H5 version check. The success flag is read through isIsSuccess and
     * written through setIsSuccess, not isSuccess(), so keep both names paired when renaming.
     */
    private long currDate;
    private boolean isSuccess;
    private String newestVersion;
    private int responseCode;
    private String responseMsg;

    public long getCurrDate() {
        return currDate;
    }

    public void setCurrDate(long currDate) {
        this.currDate = currDate;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    /**
     * 校验结果
     */
    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getNewestVersion() {
        return newestVersion;
    }

    /**
     * 服务器端最新版本
     */
    public void setNewestVersion(String newestVersion) {
        this.newestVersion = newestVersion;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * 返回码
     */
    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    /**
     * 返回信息
     */
    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }
}
