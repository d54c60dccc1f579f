/*
 * Dagger factory for the base HttpUrl: get() and the static provideHttpUrl both call
 * NetConfigModule.provideHttpUrl, and a null result throws NullPointerException. create() returns
 * one shared instance held in a holder class loaded on first use.
 */
package cn.com.daltator.lib_module.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class NetConfigModule_ProvideHttpUrlFactory implements Factory<HttpUrl> {
  @Override
  public HttpUrl get() {
    return provideHttpUrl();
  }

  public static NetConfigModule_ProvideHttpUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpUrl provideHttpUrl() {
    return Preconditions.checkNotNullFromProvides(NetConfigModule.INSTANCE.provideHttpUrl());
  }

  private static final class InstanceHolder {
    private static final NetConfigModule_ProvideHttpUrlFactory INSTANCE = new NetConfigModule_ProvideHttpUrlFactory();
  }
}
