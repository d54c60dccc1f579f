/*
 * Registers LoginViewModel with Hilt's ViewModel support. BindsModule puts the view model into a
 * map keyed by its fully qualified class name, and KeyModule adds that same string to the key set.
 * The two strings must match for the entry to be found. The private constructors prevent
 * instantiation.
 */
package cn.com.daltator.sfa.module.account.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("cn.com.daltator.sfa.module.account.login.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "cn.com.daltator.sfa.module.account.login.LoginViewModel";
    }
  }
}
