/*
 * Injects PicUploadRecordActivity through an ActivityComponentManager that is created lazily, once
 * per activity, by double-checked locking on componentManagerLock. The constructor registers a
 * context-available listener that calls inject. inject checks the injected flag, so the
 * component's injector runs at most once per instance. generatedComponent reads from the same
 * manager.
 */
package cn.com.daltator.sfa.module.offlineuploadpic;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import cn.com.daltator.lib_module.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base Hilt puts under the @AndroidEntryPoint PicUploadRecordActivity: the activity is injected from
 * ActivityC as soon as it has a context, before onCreate runs, and its view models come from Hilt's
 * factory.
 */
public abstract class Hilt_PicUploadRecordActivity<VB extends ViewDataBinding> extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile, so a manager built on one thread is seen fully built by another thread that passes
   * the unlocked null check.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector is called, so a second inject call does nothing.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_PicUploadRecordActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Safe as PicUploadRecordActivity is the only subclass.
      ((PicUploadRecordActivity_GeneratedInjector) this.generatedComponent()).injectPicUploadRecordActivity(UnsafeCasts.<PicUploadRecordActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the default factory from the superclass.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
