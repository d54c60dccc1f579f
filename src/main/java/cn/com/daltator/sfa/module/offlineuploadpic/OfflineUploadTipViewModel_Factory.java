/*
 * Gives Dagger new OfflineUploadTipViewModel objects through get(), which calls the no-argument
 * newInstance(); create() returns a single lazily built factory.
 */
package cn.com.daltator.sfa.module.offlineuploadpic;

import dagger.internal.Factory;

public final class OfflineUploadTipViewModel_Factory implements Factory<OfflineUploadTipViewModel> {
  @Override
  public OfflineUploadTipViewModel get() {
    return newInstance();
  }

  public static OfflineUploadTipViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OfflineUploadTipViewModel newInstance() {
    return new OfflineUploadTipViewModel();
  }

  /**
   * The nested holder delays building INSTANCE until create() first touches it, and class
   * initialization makes that happen only once.
   */
  private static final class InstanceHolder {
    private static final OfflineUploadTipViewModel_Factory INSTANCE = new OfflineUploadTipViewModel_Factory();
  }
}
