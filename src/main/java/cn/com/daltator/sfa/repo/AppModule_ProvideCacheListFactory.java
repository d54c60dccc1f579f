/*
 * Dagger factory for ICacheList with no dependencies. create hands back one shared factory, built
 * when the holder class is first loaded. Each get() still calls
 * AppModule.INSTANCE.provideCacheList, and a null result fails the not-null check.
 */
package cn.com.daltator.sfa.repo;

import cn.com.daltator.lib_module.di.ICacheList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideCacheListFactory implements Factory<ICacheList> {
  @Override
  public ICacheList get() {
    return provideCacheList();
  }

  public static AppModule_ProvideCacheListFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ICacheList provideCacheList() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCacheList());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideCacheListFactory INSTANCE = new AppModule_ProvideCacheListFactory();
  }
}
