/*
 * Declares one method that injects dependencies into a given BigImageShowActivity.
 */
package cn.com.daltator.sfa.module.common;

public interface BigImageShowActivity_GeneratedInjector {
  void injectBigImageShowActivity(BigImageShowActivity bigImageShowActivity);
}
