/*
 * Declares one method that injects dependencies into a given PicUploadRecordActivity.
 */
package cn.com.daltator.sfa.module.offlineuploadpic;

public interface PicUploadRecordActivity_GeneratedInjector {
  void injectPicUploadRecordActivity(PicUploadRecordActivity picUploadRecordActivity);
}
