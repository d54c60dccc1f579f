/*
 * Lets Dagger build LoginViewModel. get() asks the provider for an AccountService at call time and
 * passes it to newInstance; create() wraps a provider in a new factory.
 */
package cn.com.daltator.sfa.module.account.login;

import cn.com.daltator.sfa.repo.remote.account.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LoginViewModel on every get(), with the AccountService the provider gives.
 */
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AccountService> repoProvider;

  public LoginViewModel_Factory(Provider<AccountService> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public LoginViewModel get() {
    // The provider is asked on every call, so whether view models share one AccountService depends
    // on how that service is bound.
    return newInstance(repoProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AccountService> repoProvider) {
    return new LoginViewModel_Factory(repoProvider);
  }

  public static LoginViewModel newInstance(AccountService repo) {
    return new LoginViewModel(repo);
  }
}
