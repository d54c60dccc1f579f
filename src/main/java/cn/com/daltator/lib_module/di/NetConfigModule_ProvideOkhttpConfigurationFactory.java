/*
 * Dagger factory for the OkHttp configuration from NetConfigModule; it takes no inputs, so
 * create() hands out one shared instance from a holder class loaded on first use. Both get() and
 * the static method throw NullPointerException if the module returns null.
 */
package cn.com.daltator.lib_module.di;

import cn.com.daltator.lib_common.di.net.NetModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetConfigModule_ProvideOkhttpConfigurationFactory implements Factory<NetModule.OkhttpConfiguration> {
  @Override
  public NetModule.OkhttpConfiguration get() {
    return provideOkhttpConfiguration();
  }

  public static NetConfigModule_ProvideOkhttpConfigurationFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetModule.OkhttpConfiguration provideOkhttpConfiguration() {
    return Preconditions.checkNotNullFromProvides(NetConfigModule.INSTANCE.provideOkhttpConfiguration());
  }

  private static final class InstanceHolder {
    private static final NetConfigModule_ProvideOkhttpConfigurationFactory INSTANCE = new NetConfigModule_ProvideOkhttpConfigurationFactory();
  }
}
