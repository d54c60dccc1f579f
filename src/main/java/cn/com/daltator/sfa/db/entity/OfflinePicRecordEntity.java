package cn.com.daltator.sfa.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * description: 离线照片上传成功记录
 * Keyed by the content MD5 like OfflinePicEntity, so uploading the same picture again replaces its record.
 */
@Entity
public class OfflinePicRecordEntity {

    @Id
    private String md5;
    private String path;
    private long createTime;
    private long successUploadTime;
    private String eventId;
    private String eventName;
    private long fileSize;
    private String fileFormatSize;

    @Generated
    public OfflinePicRecordEntity(String md5, String path, long createTime, long successUploadTime,
            String eventId, String eventName, long fileSize, String fileFormatSize) {
        this.md5 = md5;
        this.path = path;
        this.createTime = createTime;
        this.successUploadTime = successUploadTime;
        this.eventId = eventId;
        this.eventName = eventName;
        this.fileSize = fileSize;
        this.fileFormatSize = fileFormatSize;
    }

    public String getMd5() {
        return this.md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getSuccessUploadTime() {
        return this.successUploadTime;
    }

    public void setSuccessUploadTime(long successUploadTime) {
        this.successUploadTime = successUploadTime;
    }

    public String getEventId() {
        return this.eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return this.eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileFormatSize() {
        return this.fileFormatSize;
    }

    public void setFileFormatSize(String fileFormatSize) {
        this.fileFormatSize = fileFormatSize;
    }
}
