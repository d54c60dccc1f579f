/*
 * Dagger factory exposing KeyModule's key string: get and provide both return KeyModule.provide()
 * after a not-null check that throws if it returned null, and create returns one shared instance.
 */
package cn.com.daltator.sfa.module.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BigImageShowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BigImageShowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BigImageShowViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BigImageShowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BigImageShowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
