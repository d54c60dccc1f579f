/*
 * Dagger factory for AccountService. Each get() pulls the current INetRepositoryManager from its
 * provider and passes it to AppModule.INSTANCE.provideAccountRemoteDataSource. create only wraps
 * the provider, so nothing is resolved until get() runs. The static method lets a caller build the
 * service from a manager it already holds.
 */
package cn.com.daltator.sfa.repo;

import cn.com.daltator.lib_common.di.net.INetRepositoryManager;
import cn.com.daltator.sfa.repo.remote.account.AccountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAccountRemoteDataSourceFactory implements Factory<AccountService> {
  private final Provider<INetRepositoryManager> repoProvider;

  public AppModule_ProvideAccountRemoteDataSourceFactory(
      Provider<INetRepositoryManager> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public AccountService get() {
    return provideAccountRemoteDataSource(repoProvider.get());
  }

  public static AppModule_ProvideAccountRemoteDataSourceFactory create(
      Provider<INetRepositoryManager> repoProvider) {
    return new AppModule_ProvideAccountRemoteDataSourceFactory(repoProvider);
  }

  public static AccountService provideAccountRemoteDataSource(INetRepositoryManager repo) {
    // checkNotNullFromProvides throws if the module returns null, so a null service is never
    // injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAccountRemoteDataSource(repo));
  }
}
