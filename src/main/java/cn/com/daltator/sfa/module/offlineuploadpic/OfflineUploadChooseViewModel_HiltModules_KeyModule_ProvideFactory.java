/*
 * Exposes the choose view model's key string from KeyModule.provide() to Dagger through one shared
 * factory, so both get() and the static provide() return that same string.
 */
package cn.com.daltator.sfa.module.offlineuploadpic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfflineUploadChooseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OfflineUploadChooseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a missing key fails
    // here instead of putting null into the key set.
    return Preconditions.checkNotNullFromProvides(OfflineUploadChooseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OfflineUploadChooseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfflineUploadChooseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
