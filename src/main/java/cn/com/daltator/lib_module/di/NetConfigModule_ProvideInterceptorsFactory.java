/*
 * Dagger factory for the interceptor list: each get() pulls an ICacheList from its provider and
 * passes it to NetConfigModule.provideInterceptors. A null list from the module throws
 * NullPointerException.
 */
package cn.com.daltator.lib_module.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetConfigModule_ProvideInterceptorsFactory implements Factory<List<Interceptor>> {
  private final Provider<ICacheList> cacheListProvider;

  public NetConfigModule_ProvideInterceptorsFactory(Provider<ICacheList> cacheListProvider) {
    this.cacheListProvider = cacheListProvider;
  }

  @Override
  public List<Interceptor> get() {
    // The provider is asked on every get(), so its own scoping decides whether the ICacheList is
    // shared.
    return provideInterceptors(cacheListProvider.get());
  }

  public static NetConfigModule_ProvideInterceptorsFactory create(
      Provider<ICacheList> cacheListProvider) {
    return new NetConfigModule_ProvideInterceptorsFactory(cacheListProvider);
  }

  public static List<Interceptor> provideInterceptors(ICacheList cacheList) {
    return Preconditions.checkNotNullFromProvides(NetConfigModule.INSTANCE.provideInterceptors(cacheList));
  }
}
