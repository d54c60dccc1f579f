/*
 * Dagger factory for DefaultWaitingDialog, constructing it from the Context its provider supplies.
 */
package cn.com.daltator.lib_module.view;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new dialog on every get(), on the activity context the provider gives.
 */
public final class DefaultWaitingDialog_Factory implements Factory<DefaultWaitingDialog> {
  private final Provider<Context> contextProvider;

  public DefaultWaitingDialog_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultWaitingDialog get() {
    return newInstance(contextProvider.get());
  }

  public static DefaultWaitingDialog_Factory create(Provider<Context> contextProvider) {
    return new DefaultWaitingDialog_Factory(contextProvider);
  }

  /**
   * Static path for building the dialog with a context already at hand, bypassing the provider.
   */
  public static DefaultWaitingDialog newInstance(Context context) {
    return new DefaultWaitingDialog(context);
  }
}
