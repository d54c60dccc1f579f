/*
 * Assembles the Retrofit instance for the Dagger graph from an OkHttpClient, a base HttpUrl and
 * Gson, all delegated to NetModule.INSTANCE.provideRetrofit. Its client input has the type
 * NetModule_ProvideClientFactory produces. Its Retrofit output has the type
 * NetRepositoryManager_Factory consumes.
 */
package cn.com.daltator.lib_common.di.net;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<HttpUrl> httpUrlProvider;

  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideRetrofitFactory(Provider<OkHttpClient> clientProvider,
      Provider<HttpUrl> httpUrlProvider, Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.httpUrlProvider = httpUrlProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Inputs are resolved left to right: client, then URL, then Gson. If any provider throws, the
    // module is never called.
    return provideRetrofit(clientProvider.get(), httpUrlProvider.get(), gsonProvider.get());
  }

  public static NetModule_ProvideRetrofitFactory create(Provider<OkHttpClient> clientProvider,
      Provider<HttpUrl> httpUrlProvider, Provider<Gson> gsonProvider) {
    return new NetModule_ProvideRetrofitFactory(clientProvider, httpUrlProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient client, HttpUrl httpUrl, Gson gson) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideRetrofit(client, httpUrl, gson));
  }
}
