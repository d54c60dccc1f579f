/*
 * Declares the hook through which a Hilt component injects a LoginActivity.
 */
package cn.com.daltator.sfa.module.account.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
