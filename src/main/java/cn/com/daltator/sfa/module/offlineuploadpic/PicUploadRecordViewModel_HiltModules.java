/*
 * Registers PicUploadRecordViewModel with Hilt by binding it into the view model map and adding
 * its fully qualified class name to the key set.
 */
package cn.com.daltator.sfa.module.offlineuploadpic;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PicUploadRecordViewModel_HiltModules {
  private PicUploadRecordViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must be the same text that KeyModule.provide() returns; a class rename or
     * package move has to change both.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("cn.com.daltator.sfa.module.offlineuploadpic.PicUploadRecordViewModel")
    public abstract ViewModel binds(PicUploadRecordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the record view model's name to the key set.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "cn.com.daltator.sfa.module.offlineuploadpic.PicUploadRecordViewModel";
    }
  }
}
