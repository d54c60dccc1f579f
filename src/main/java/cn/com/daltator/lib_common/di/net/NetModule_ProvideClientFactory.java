/*
 * Builds the OkHttpClient for the Dagger graph from three inputs: a NetModule.OkhttpConfiguration,
 * the logging Interceptor and a list of further interceptors. get() pulls a value from each
 * provider in that order and passes them to NetModule.INSTANCE.provideClient, which does the
 * actual building. A null result is rejected.
 */
package cn.com.daltator.lib_common.di.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetModule_ProvideClientFactory implements Factory<OkHttpClient> {
  /**
   * Providers are held rather than values, so each get() resolves its inputs at call time. Whether
   * those inputs are cached depends on how the graph binds them.
   */
  private final Provider<NetModule.OkhttpConfiguration> configurationProvider;

  private final Provider<Interceptor> logInterceptProvider;

  private final Provider<List<Interceptor>> interceptorsProvider;

  public NetModule_ProvideClientFactory(
      Provider<NetModule.OkhttpConfiguration> configurationProvider,
      Provider<Interceptor> logInterceptProvider,
      Provider<List<Interceptor>> interceptorsProvider) {
    this.configurationProvider = configurationProvider;
    this.logInterceptProvider = logInterceptProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideClient(configurationProvider.get(), logInterceptProvider.get(), interceptorsProvider.get());
  }

  public static NetModule_ProvideClientFactory create(
      Provider<NetModule.OkhttpConfiguration> configurationProvider,
      Provider<Interceptor> logInterceptProvider,
      Provider<List<Interceptor>> interceptorsProvider) {
    return new NetModule_ProvideClientFactory(configurationProvider, logInterceptProvider, interceptorsProvider);
  }

  /**
   * This static entry point takes already resolved values and skips the providers entirely.
   */
  public static OkHttpClient provideClient(NetModule.OkhttpConfiguration configuration,
      Interceptor logIntercept, List<Interceptor> interceptors) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideClient(configuration, logIntercept, interceptors));
  }
}
