package cn.com.daltator.sfa.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * description: 埋点记录（接口请求参数）
 * status is STATUS_NEW (0) until the row is picked up for upload, then the upload time of its batch.
 */
@Entity
public class ReqBody {

    @Id(autoincrement = true)
    private Long id;
    // 埋点时间
    private long time;
    private String cuid;
    private String appId;
    private String appVersion;
    private String clientType;
    private String userId;
    // 按钮名称
    private String code;
    private String eventType;
    // 按钮参数(json)
    private String value;
    private long status;

    @Keep
    public ReqBody(long time, String cuid, String appId, String appVersion, String clientType,
            String userId, String code, String eventType, String value, long status) {
        this.time = time;
        this.cuid = cuid;
        this.appId = appId;
        this.appVersion = appVersion;
        this.clientType = clientType;
        this.userId = userId;
        this.code = code;
        this.eventType = eventType;
        this.value = value;
        this.status = status;
    }

    @Generated
    public ReqBody(Long id, long time, String cuid, String appId, String appVersion,
            String clientType, String userId, String code, String eventType, String value,
            long status) {
        this.id = id;
        this.time = time;
        this.cuid = cuid;
        this.appId = appId;
        this.appVersion = appVersion;
        this.clientType = clientType;
        this.userId = userId;
        this.code = code;
        this.eventType = eventType;
        this.value = value;
        this.status = status;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getCuid() {
        return this.cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getClientType() {
        return this.clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEventType() {
        return this.eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getStatus() {
        return this.status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ReqBody{" +
                "id=" + id +
                ", time=" + time +
                ", cuid='" + cuid + '\'' +
                ", appId='" + appId + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", clientType='" + clientType + '\'' +
                ", userId='" + userId + '\'' +
                ", code='" + code + '\'' +
                ", eventType='" + eventType + '\'' +
                ", value='" + value + '\'' +
                ", status=" + status +
                '}';
    }
}
