/*
 * Supplies fresh OfflineUploadChooseViewModel instances to Dagger: get() calls newInstance(),
 * which takes no dependencies, while create() always returns one shared factory.
 */
package cn.com.daltator.sfa.module.offlineuploadpic;

import dagger.internal.Factory;

public final class OfflineUploadChooseViewModel_Factory implements Factory<OfflineUploadChooseViewModel> {
  @Override
  public OfflineUploadChooseViewModel get() {
    return newInstance();
  }

  public static OfflineUploadChooseViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OfflineUploadChooseViewModel newInstance() {
    return new OfflineUploadChooseViewModel();
  }

  /**
   * The holder class builds the shared factory only when create() first runs, and JVM class
   * initialization makes that one-time setup thread-safe.
   */
  private static final class InstanceHolder {
    private static final OfflineUploadChooseViewModel_Factory INSTANCE = new OfflineUploadChooseViewModel_Factory();
  }
}
