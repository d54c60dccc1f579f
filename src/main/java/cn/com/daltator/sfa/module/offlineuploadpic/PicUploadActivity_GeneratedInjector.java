/*
 * Declares one method that injects dependencies into a given PicUploadActivity.
 */
package cn.com.daltator.sfa.module.offlineuploadpic;

public interface PicUploadActivity_GeneratedInjector {
  void injectPicUploadActivity(PicUploadActivity picUploadActivity);
}
