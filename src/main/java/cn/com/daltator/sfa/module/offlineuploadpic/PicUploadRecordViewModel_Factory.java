/*
 * Lets Dagger obtain new PicUploadRecordViewModel objects: get() forwards to newInstance(), which
 * uses the no-argument constructor, and create() returns the shared factory.
 */
package cn.com.daltator.sfa.module.offlineuploadpic;

import dagger.internal.Factory;

public final class PicUploadRecordViewModel_Factory implements Factory<PicUploadRecordViewModel> {
  @Override
  public PicUploadRecordViewModel get() {
    return newInstance();
  }

  public static PicUploadRecordViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PicUploadRecordViewModel newInstance() {
    return new PicUploadRecordViewModel();
  }

  /**
   * INSTANCE is built on first access to this holder, so the factory exists only after create() is
   * first called.
   */
  private static final class InstanceHolder {
    private static final PicUploadRecordViewModel_Factory INSTANCE = new PicUploadRecordViewModel_Factory();
  }
}
