/*
 * Hands Dagger the HTTP logging Interceptor from NetLogModule.INSTANCE through one shared,
 * stateless factory.
 */
package cn.com.daltator.lib_common.di.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetLogModule_ProvideHttpLogInterceptorFactory implements Factory<Interceptor> {
  /**
   * The holder class waits to build the single instance until create() first reads it, and JVM
   * class initialisation makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final NetLogModule_ProvideHttpLogInterceptorFactory INSTANCE = new NetLogModule_ProvideHttpLogInterceptorFactory();
  }

  @Override
  public Interceptor get() {
    return provideHttpLogInterceptor();
  }

  public static NetLogModule_ProvideHttpLogInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideHttpLogInterceptor() {
    // A null from the module throws here, so it never reaches consumers.
    return Preconditions.checkNotNullFromProvides(NetLogModule.INSTANCE.provideHttpLogInterceptor());
  }
}
