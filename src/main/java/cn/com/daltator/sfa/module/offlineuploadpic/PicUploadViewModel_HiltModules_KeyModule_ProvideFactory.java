/*
 * Gives Dagger the upload view model's key string through one shared factory; get() and the static
 * provide() return the same value.
 */
package cn.com.daltator.sfa.module.offlineuploadpic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PicUploadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PicUploadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides turns a null from the module method into an immediate failure.
    return Preconditions.checkNotNullFromProvides(PicUploadViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PicUploadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PicUploadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
