/*
 * Registers PicUploadViewModel with Hilt by binding it into the view model map and adding the same
 * fully qualified class name string to the key set.
 */
package cn.com.daltator.sfa.module.offlineuploadpic;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PicUploadViewModel_HiltModules {
  private PicUploadViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("cn.com.daltator.sfa.module.offlineuploadpic.PicUploadViewModel")
    public abstract ViewModel binds(PicUploadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the upload view model's name to the key set.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "cn.com.daltator.sfa.module.offlineuploadpic.PicUploadViewModel";
    }
  }
}
