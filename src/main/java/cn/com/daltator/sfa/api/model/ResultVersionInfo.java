/*
 * Result of the latest-version query. itemList holds one LatestVersionBean with the server's
 * version string, the package download address, a forced-update flag, the release notes and a
 * local timestamp.
 */
package cn.com.daltator.sfa.api.model;

import cn.com.daltator.lib_module.bean.ResultBase;

/**
 * app最新版本
 */
public class ResultVersionInfo extends ResultBase {
    private LatestVersionBean itemList;

    public LatestVersionBean getItemList() {
        return itemList;
    }

    public void setItemList(LatestVersionBean itemList) {
        this.itemList = itemList;
    }

    public static class LatestVersionBean {
        private String version;
        private String download;
        /**
         * Kept as an int, not a boolean; only 1 means a forced update, so any other value,
         * including the default 0, reads as optional.
         */
        private int mustUpdate;
        private String description;
        /**
         * A long in elapsed-realtime units, which count from device boot, so a stored value is
         * only comparable with readings taken since that boot.
         */
        private long timestamp;

        /**
         * 服务器端最新版本号
         */
        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * 安装包下载地址
         */
        public String getDownload() {
            return download;
        }

        public void setDownload(String download) {
            this.download = download;
        }

        /**
         * 1：强制更新
         */
        public int getMustUpdate() {
            return mustUpdate;
        }

        public void setMustUpdate(int mustUpdate) {
            this.mustUpdate = mustUpdate;
        }

        /**
         * 更新说明
         */
        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * 本地取得该版本信息的时间（SystemClock.elapsedRealtime）
         */
        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
