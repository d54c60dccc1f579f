/*
 * Hilt modules that register BigImageShowViewModel: KeyModule adds its class name to the set of
 * view-model keys, and BindsModule maps that same name to the view model.
 */
package cn.com.daltator.sfa.module.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BigImageShowViewModel_HiltModules {
  private BigImageShowViewModel_HiltModules() {}

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      // This must stay identical to the @StringKey on binds, which keys the same view model in the
      // map.
      return "cn.com.daltator.sfa.module.common.BigImageShowViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("cn.com.daltator.sfa.module.common.BigImageShowViewModel")
    public abstract ViewModel binds(BigImageShowViewModel vm);
  }
}
