/*
 * Dagger factory for BigImageShowViewModel, which needs no dependencies: get builds a new instance
 * on every call, while create returns one shared factory held lazily by InstanceHolder.
 */
package cn.com.daltator.sfa.module.common;

import dagger.internal.Factory;

public final class BigImageShowViewModel_Factory implements Factory<BigImageShowViewModel> {
  @Override
  public BigImageShowViewModel get() {
    return newInstance();
  }

  public static BigImageShowViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BigImageShowViewModel newInstance() {
    return new BigImageShowViewModel();
  }

  private static final class InstanceHolder {
    private static final BigImageShowViewModel_Factory INSTANCE = new BigImageShowViewModel_Factory();
  }
}
