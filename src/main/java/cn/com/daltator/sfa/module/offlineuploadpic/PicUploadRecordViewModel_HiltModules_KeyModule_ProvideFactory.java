/*
 * Offers the record view model's key string to Dagger through a single shared factory whose get()
 * and static provide() both return KeyModule.provide()'s value.
 */
package cn.com.daltator.sfa.module.offlineuploadpic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PicUploadRecordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PicUploadRecordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the @Provides method throws here through checkNotNullFromProvides rather than
    // entering the key set.
    return Preconditions.checkNotNullFromProvides(PicUploadRecordViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PicUploadRecordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PicUploadRecordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
