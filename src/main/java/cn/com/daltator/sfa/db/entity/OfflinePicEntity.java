package cn.com.daltator.sfa.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * description: 离线照片待上传记录
 * The content MD5 is the key, and it is also the cached file's name, so one picture has one row.
 * status: 0 待上传, 1 上传成功, 2 上传失败, 3 上传成功(responseCode 3000).
 */
@Entity
public class OfflinePicEntity {

    @Id
    private String md5;
    // 缓存目录中的图片路径
    private String path;
    private int status;
    private int failCount;
    private long createTime;
    private long successUploadTime;
    // 拍照时所在菜单
    private String eventId;
    private String eventName;
    private long fileSize;
    private String fileFormatSize;

    @Generated
    public OfflinePicEntity(String md5, String path, int status, int failCount, long createTime,
            long successUploadTime, String eventId, String eventName, long fileSize,
            String fileFormatSize) {
        this.md5 = md5;
        this.path = path;
        this.status = status;
        this.failCount = failCount;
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

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFailCount() {
        return this.failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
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
