/*
 * Injects a Retrofit into the mRetrofit field of an existing NetRepositoryManager. It does this
 * per instance through injectMembers, or statically through injectMRetrofit, which is the path
 * NetRepositoryManager_Factory calls.
 */
package cn.com.daltator.lib_common.di.net;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetRepositoryManager_MembersInjector implements MembersInjector<NetRepositoryManager> {
  private final Provider<Retrofit> mRetrofitProvider;

  public NetRepositoryManager_MembersInjector(Provider<Retrofit> mRetrofitProvider) {
    this.mRetrofitProvider = mRetrofitProvider;
  }

  public static MembersInjector<NetRepositoryManager> create(
      Provider<Retrofit> mRetrofitProvider) {
    return new NetRepositoryManager_MembersInjector(mRetrofitProvider);
  }

  @Override
  public void injectMembers(NetRepositoryManager instance) {
    injectMRetrofit(instance, mRetrofitProvider.get());
  }

  public static void injectMRetrofit(NetRepositoryManager instance, Retrofit mRetrofit) {
    // This is a direct field write, so mRetrofit cannot be private. Any earlier value is
    // overwritten.
    instance.mRetrofit = mRetrofit;
  }
}
