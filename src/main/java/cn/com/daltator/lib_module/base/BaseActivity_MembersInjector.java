/*
 * Fills the waitingDialog field of a BaseActivity from a Provider of ILoading. create wraps a
 * provider, injectMembers pulls one instance from it, and injectWaitingDialog performs the
 * assignment.
 */
package cn.com.daltator.lib_module.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ILoading> waitingDialogProvider;

  public BaseActivity_MembersInjector(Provider<ILoading> waitingDialogProvider) {
    this.waitingDialogProvider = waitingDialogProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<ILoading> waitingDialogProvider) {
    return new BaseActivity_MembersInjector(waitingDialogProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // get() is called again on every injection, so each activity receives whatever the provider
    // returns at that moment.
    injectWaitingDialog(instance, waitingDialogProvider.get());
  }

  public static void injectWaitingDialog(
      BaseActivity instance, ILoading waitingDialog) {
    // The field is written directly, which replaces any earlier value and requires the field to be
    // visible to this package.
    instance.waitingDialog = waitingDialog;
  }
}
