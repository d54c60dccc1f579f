/*
 * Supplies Gson to the Dagger graph from NetModule.INSTANCE through one lazily created, shared
 * factory that keeps no state.
 */
package cn.com.daltator.lib_common.di.net;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideGsonFactory implements Factory<Gson> {
  private static final class InstanceHolder {
    private static final NetModule_ProvideGsonFactory INSTANCE = new NetModule_ProvideGsonFactory();
  }

  @Override
  public Gson get() {
    return provideGson();
  }

  public static NetModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    // This throws if the module returns null, so consumers never receive a null Gson.
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideGson());
  }
}
