/*
 * Creates NetRepositoryManager for Dagger in two steps: it calls the no-argument constructor, then
 * injects the Retrofit into a field through NetRepositoryManager_MembersInjector.
 */
package cn.com.daltator.lib_common.di.net;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetRepositoryManager_Factory implements Factory<NetRepositoryManager> {
  private final Provider<Retrofit> mRetrofitProvider;

  public NetRepositoryManager_Factory(Provider<Retrofit> mRetrofitProvider) {
    this.mRetrofitProvider = mRetrofitProvider;
  }

  @Override
  public NetRepositoryManager get() {
    NetRepositoryManager instance = newInstance();
    // The object exists before mRetrofit is set, so its constructor must not rely on that field,
    // which stays null until this line runs.
    NetRepositoryManager_MembersInjector.injectMRetrofit(instance, mRetrofitProvider.get());
    return instance;
  }

  public static NetRepositoryManager_Factory create(Provider<Retrofit> mRetrofitProvider) {
    return new NetRepositoryManager_Factory(mRetrofitProvider);
  }

  public static NetRepositoryManager newInstance() {
    return new NetRepositoryManager();
  }
}
