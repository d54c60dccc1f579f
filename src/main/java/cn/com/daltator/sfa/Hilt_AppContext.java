package cn.com.daltator.sfa;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base Hilt puts under the @HiltAndroidApp AppContext: it holds the singleton component, built
 * on first use, and injects the application in onCreate before anything else runs there.
 */
public abstract class Hilt_AppContext extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The component is built on the first generatedComponent() call, not at construction, and the
   * same instance is reused for the life of the process.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerAppContext_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_AppContext.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Inject before super.onCreate, so injected fields are set by the time a subclass's onCreate
    // returns from super.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag limits injection to once, even if this method is called again.
    if (!injected) {
      injected = true;
      // Safe as AppContext is the only subclass.
      ((AppContext_GeneratedInjector) generatedComponent()).injectAppContext(UnsafeCasts.<AppContext>unsafeCast(this));
    }
  }
}
