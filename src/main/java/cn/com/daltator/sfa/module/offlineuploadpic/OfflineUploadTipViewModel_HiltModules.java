/*
 * Puts OfflineUploadTipViewModel into Hilt's view model map and its key set, with both keyed by
 * the same fully qualified class name string.
 */
package cn.com.daltator.sfa.module.offlineuploadpic;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OfflineUploadTipViewModel_HiltModules {
  private OfflineUploadTipViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadTipViewModel")
    public abstract ViewModel binds(OfflineUploadTipViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadTipViewModel";
    }
  }
}
