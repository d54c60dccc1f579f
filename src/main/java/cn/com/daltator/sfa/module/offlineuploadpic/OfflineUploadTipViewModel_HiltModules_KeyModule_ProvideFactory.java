/*
 * Wraps the tip view model's KeyModule.provide() in a Dagger factory that hands out one shared
 * instance, with get() and the static provide() both yielding the key string.
 */
package cn.com.daltator.sfa.module.offlineuploadpic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfflineUploadTipViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OfflineUploadTipViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides makes a null return from the module method throw right away instead
    // of passing null along.
    return Preconditions.checkNotNullFromProvides(OfflineUploadTipViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OfflineUploadTipViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfflineUploadTipViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
