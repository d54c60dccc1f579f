/*
 * Hands Dagger new PicUploadViewModel objects via get() and newInstance(), with create() returning
 * one factory held in a lazy holder.
 */
package cn.com.daltator.sfa.module.offlineuploadpic;

import dagger.internal.Factory;

public final class PicUploadViewModel_Factory implements Factory<PicUploadViewModel> {
  @Override
  public PicUploadViewModel get() {
    return newInstance();
  }

  public static PicUploadViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PicUploadViewModel newInstance() {
    return new PicUploadViewModel();
  }

  /**
   * The holder's static field is initialized once, on first use, under JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final PicUploadViewModel_Factory INSTANCE = new PicUploadViewModel_Factory();
  }
}
