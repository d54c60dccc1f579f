/*
 * Declares member injection for an AppContext instance, which SingletonC implements.
 */
package cn.com.daltator.sfa;

public interface AppContext_GeneratedInjector {
  void injectAppContext(AppContext appContext);
}
